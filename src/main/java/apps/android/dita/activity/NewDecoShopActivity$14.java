/*
 * Dialog button handler that opens the coin management screen for a result with request code 94,
 * so the owning activity can react when the user comes back.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NewDecoShopActivity$14 implements android.content.DialogInterface.OnClickListener
{
	NewDecoShopActivity$14(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), CoinManageActivity.class);
        activity.startActivityForResult(intent, 94);
    }

	final NewDecoShopActivity activity;
}
