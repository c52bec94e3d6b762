/*
 * Decides what result to hand back to the calling activity once the media scanner has indexed a
 * saved image, then finishes the controller. A non-null scan uri leads to one of three paths. For
 * a caller whose package_name extra matches the calendar package, the media row's datetaken is
 * moved past the caller's date and the path is returned. For capture or view actions, the image
 * bytes are copied into the caller's output uri. For any other action, the controller finishes
 * through postFinishRunnable. A null uri returns the path only to capture or view callers.
 */
package apps.android.dita.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import apps.android.common.util.StorageUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.prefs.CheckVersionPrefs;

import java.io.IOException;
import java.io.OutputStream;

class DecoController$33$2 implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        // Runs before any branch, so the pending count drops once per scan callback whatever the
        // outcome.
        owner.controller.decrementPendingCount();
        String action = owner.controller.getIntent().getAction();
        if (uri != null)
        {
            // The package_name extra is compared with a fixed package string; only that caller
            // gets the date rewrite and the packageName and decoFilePath result extras.
            if ("com.cfinc.calendar".equals(owner.controller.getIntent().getStringExtra("package_name")))
            {
                String projection[] = {
                    "_id", "_data", "datetaken"
                };
                String selectionArgs[] = {
                    path
                };
                // Looks up the scanned row by its file path. With several matches, the sort puts
                // the newest datetaken first and breaks ties by the higher _id, so only that row
                // is changed. stopManagingCursor hands the cursor's lifetime to this method
                // instead of the activity.
                Cursor cursor = owner.controller.managedQuery(uri, projection, "_data=?", selectionArgs, "datetaken DESC,_id DESC");
                owner.controller.stopManagingCursor(cursor);
                // No matching row cancels the result, since RESULT_CANCELED is 0.
                if (cursor.getCount() == 0 || !cursor.moveToFirst())
                {
                    owner.controller.setResult(0);
                    owner.controller.hideSpinner();
                    owner.controller.finish();
                } else
                {
                    String idArgs[] = {
                        cursor.getString(cursor.getColumnIndex("_id"))
                    };
                    long datetaken = cursor.getLong(cursor.getColumnIndex("datetaken"));
                    // Date the saved image one millisecond after the caller's date
                    long date_modified = owner.controller.getIntent().getLongExtra("date_modified", datetaken);
                    long newDateTaken = date_modified + 1L;
                    ContentValues values = new ContentValues();
                    values.put("datetaken", Long.valueOf(newDateTaken));
                    // Updates by _id under the same content uri; a count of 0 means the row was
                    // not changed.
                    int updated = owner.controller.getContentResolver().update(uri, values, "_id = ?", idArgs);
                    cursor.close();
                    owner.controller.hideSpinner();
                    // A zero update count or an empty path cancels; otherwise the caller gets
                    // RESULT_OK (-1).
                    if (updated == 0 || "".equals(path))
                    {
                        owner.controller.setResult(0);
                        owner.controller.finish();
                    } else
                    {
                        Intent intent = new Intent();
                        // These extras go to the calendar caller, and the path key here is
                        // decoFilePath, unlike the deco_file_path key used for capture and view
                        // callers below.
                        intent.putExtra("packageName", "com.cfinc.calendar");
                        intent.putExtra("decoFilePath", path);
                        owner.controller.setResult(-1, intent);
                        owner.controller.finish();
                    }
                }
            } else
            if (!"android.media.action.IMAGE_CAPTURE".equals(action) && !"android.intent.action.VIEW".equals(action))
            {
                if ("android.intent.action.SEND".equals(action))
                {
                    (new CheckVersionPrefs(owner.controller.getApplicationContext())).setCooperationSave(true);
                }
                // Reached for any action other than capture or view, including a null action; no
                // result code is set in this method before postFinishRunnable.
                owner.controller.hideSpinner();
                owner.controller.postFinishRunnable();
            } else
            {
                // A missing extras bundle or a missing output extra throws NullPointerException on
                // purpose, so control jumps to the catch below, which hands the uri to a
                // background thread. Any other NullPointerException inside this block takes the
                // same route.
                try
                {
                    Bundle bundle = owner.controller.getIntent().getExtras();
                    if (bundle == null)
                    {
                        throw new NullPointerException();
                    }
                    Uri output = bundle.getParcelable("output");
                    if (output == null)
                    {
                        throw new NullPointerException();
                    }
                    // Null bytes end with result code -2, the failure code this listener uses.
                    byte bytes[] = owner.controller.imageHelper.readUriBytes(owner.controller, uri);
                    if (bytes == null)
                    {
                        owner.controller.hideSpinner();
                        owner.controller.setResult(-2);
                        owner.controller.finish();
                    } else
                    {
                        // Copy the saved image to the caller's output uri
                        OutputStream outputstream = null;
                        try
                        {
                            outputstream = owner.controller.getContentResolver().openOutputStream(output);
                            // A null stream sets -2 and returns at once; the finally block still
                            // runs but has nothing to close.
                            if (outputstream == null)
                            {
                                owner.controller.setResult(-2);
                                owner.controller.finish();
                                return;
                            }
                            // Success is recorded only after the whole byte array is written.
                            outputstream.write(bytes);
                            owner.controller.setResult(-1);
                        }
                        catch (IOException e)
                        {
                            Log.e("DecoController", (new StringBuilder()).append("savePhoto:onScanCompleted").append(ThrowableUtil.getStackTrace(e)).toString());
                            owner.controller.setResult(-2);
                        }
                        finally
                        {
                            // A failure while closing overwrites an earlier RESULT_OK with -2.
                            if (outputstream != null)
                            {
                                try
                                {
                                    outputstream.close();
                                }
                                catch (IOException e1)
                                {
                                    Log.e("DecoController", (new StringBuilder()).append("savePhoto:onScanCompleted").append(ThrowableUtil.getStackTrace(e1)).toString());
                                    owner.controller.setResult(-2);
                                }
                            }
                        }
                        // Whatever result code the copy left, the spinner is hidden and the
                        // activity finishes.
                        owner.controller.hideSpinner();
                        owner.controller.finish();
                    }
                }
                catch (NullPointerException e)
                {
                    Log.e("DecoController", (new StringBuilder()).append("savePhoto:onScanCompleted").append(ThrowableUtil.getStackTrace(e)).toString());
                    (new Thread(new DecoControllerClosure33x2x1(this, uri))).start();
                }
            }
        } else
        {
            // No uri came back from the scan, so no media row can be read or updated on this path.
            StorageUtil.broadcastMediaMounted(owner.controller);
            // Only capture and view callers get a result set here; other actions finish with no
            // result set in this method.
            if ("android.media.action.IMAGE_CAPTURE".equals(action) || "android.intent.action.VIEW".equals(action))
            {
                // An empty path has nothing to return, so the caller gets RESULT_CANCELED.
                if ("".equals(path))
                {
                    owner.controller.setResult(0);
                    owner.controller.hideSpinner();
                    owner.controller.finish();
                    return;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("deco_file_path", path);
                owner.controller.setResult(-1, resultIntent);
            }
            owner.controller.hideSpinner();
            owner.controller.finish();
        }
    }

    /**
     * Enclosing save listener; its controller field is the activity every branch acts on.
     */
    final DecoControllerClosure33 owner;

    DecoController$33$2(DecoControllerClosure33 owner)
    {
        this.owner = owner;
    }
}
