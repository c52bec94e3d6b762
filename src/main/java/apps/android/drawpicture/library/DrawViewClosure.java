/*
 * Runnable that holds its own lock while it saves the view's back buffer as a history photo and
 * then recycles it; it does nothing when the buffer is missing or already recycled.
 */
package apps.android.drawpicture.library;

import android.util.Log;

import apps.android.common.util.ThrowableUtil;

class DrawViewClosure implements Runnable
{

	final DrawView drawView;

	@Override
	public void run()
	{
		synchronized (this)
		{
			if (drawView.backBuffer == null || drawView.backBuffer.isRecycled())
			{
				return;
			}
			try
			{
				drawView.saveHistoryPhoto(drawView.backBuffer);
				drawView.backBuffer.recycle();
			} catch (NullPointerException npe)
			{
				Log.e("DrawView", (new StringBuilder("mBufferingRunnable run:"))
						.append(ThrowableUtil.getStackTrace(npe)).toString());
			}
			return;
		}
	}

	DrawViewClosure(DrawView drawview)
	{
		drawView = drawview;
	}
}
