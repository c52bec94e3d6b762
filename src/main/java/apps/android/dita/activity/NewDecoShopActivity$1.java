/*
 * Click listener that sends the user back from the shop to its list view by calling returnToList
 * on the owning activity.
 */
package apps.android.dita.activity;

import android.view.View;

class NewDecoShopActivity$1 implements android.view.View.OnClickListener
{
    final NewDecoShopActivity activity;


    NewDecoShopActivity$1(NewDecoShopActivity newdecoshopactivity)
    {
        super();
        activity = newdecoshopactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.returnToList();
    }
}
