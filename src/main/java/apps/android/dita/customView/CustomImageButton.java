package apps.android.dita.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 背景を角丸・色付きのグラデーションで描くボタン
 */
public class CustomImageButton extends ImageButton {

	public CustomImageButton(Context context) {
		super(context);
	}

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * ボタンの背景を設定します。
	 */
	public void setGradientDrawable(Drawable drawable) {
		setBackgroundDrawable(drawable);
	}
}
