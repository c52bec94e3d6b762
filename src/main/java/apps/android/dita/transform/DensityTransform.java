/*
 * Picasso transformation that sets a fixed density on each decoded bitmap in place and returns
 * that same instance, so no copy is made.
 */
package apps.android.dita.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 取得データの変換処理です。
 */
public class DensityTransform implements Transformation {

	private int density = -1;

	/**
	 * 解像度を指定します。
	 * 
	 * @param density
	 *            解像度
	 */
	public DensityTransform(int density) {
		this.density = density;
	}

	@Override
	public String key() {
		// The key leaves out the density, so instances built with different densities report the
		// same key.
		return "setDensity()";
	}

	@Override
	public Bitmap transform(Bitmap source) {
		source.setDensity(density);
		return source;
	}
}
