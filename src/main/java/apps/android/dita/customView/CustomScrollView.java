package apps.android.dita.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * スクロール中と最下部で true、スクロールが止まったら false をリスナに通知する ScrollView
 */
public class CustomScrollView extends ScrollView {

	private FlagCallback scrollToBottomListener = null;

	// スクロールが止まったときの通知
	private final Runnable scrollStopped = new Runnable() {
		@Override
		public void run() {
			if (scrollToBottomListener != null) {
				scrollToBottomListener.onChanged(isAtBottom());
			}
		}
	};

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollToBottomListener(FlagCallback listener) {
		this.scrollToBottomListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollToBottomListener != null) {
			scrollToBottomListener.onChanged(true);
			removeCallbacks(scrollStopped);
			postDelayed(scrollStopped, 100);
		}
	}

	private boolean isAtBottom() {
		View child = getChildAt(0);
		return child != null && child.getBottom() <= getHeight() + getScrollY();
	}
}
