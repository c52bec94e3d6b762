/*
 * Click listener that opens coin management for a logged-in user and otherwise sends the user
 * through authentication first.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.view.View;

class NewDecoShopActivity$12 implements android.view.View.OnClickListener
{
	NewDecoShopActivity$12(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(View v)
    {
        if(activity.analytics.isLoggedIn())
        {
            Intent intent = new Intent(activity, CoinManageActivity.class);
            activity.startActivity(intent);
        } else
        {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), AuthActivity.class);
            intent.putExtra("contentId", activity.contentId);
            intent.putExtra("NEXT_ACTIVITY", 7);
            // Set before launching so the activity knows on return that it is waiting for a login
            // result. The request code and the NEXT_ACTIVITY extra both carry 7.
            activity.awaitingAuth = true;
            activity.startActivityForResult(intent, 7);
        }
    }

	final NewDecoShopActivity activity;
}
