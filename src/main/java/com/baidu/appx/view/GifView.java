package com.baidu.appx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Plays an animated GIF ad, scaled to cover or to fit the view.
 */
public class GifView extends View {

	public enum GifScaleType {
		COVER, FIT
	}

	private Movie movie;

	private GifScaleType scaleType = GifScaleType.FIT;

	private long startTime = 0;

	public GifView(Context context) {
		super(context);
	}

	public void setGifScaleType(GifScaleType type) {
		scaleType = type;
		invalidate();
	}

	public void applyScaleType(ImageView.ScaleType type) {
		setGifScaleType(type == ImageView.ScaleType.CENTER_CROP ? GifScaleType.COVER : GifScaleType.FIT);
	}

	public void setGifStream(InputStream in) {
		movie = Movie.decodeStream(in);
		startTime = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);

		float scaleX = getWidth() / (float) movie.width();
		float scaleY = getHeight() / (float) movie.height();
		float scale = scaleType == GifScaleType.COVER ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
		canvas.save();
		canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (duration > 0) {
			invalidate();
		}
	}
}
