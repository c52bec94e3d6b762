package apps.android.dita.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * トップ画面のアイコン
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
