/*
 * Runnable that resets a DrawView after recreating its canvas from the given bitmap. It recycles
 * that bitmap if present, drops alpha from the background pixels and wipes the overlay canvas to
 * transparent. It refills the free slots with indexes 0 to 9, empties the used slots and undo
 * paths, clears the temp file path and tells any logging listener the run ended. If memory runs
 * out, it recycles the bitmap, requests garbage collection, logs an analytics event and shows a
 * memory warning dialog.
 */
package apps.android.drawpicture.library;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import com.norrebex.oauth.ApiUtils;
import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.HashMap;
import java.util.Map;

class DrawViewClosure2 implements Runnable
{

	final DrawView drawView;
	final Bitmap bitmap;

	@Override
	public void run()
	{
		try
		{
			drawView.recreateCanvas(bitmap);
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			if (drawView.backgroundPixels != null)
			{
				// strip the alpha channel from every background pixel
				for (int i = 0; i < drawView.backgroundPixels.length; i++)
				{
					// The 0xffffff mask keeps red, green and blue but zeroes alpha; for example,
					// 0xff336699 becomes 0x00336699.
					drawView.backgroundPixels[i] = 0xffffff & drawView.backgroundPixels[i];
				}

			}
			Paint p = new Paint();
			p.setColor(0);
			p.setAlpha(0);
			p.setXfermode(new PorterDuffXfermode(
					android.graphics.PorterDuff.Mode.SRC));
			p.setStyle(android.graphics.Paint.Style.FILL);
			drawView.overlayCanvas.drawRect(0.0F, 0.0F, drawView.baseWidth, drawView.baseHeight, p);
			drawView.freeSlots.clear();
			int i = 0;
			do
			{
				int maxUndo = 10;
				if (i >= maxUndo)
				{
					break;
				}
				drawView.freeSlots.add(Integer.valueOf(i));
				i++;
			} while (true);
			drawView.usedSlots.clear();
			DrawView.tmpFileHelper.setMakeFilePath("");
			if (drawView.loggingListener != null)
			{
				drawView.loggingListener.onEnd();
			}
			drawView.undoPaths.clear();
		} catch (OutOfMemoryError e)
		{
			Log.e("DrawView", (new StringBuilder("clearAll run GC Will Do:"))
					.append(ThrowableUtil.getStackTrace(e)).toString());
			if (bitmap != null)
			{
				bitmap.recycle();
			}
			System.gc();
			Map<String, String> params = new HashMap<String, String>();
			params.put("Language", ApiUtils.getLanguage(drawView.context));
			params.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
			params.put("ClassName",
					"apps.android.drawpicture.library.DrawView");
			params.put("ExceptionPoint", "clearAll()::newCanvas()");
			FlurryAgent.logEvent("Catch_exception_and_Message", params);
			AlertDialog.Builder builder = new AlertDialog.Builder(drawView.context);
			builder.setMessage(R.string.message_memory_warning);
			builder.setPositiveButton(R.string.dialog_ok, null);
			builder.show();
		}
	}

	DrawViewClosure2(DrawView paramDrawView, Bitmap paramBitmap)
	{
		drawView = paramDrawView;
		bitmap = paramBitmap;
	}
}
