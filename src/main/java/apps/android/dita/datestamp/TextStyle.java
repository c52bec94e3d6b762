/*
 * Describes how one date text is drawn: its format pattern, an optional crop range, position,
 * font, color, alignment, shadow, gradient and an optional path. formatDate turns a time into
 * text, and applyFont copies the font settings onto a Paint.
 */
package apps.android.dita.datestamp;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

public class TextStyle {
	// 日付のフォーマットを表します。
	// nullの場合は、デフォルトフォーマットを使用します。
	String dateFormat = null;
	
	// フォーマット済みの日付を、さらにクロップします。
	// Start,Endの順に配列に入ってます。
	private int[] range = null;		
	
	// テキストの描画座標を表します。
	float x = 0;
	float y = 0;
	
	// テキストの描画プロパティを表します。
	private Typeface typeface = null;
	private float textSize = 0;		// in pixel
	private int textColor = 0xff000000;	// 黒 
	
	// 影を表します。
	private Shadow shadow = null;
	
	// テキストに適用するグラデーションを表します。
	Gradient gradient = null;
	
	// テキストを描画するパスを表します。
	Path path = null;
	
	// テキストのアラインを表します。
	private Paint.Align align = Paint.Align.LEFT;
	
	public TextStyle(String format) {
		dateFormat = format;
	}
	
	public void setRange(int textStart, int textEnd) {
		// Bounds are substring indexes, with start inclusive and end exclusive; values outside the
		// text make cropToRange throw.
		range = new int[] { textStart, textEnd };
	}
	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public void setAlign(Paint.Align align) {
		this.align = align;
	}
	
	public void setShadow(Shadow shadow) {
		this.shadow = shadow;
	}
	
	public void setGradient(Gradient gradient) {
		this.gradient = gradient;
	}
	
	public void buildArc(float left, float top, float right, float bottom) {
		this.path = new Path();
		RectF oval = new RectF(left, top, right, bottom);
		// Traces the upper half of the oval, from its leftmost point at 180° clockwise over the
		// top to its rightmost point.
		path.arcTo(oval, 180, 180);
	}
	
	// 指定の座標から endX まで、傾き角度（0°が水平）の直線パスを設定します。
	public void buildSlantLine(float startX, float startY, float endX, int angle) {
		float deltaX = endX - startX;
		// Screen y grows downward, so y is reduced to make a positive angle rise to the right; for
		// example, a start of (0,100), endX 100 and angle 45 end near (100,0).
		double deltaY = Math.tan(Math.toRadians(angle)) * deltaX;
		this.path = new Path();
		path.moveTo(startX, startY);
		path.lineTo(endX, (float)(startY - deltaY));
	}
	
	public void setFont(Typeface typeface, float textSize, int textColor) {
		this.typeface = typeface;
		this.textSize = textSize;
		this.textColor = textColor;
	}

	public String formatDate(long timeInMillis) {
		String text;
		
		if (dateFormat != null) {
			// The formatter is a shared static on DateStampRenderer, so the pattern is applied on
			// every call before formatting.
			DateStampRenderer.dateFormat.applyPattern(dateFormat);
			text = DateStampRenderer.dateFormat.format(timeInMillis);
		} else {
			DateStampRenderer.dateFormat.applyPattern("yyyy/MM/dd");
			text = DateStampRenderer.dateFormat.format(timeInMillis);
		}
		
		// 切り取った結果は使用せず、フォーマット済みの全体を返します。
		this.cropToRange(text);
		
		return text;
	}
	
	// 指定の範囲で文字列を切り取ります。
	public String cropToRange(String text) {
		if ( range != null ) {
			text = text.substring(range[0], range[1]);
		}
		
		return text;
	}
	
	Paint applyFont(Paint paint) {
		// A null paint is replaced by a new one; otherwise the given paint is changed and
		// returned. Without a shadow here, any shadow layer already on it stays.
		if (paint == null) paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTextAlign(align);
		if (typeface != null) {
			paint.setTypeface(typeface);
		} else {
			paint.setTypeface(Typeface.DEFAULT);
		}
		if (this.shadow != null) {
			paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
		}
		
		return paint;
	}
	
}
