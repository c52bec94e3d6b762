/*
 * Stateless helpers for loading, resizing and saving Android Bitmaps. Decoders read from file
 * paths or app resources, and one reader pulls a content URI's raw bytes into memory. Resizers
 * build a scaled copy through a Matrix and leave the source untouched. Savers compress to a file
 * and report success as a boolean. Most failures become null or false and are logged;
 * createEmptyBitmap and decodeResource retry once after System.gc() on OutOfMemoryError, and only
 * saveBitmap recycles its input.
 */
package apps.android.drawpicture.library;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import com.norrebex.oauth.ApiUtils;
import com.flurry.android.FlurryAgent;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Graphic Util
 */
public class BitmapUtil
{
	/**
	 * 空のBitmap作成
	 */
	public final Bitmap createEmptyBitmap(Bitmap src) {
		// Gives a blank ARGB_8888 bitmap with src's width and height, or null for a null src;
		// src's pixels are not copied.
		Bitmap result = null;
		try {
			result = src == null ? null : Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		}
		catch (java.lang.OutOfMemoryError  e)
		{
			Log.e("GraphicUtil", "createBitmap GC Will Do:" + ThrowableUtil.getStackTrace(e));
			// On OutOfMemoryError, requests a garbage collection and tries the allocation once
			// more; a second failure propagates to the caller.
			System.gc();
			result  = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		}
		return result;
	}

	/**
	 * Bitmapのリサイズ
	 */
	public final Bitmap scaleBitmap(Bitmap src, Integer size) {
		Bitmap result = null;
		if (src == null) return null;
		Matrix matrix = new Matrix();
		float w = src.getWidth();
		float h = src.getHeight();
		// size is the target width, and both axes use the same factor w/size, so the aspect ratio
		// is kept. Example: 800x600 with size 400 gives scale 2, matrix factor 0.5 and a 400x300
		// result. size must be non-null because it is unboxed here.
		float scale = w / size;
		matrix.postScale(1.0f / scale, 1.0f / scale);
		// createBitmap with a matrix returns a new bitmap and leaves src as it was; the last
		// argument turns on filtering for smoother scaling.
		result = Bitmap.createBitmap(src, 0, 0, Math.round(w), Math.round(h), matrix, true);
		return result;
	}

	/**
	 * Bitmapのリサイズ
	 */
	public final Bitmap scaleBitmapXY(Bitmap src, Integer w, Integer h) {
		Bitmap result = null;
		if (src == null) return null;
		Matrix matrix = new Matrix();
		float bw = src.getWidth();
		float bh = src.getHeight();

		// Width and height scale independently, so the result's aspect ratio follows w and h.
		// Example: 400x200 to w=100, h=100 gives factors 0.25 and 0.5, result 100x100.
		float scalew = bw / w;
		float scaleh = bh / h;
		matrix.postScale(1.0f / scalew, 1.0f / scaleh);
		result = Bitmap.createBitmap(src, 0, 0, Math.round(bw), Math.round(bh), matrix, true);
		return result;
	}

	/**
	 * Bitmapのリサイズ（横縦の大きい方で割り振る）
	 */
	public final Bitmap fitBitmap(Bitmap src, float layerWHalfSize, float layerHHalfSize) {
		Bitmap result = null;
		if (src == null) return null;
		Matrix matrix = new Matrix();
		float w = src.getWidth();
		float h = src.getHeight();
		float scale = 0.0f;
		// Scales by the longer side so the whole image fits within the given bounds with its
		// aspect ratio kept; a square image takes the width branch. Example: 600x900 with
		// layerHHalfSize 300 gives scale 3 and a 200x300 result.
		if (w < h) {
			scale = h / layerHHalfSize;
		} else {
			scale = w / layerWHalfSize;
		}
		matrix.postScale(1.0f / scale, 1.0f / scale);
		result = Bitmap.createBitmap(src, 0, 0, Math.round(w), Math.round(h), matrix, true);
		return result;
	}

	/**
	 * 画像を読み込む
	 */
    public final Bitmap decodeFile2(String path)
    {
    	Bitmap result = null;
    	if (path == null) return null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable = true;
		option.inInputShareable = true;
		// Decodes at full resolution with no sampling; BitmapFactory returns null when the file
		// cannot be decoded.
		option.inJustDecodeBounds = false;
		result = BitmapFactory.decodeFile(path, option);
    	return result;
    }

	/**
	 *	ファイルを読み出せるかどうかのチェック
	 */
	public final boolean checkDecodable(String path)
	{
    	boolean result = false;
		if (path != null)
		{
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inPurgeable = true;
			option.inInputShareable = true;
			// A complete decode is done just to test the file, so the check costs as much as
			// loading the whole image.
			Bitmap bmp = BitmapFactory.decodeFile(path, option);
			if (bmp == null)
			{
				// On failure, records a Check_Exception analytics event whose contents include the
				// path; a null path returns false without any event.
				Map<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("Language", "");
				paramsMap.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
				paramsMap.put("Contents", "bmpPreDecodeCheck()::decodeFile() pt:" + path);
				FlurryAgent.logEvent("Check_Exception", paramsMap);
				result = false;
			}
			else
			{
				result = true;
			}
		}
		return result;
	}

    /**
     * リソースから画像を読み込む（メモリ不足時はARGB_4444で再試行）
     */
    static public Bitmap decodeResource
    (
    		Resources res,
    		int		r,
    		int		sampleSize
    		)
    {
    	Bitmap result = null;
    	// A resource id of 0 is treated as no resource and yields null.
    	if (r == 0) return null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inJustDecodeBounds = false;
		// A sampleSize of zero or less leaves the default sampling, which decodes at full size.
		if (sampleSize > 0)
		{
			option.inSampleSize = sampleSize;
		}
		try {
		result = BitmapFactory.decodeResource(res, r, option);
		}
		catch (java.lang.OutOfMemoryError  e)
		{
			System.gc();
			// The retry after garbage collection uses ARGB_4444, half the bytes per pixel of
			// ARGB_8888; a second OutOfMemoryError propagates.
			option.inPreferredConfig = Bitmap.Config.ARGB_4444;
			result = BitmapFactory.decodeResource(res, r, option);
		}
    	return result;
    }

	/**
	 * 画像のDecode（画面サイズに合わせる）
	 */
    public final Bitmap decodeFileSampled(String path, int screenWidth)
    {
		Bitmap result = null;
		if (path == null) return null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable = true;
		option.inInputShareable = true;
		// Two passes: this first decode only fills outWidth and outHeight without allocating
		// pixels, and the second decode uses the derived sample size.
		option.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, option);
		// Integer division plus one gives the sample size, and screenWidth must be positive.
		// Example: outWidth 1000 and screenWidth 480 give ratio 2 and inSampleSize 3. An image
		// narrower than the screen gives ratio 0 and inSampleSize 1, which is full size.
		int ratio = option.outWidth / screenWidth;
		option.inSampleSize = ratio + 1;
		option.inJustDecodeBounds = false;
		result = BitmapFactory.decodeFile(path, option);
		return result;
    }

	/**
     * URI→byte[]に変換する <br>
     *
     * @param context コンテキスト
     * @param contentUri 読み込み元のURI
     *
     * @return byte[] Byte配列。見つからなかった場合はnull
     */
    public final byte[] readUriBytes
    (
    		Context context,
    		Uri contentUri)
    {
        byte[] result = null;
        // Returns null when the context or URI is null, when the resolver yields no stream, or on
        // a read error.
        if(contentUri == null || context == null) return result;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream		in		=	null;

        try {
            in = context.getContentResolver().openInputStream(contentUri);
            byte[] buffer = new byte[1024];
            if (in == null) return result;
            // Copies in 1024-byte chunks until read returns -1, writing only the bytes actually
            // read each time.
            while (true) {
                int readCount = in.read(buffer);
                if (readCount == -1) {
                    break;
                }
                bos.write(buffer, 0, readCount);
            }
            result = bos.toByteArray();
        }
        catch (FileNotFoundException e) {
            Log.e("GraphicUtil", "getByteArrayFromUri:" + ThrowableUtil.getStackTrace(e));
        }
        catch (IOException e) {
            Log.e("GraphicUtil", "getByteArrayFromUri:" + ThrowableUtil.getStackTrace(e));
        }
        finally{
            try {
                // The finally block closes the stream on every path, including the early return
                // for a null stream. A close failure is only logged, and the bytes already read
                // are still returned.
                if(in != null) in.close();
            }
            catch (IOException e) {
                Log.e("GraphicUtil", "getByteArrayFromUri:" + ThrowableUtil.getStackTrace(e));
            }
        }
        return result;
    }

	/**
	 *  ファイルに保存する
	 *  @param bitmap Bitmap対象のブレットマップ
	 *  @param path String ファイルパス
	 *  @return boolean 成功したかどうか
	 */
	public final boolean saveBitmapPng(Bitmap bitmap, String path)
	{
    	boolean result = false;
		if(bitmap == null) return result;

		FileOutputStream fo = null;
		try
		{
			fo = new FileOutputStream(path);
			// Any existing file at path is overwritten, and compress's own success flag becomes
			// the result.
			result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
		}
		catch (IOException e)
		{
			Log.e("GraphicUtil", "saveBitmap:" + ThrowableUtil.getStackTrace(e));
		}
		finally
		{
			if( fo != null)
			{
				try
				{
					fo.close();
				}
				catch (IOException e)
				{
					Log.e("GraphicUtil", "saveBitmap:" + ThrowableUtil.getStackTrace(e));
					// A failed close returns false even when compression reported success.
					return false;
				}
			}
		}
		return result;
	}

	/**
	 *  ファイルに保存してBitmapを外す
	 *  @param bitmap Bitmap対象のブレットマップ
	 *  @param path String ファイルパス
	 *  @param format CompressFormat 形式PNG/JPG等
	 *  @param quality int 圧縮率
	 *  @return boolean 成功したかどうか
	 */
	public boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality)
	{
    	boolean result = false;
		if(bitmap == null) return result;

		FileOutputStream fo = null;
		try
		{
			fo = new FileOutputStream(path);
			// Same flow as saveBitmapPng, but the caller chooses the format and the quality is
			// passed straight to compress.
			result = bitmap.compress(format, quality, fo);
		}
		catch (IOException e)
		{
			Log.e("GraphicUtil", "saveBitmap:" + ThrowableUtil.getStackTrace(e));
		}
		finally
		{
			if( fo != null)
			{
				try
				{
					fo.close();
				}
				catch (IOException e)
				{
					Log.e("GraphicUtil", "saveBitmap:" + ThrowableUtil.getStackTrace(e));
					return false;
				}
			}
		}
		// The input is recycled both after a save and after a logged IOException, so callers must
		// not use it afterwards. The early return on a failed close skips this recycle.
		if(!bitmap.isRecycled())
		{
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * 画像を読み込む（オプション指定なし）
	 */
	public final Bitmap decodeFileSimple(String path)
    {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inPurgeable = true;
		option.inInputShareable = true;
		// Same decode as decodeFile2, but the path goes straight to BitmapFactory without a null
		// check.
		return BitmapFactory.decodeFile(path, option);
    }
}
