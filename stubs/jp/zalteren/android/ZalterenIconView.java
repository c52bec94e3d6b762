package jp.zalteren.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the icon-ad SDK's icon view (jp.zalteren.android.ZalterenIconView). It shows nothing.
 */
public class ZalterenIconView extends View {

	public ZalterenIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
