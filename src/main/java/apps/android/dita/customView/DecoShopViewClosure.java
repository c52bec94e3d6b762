/*
 * Scroll listener for a DecoShopView's list. It hides the footer menu while the user drags, shows
 * it again when scrolling stops, and requests the next page once the last row has been seen.
 * onScroll records the first visible row for the screen chosen by the root view's id and raises
 * atBottom. The idle state then consumes that flag, sets the view's shared loading flag and calls
 * the matching load-more method.
 */
package apps.android.dita.customView;

import android.view.View;
import android.widget.AbsListView;

import com.sahsdffsdgjiuweg.ernge93.R;

class DecoShopViewClosure implements AbsListView.OnScrollListener
{
    final DecoShopView shopView;
    // set once the last item has come into view, cleared when the next page is requested
    private boolean atBottom;

    DecoShopViewClosure(DecoShopView paramDecoShopView)
    {
        this.shopView = paramDecoShopView;
        this.atBottom = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
        // 0 and 1 are AbsListView's idle and touch-scroll states; a fling (2) falls to default and
        // changes nothing.
        switch (paramInt)
        {
        default:
            return;
        case 1:
            hideIndicator();
            return;
        case 0:
        }
        handleScrollIdle();
    }

    private void handleScrollIdle()
    {
        // The footer comes back only if the list did not stop at the bottom.
        if ((this.shopView.footerMenu != null) && (this.shopView.footerMenu.getVisibility() == View.GONE) && (!this.atBottom))
            this.shopView.footerMenu.setVisibility(View.VISIBLE);
        if ((!this.atBottom) || (this.shopView.loading))
            return;
        this.atBottom = false;
        // loading is raised before the load call so that a further idle event cannot request the
        // same page again.
        this.shopView.loading = true;
        // load the next page of the list that is currently shown
        switch (this.shopView.rootView.getId())
        {
        default:
            // A root view with no load-more method clears loading at once, since nothing was
            // started.
            this.shopView.loading = false;
            return;
        case R.id.shop_category_child:
            this.shopView.loadMoreCategoryChild();
            return;
        case R.id.shop_paid:
            this.shopView.loadMorePaid();
            return;
        case R.id.shop_main:
        }
        this.shopView.loadMoreAll();
    }

    private void hideIndicator()
    {
        if ((this.shopView.footerMenu != null) && (this.shopView.footerMenu.getVisibility() == View.VISIBLE))
            this.shopView.footerMenu.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
        trackFirstVisiblePosition(paramAbsListView);
        // The last row is visible when total equals first plus visible count; for example, first
        // 10 with 5 visible and 15 total sets atBottom.
        if (paramInt3 == paramInt1 + paramInt2)
            this.atBottom = true;
    }

    private void trackFirstVisiblePosition(AbsListView paramAbsListView)
    {
        // allScrollPosition is zeroed on every scroll event, so it keeps a value only while
        // shop_main is shown.
        this.shopView.allScrollPosition = 0;
        switch (this.shopView.rootView.getId())
        {
        default:
            return;
        case R.id.shop_main:
            this.shopView.allScrollPosition = paramAbsListView.getFirstVisiblePosition();
            return;
        case R.id.shop_category:
            this.shopView.categoryScrollPosition = paramAbsListView.getFirstVisiblePosition();
            // Scrolling the category list resets the child list's saved position to the top.
            this.shopView.categoryChildScrollPosition = 0;
            return;
        case R.id.shop_category_child:
        }
        this.shopView.categoryChildScrollPosition = paramAbsListView.getFirstVisiblePosition();
    }
}
