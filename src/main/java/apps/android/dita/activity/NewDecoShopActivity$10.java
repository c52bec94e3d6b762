/*
 * Dialog button handler that uses the owning activity's update flags to either download shop
 * resources or show the shop web view. The main resource comes first: it is downloaded whenever a
 * main update is needed, even if a branch update is also pending. If no update is needed, an
 * existing shop directory leads straight to the web view.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;

class NewDecoShopActivity$10 implements android.content.DialogInterface.OnClickListener
{
	NewDecoShopActivity$10(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        if(activity.mainUpdateNeeded && activity.branchUpdateNeeded)
            activity.mainDownloader.downloadMainResource(activity.shopDir);
        else
        if(activity.mainUpdateNeeded)
            activity.mainDownloader.downloadMainResource(activity.shopDir);
        else
        if(activity.branchUpdateNeeded)
            activity.mainDownloader.downloadBranchResource(activity.shopDir);
        else
        if((new File(activity.shopDir)).exists())
        {
            activity.applyInstallReferrer();
            activity.dismissDialog(1);
            activity.findViewById(R.id.decoshop_webview).setVisibility(View.VISIBLE);
        } else
        {
            // No update is pending but the shop directory is missing, so a full main download
            // rebuilds it.
            activity.mainDownloader.downloadMainResource(activity.shopDir);
        }
    }

	final NewDecoShopActivity activity;
}
