/*
 * Handles Tapjoy view callbacks: when view type 0 closes it requests points for "@me", and when
 * type 3 closes it first has the shop scroll view show view 6 and then requests points. Other view
 * types and the open and will-close callbacks do nothing.
 */
package apps.android.dita.activity;

import apps.android.dita.customView.DecoShopView;

import com.sahsdffsdgjiuweg.ernge93.R;
import com.tapjoy.TapjoyViewNotifier;

class DecoShopActivityClosure implements TapjoyViewNotifier {
    final DecoShopActivity activity;

    DecoShopActivityClosure(final DecoShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void viewDidClose(int viewType) {
        switch (viewType) {
            case 0:
                activity.socialApi.getPoint("@me");
                break;
            case 3:
                ((DecoShopView) activity.findViewById(R.id.shop_scroll_view)).showView(activity, 6, null);
                activity.socialApi.getPoint("@me");
                break;
            default:
        }
    }

    @Override
    public void viewDidOpen(int viewType) {
    }

    @Override
    public void viewWillClose(int viewType) {
    }

    @Override
    public void viewWillOpen(int viewType) {
    }
}
