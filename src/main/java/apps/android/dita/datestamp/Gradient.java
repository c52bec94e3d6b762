/*
 * Builds a clamped LinearGradient from the origin to (baseWidth, baseHeight), so the colors run
 * diagonally; the colors and positions arrays are kept as passed, not copied.
 */
package apps.android.dita.datestamp;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class Gradient {
	// グラデーションの角度を表します。
	// グラデーション作成の際には使用しません。
	float angle = 0;
	
	private int[] colors = null;
	private float[] positions = null;
	
	public Gradient(float angle, int[] colors, float[] positions) {
		this.angle  = angle;
		this.colors = colors;
		this.positions = positions;
	}
	
	public Shader createShader(float baseWidth, float baseHeight) {
		return new LinearGradient(
				0, 0, baseWidth, baseHeight,
				colors, positions,
				Shader.TileMode.CLAMP);
	}
}
