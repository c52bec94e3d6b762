/*
 * Click listener that logs a Flurry event, shows the overlay view over the shop, and asks the
 * renderer for the current user's info using "@me".
 */
package apps.android.dita.activity;

import android.view.View;

import com.flurry.android.FlurryAgent;

class NewDecoShopActivity$25 implements android.view.View.OnClickListener
{
	NewDecoShopActivity$25(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(View v)
    {
        FlurryAgent.logEvent("Tapjoy Click Ok Button");
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.shopRenderer.getUserInfo("@me");
    }

	final NewDecoShopActivity activity;
}
