/*
 * Decodes the image at uri through the content resolver at half width and half height, then
 * reports to the controller's handler. It posts code 21 with the bitmap, or code 22 when decoding
 * yields nothing. Handler codes 21 and 22 both finish the activity, so this post is the last step
 * of the flow.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

    class DecoControllerClosure33x2x1
    implements Runnable
{
        DecoControllerClosure33x2x1(DecoController$33$2 param2, Uri paramUri)
        {
                owner = param2;
                uri = paramUri;
        }

        @Override
        public void run()
        {
                Bitmap bitmap = null;
                 InputStream oi = null;
                try
                {
                    oi = owner.owner.controller.getContentResolver().openInputStream(uri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 keeps every second pixel in each direction, e.g. 4000×3000
                    // decodes as 2000×1500, about a quarter of the memory.
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeStream(oi, null,options);
                }
                catch (FileNotFoundException e) {
                    Log.e("DecoController", "savePhoto:onScanCompleted:run" + ThrowableUtil.getStackTrace(e));
                }
                catch (OutOfMemoryError e)
                {
                    Log.e("DecoController", "savePhoto:onScanCompleted:run" + ThrowableUtil.getStackTrace(e));
                }
                finally
                {
                    // The stream is closed in finally whether decoding succeeded or not.
                    if (oi != null)
                    {
                        try {
                            oi.close();
                        } catch (IOException e) {
                            Log.e("DecoController", "savePhoto:onScanCompleted:run" + ThrowableUtil.getStackTrace(e));
                        }
                    }
                }

             Message m = new Message();
            if (bitmap == null) {
                // obtainMessage takes a message from the pool already targeted at this handler;
                // for code 21 the bitmap travels as obj, which the handler casts back.
                m = owner.owner.controller.handler.obtainMessage(22);
            } else {
                m =  owner.owner.controller.handler.obtainMessage(21, bitmap);
            }
            owner.owner.controller.handler.sendMessage(m);
        }

        final DecoController$33$2 owner;
        final Uri uri;
}
