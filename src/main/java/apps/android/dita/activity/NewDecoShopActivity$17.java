/*
 * Dialog button handler that opens this app's market details page and then closes the shop. The
 * market URI is built from the running package name, so it always points at the installed app's
 * own listing.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NewDecoShopActivity$17 implements android.content.DialogInterface.OnClickListener
{
	NewDecoShopActivity$17(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        android.net.Uri uri = android.net.Uri.parse((new StringBuilder("market://details?id=")).append(activity.getPackageName()).toString());
        intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
        activity.finish();
    }

	final NewDecoShopActivity activity;
}
