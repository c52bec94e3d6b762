/*
 * Click listener that the shop message handler attaches to the auth menu layout for guest users.
 * It starts the authentication activity for a result, with the request code and NEXT_ACTIVITY both
 * set to 5.
 */
package apps.android.dita.activity;

import android.content.Intent;
import android.view.View;

class NewDecoShopActivity$2$1 implements android.view.View.OnClickListener
{
	NewDecoShopActivity$2$1(NewDecoShopActivity$2 newdecoshopactivity)
    {
        super();
        handler = newdecoshopactivity;
    }

	@Override
	public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(handler.activity.getApplicationContext(), AuthActivity.class);
        intent.putExtra("NEXT_ACTIVITY", 5);
        handler.activity.startActivityForResult(intent, 5);
    }

	final NewDecoShopActivity$2 handler;
}
