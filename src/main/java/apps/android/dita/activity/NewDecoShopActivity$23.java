/*
 * Click listener that opens the reward web view activity when the device language is Japanese. For
 * any other language it shows dialog 23, recreating it first. Dialog 23 is skipped while the
 * activity is finishing, so no dialog opens on a closing screen.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.view.View;

import com.norrebex.oauth.ApiUtils;

class NewDecoShopActivity$23 implements android.view.View.OnClickListener
{
	NewDecoShopActivity$23(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(View v)
    {
        if("ja".equals(ApiUtils.getLanguage(activity.getApplicationContext())))
        {
            Intent intent = new Intent(activity.getApplicationContext(), NyanRewardWebViewActivity.class);
            activity.startActivity(intent);
        } else
        if(!activity.isFinishing())
        {
            activity.removeDialog(23);
            activity.showDialog(23);
        }
    }

	final NewDecoShopActivity activity;
}
