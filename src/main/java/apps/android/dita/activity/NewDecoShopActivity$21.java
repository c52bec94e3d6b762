/*
 * Dialog button handler that dismisses dialog 23 and leaves the owning activity open instead of
 * finishing it.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class NewDecoShopActivity$21 implements android.content.DialogInterface.OnClickListener
{
	NewDecoShopActivity$21(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
    {
        activity.dismissDialog(23);
    }

	final NewDecoShopActivity activity;
}
