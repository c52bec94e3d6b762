/*
 * Helpers that build views from images and convert units. createView treats text that starts with
 * "/" as the path of a cached file, showing GIFs in a GifView and other images in an ImageView
 * decoded at the display density. Any other text is a resource name loaded through
 * ResourceImageLoader. It returns null for empty input, a missing file or a bitmap that fails to
 * load.
 */
package com.baidu.appx.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.baidu.appx.view.GifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ViewUtil {
	
	/**
	 * Falls back to system resources when context is null; for example, 10 dp at density 2.0 gives
	 * 20 px.
	 */
	static public float dpToPx(float dp, Context context){
		
	    Resources r = context != null ? context.getResources() : Resources.getSystem();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	    return px;
	}

	static public float spToPx(float sp, Context context){
		
	    Resources r = context != null ? context.getResources() : Resources.getSystem();
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
	    return px;
	}
	
	/**
	 * 通过图片路径创建一个控件
	 * 
	 * @param jarImgNameOrCachedPath jar包中图片名称或缓存路径
	 * @param context 创建控件使用的Context
	 * @return 创建的View
	 */
	static public View createView(String jarImgNameOrCachedPath, Context context, Object bundleObject) {

		if (jarImgNameOrCachedPath == null || jarImgNameOrCachedPath.length() <= 0 || context == null) {
			return null;
		}

		View view = null;

		if (jarImgNameOrCachedPath.startsWith("/")) {

			InputStream in = null;

			// 优先从缓存路径加载
			File cacheFile = new File(jarImgNameOrCachedPath);
			if (cacheFile.exists() && !cacheFile.isDirectory()) {
				try {
					in = new FileInputStream(cacheFile);
				} catch (Exception e) {
					AppLogger.logException(e);
				}
				if (in != null) {
					
					// A ".gif" suffix skips the content check; otherwise isGifStream consumes the
					// first six bytes of the stream.
					if (jarImgNameOrCachedPath.endsWith(".gif") || isGifStream(in)) {
						
						if (!jarImgNameOrCachedPath.endsWith(".gif")) {
							// 头部字节已被读取，重新打开文件流
							IoUtils.close(in);
							try {
								in = new FileInputStream(cacheFile);
							} catch (Exception e) {
								AppLogger.logException(e);
							}
						}
						// GifView receives the open stream, which is not closed here.
						GifView gifview = new GifView(context);
						gifview.setGifScaleType(GifView.GifScaleType.COVER);
						gifview.setGifStream(in);
						view = gifview;
					} else {
						
						final int targetDensity = context.getResources().getDisplayMetrics().densityDpi;
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// Equal inDensity and inTargetDensity stop BitmapFactory from rescaling,
						// so the bitmap keeps the file's pixel size.
						opts.inDensity = targetDensity;
						opts.inTargetDensity = targetDensity;
						Bitmap bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), opts);
						view = createImageView(bmp, context);
						IoUtils.close(in);
					}
				}

			}
		} else {

			// 从jar包资源加载图片
			Bitmap bmp = ResourceImageLoader.loadBitmap(jarImgNameOrCachedPath, 
					bundleObject != null ? bundleObject : new ViewUtil(), context.getResources());

			view = createImageView(bmp, context);
		}

		return view;
	}
	
	static public ImageView createImageView(Bitmap bmp, Context context) {
		ImageView imgv = null;
		if (null != bmp && null != context) {
			imgv = new ImageView(context);
			imgv.setImageBitmap(bmp);
			imgv.setScaleType(ImageView.ScaleType.CENTER);
			// A newly created view has zero size, so it is laid out at the bitmap's size and
			// reports a usable width and height before it is attached.
			if (imgv.getWidth() <= 0 || imgv.getHeight() <= 0) {
				imgv.layout(0, 0, bmp.getWidth(), bmp.getHeight());
			}
		} else {
			AppLogger.log("ViewUtil", "not found bmp or context");
		}
		return imgv;
	}
	
	/**
	 * Applies a scale type to either kind of view createView returns; other views are left
	 * unchanged.
	 */
	static public void setScaleType2(View v, ImageView.ScaleType scaleType) {
		
		if (v != null) {
			if (ImageView.class.isInstance(v)) {
				((ImageView)v).setScaleType(scaleType);
			} else if (GifView.class.isInstance(v)) {
				((GifView)v).applyScaleType(scaleType);
			}
		}
	}

	public static boolean isGifStream(InputStream in) {
		
		boolean isGif = false;

		if (in != null) {
			
			final byte[] prefixBytes = new byte[6];
			try {
				int len = in.read(prefixBytes, 0, prefixBytes.length);
				
				// Fewer than six bytes read means not a GIF; only the texts "GIF89a" and "GIF87a"
				// match, and read errors also give false.
				if (len >= prefixBytes.length) {
					
					final String prefixText = new String(prefixBytes);
					isGif = (prefixText.compareTo("GIF89a") == 0 || prefixText.compareTo("GIF87a") == 0);
				}
			} catch (Exception e) {}
		}

		return isGif;
	}
	
	/**
	 * 由Bitmap生成Drawable对象
	 * 
	 * @param bmp
	 * @param res
	 * @return
	 */
	static public Drawable toDrawable(Bitmap bmp, Resources res) {

		if (bmp == null || res == null) {
			return null;
		}

		Drawable drawable = null;
		byte[] chunk = bmp.getNinePatchChunk();

		// Bitmaps that carry a nine-patch chunk become stretchable NinePatchDrawables with padding
		// read from the chunk; plain bitmaps become BitmapDrawables.
		if (chunk == null) {

			drawable = new BitmapDrawable(res, bmp);
		} else {

			Rect padding = new Rect();
			NinePatchUtils.readPadding(chunk, padding);
			drawable = new NinePatchDrawable(res, bmp, chunk, padding, null);
		}

		return drawable;
	}

	static public int parseColorOr(String clrText, int clrDefault) {
		
		// Null or empty text gives the default; malformed text goes to Color.parseColor, which
		// throws IllegalArgumentException.
		return (clrText != null && clrText.length() > 0) ? Color.parseColor(clrText) : clrDefault;
	}
}
