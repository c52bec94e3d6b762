/*
 * Dialog button handler that finishes the owning shop activity. Neither the dialog nor the button
 * index changes what it does.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$16 implements android.content.DialogInterface.OnClickListener
{
	NewDecoShopActivity$16(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

	final NewDecoShopActivity activity;
}
