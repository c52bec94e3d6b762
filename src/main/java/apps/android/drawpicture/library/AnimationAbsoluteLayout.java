/*
 * Absolute layout that drives its own scroll position from a Scroller: on each computeScroll pass
 * it reads the scroller's current offset, scrolls there and asks for another frame while the
 * scroll is still running.
 */
package apps.android.drawpicture.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;

public class AnimationAbsoluteLayout extends AbsoluteLayout {

    private Scroller scroller;

    public AnimationAbsoluteLayout(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public AnimationAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll has finished, which ends the redraw
        // loop.
        if(scroller.computeScrollOffset()) {
            scrollTo(getScrollerX(), getScrollerY());
            postInvalidate();
        }
    }

    public Integer getScrollerX() {
        return scroller.getCurrX();
    }

    public Integer getScrollerY() {
        return scroller.getCurrY();
    }

    public void releaseScroller() {
        this.scroller = null;
    }

}
