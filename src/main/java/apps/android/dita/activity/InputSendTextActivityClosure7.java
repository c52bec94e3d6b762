/*
 * Handler that applies results posted by the other closures to the activity's views and dialogs.
 * Message 1 carries the decoded bitmap from InputSendTextActivityClosure. Message 2 carries review
 * data from the callback in Closure13, and message 3 reports that the review request failed.
 * Messages with any other what value are ignored.
 */
package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sahsdffsdgjiuweg.ernge93.R;

import apps.android.common.util.ThrowableUtil;

class InputSendTextActivityClosure7 extends Handler {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure7(InputSendTextActivity inputSendTextActivity) {
		// The no-argument Handler constructor binds to the Looper of the constructing thread, so
		// handleMessage runs there.
		super();
		this.activity = inputSendTextActivity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		// decoded saved image
		case 1:
			// On success the placeholder is hidden and both icons are shown.
			try {
				((ImageView) activity.findViewById(R.id.saved_image))
						.setImageBitmap((Bitmap) msg.obj);
				activity.findViewById(R.id.sample_image_load).setVisibility(
						View.GONE);
				activity.findViewById(R.id.justSavedIcn).setVisibility(
						View.VISIBLE);
				
				activity.findViewById(R.id.kirakiraIcn).setVisibility(
						View.VISIBLE);
			} catch (OutOfMemoryError oome) {
				Log.e("InputSendTextActivity", "handleMessage:"
						+ ThrowableUtil.getStackTrace(oome));
				System.gc();

				try {
					((ImageView) activity.findViewById(R.id.saved_image))
							.setImageBitmap((Bitmap) msg.obj);
					activity
							.findViewById(R.id.sample_image_load).setVisibility(
									View.GONE);

				} catch (OutOfMemoryError oome2) {
					Log.e("InputSendTextActivity", "handleMessage:"
							+ ThrowableUtil.getStackTrace(oome2));
					System.gc();
					activity.findViewById(R.id.saved_image).setVisibility(View.GONE);
					activity.findViewById(R.id.sample_image_load).setVisibility(
							View.GONE);

					activity
							.logException("onCreate()::BitmapFactory.decodeFile()");
				} catch (Exception ex) {
					Log.e("InputSendTextActivity", "handleMessage:"
							+ ThrowableUtil.getStackTrace(ex));
					System.gc();
					activity.findViewById(R.id.saved_image).setVisibility(View.GONE);
					activity.findViewById(R.id.sample_image_load).setVisibility(
							View.GONE);
				}
			} catch (Exception ex) {
				Log.e("InputSendTextActivity", "handleMessage:"
						+ ThrowableUtil.getStackTrace(ex));
				System.gc();
				activity.findViewById(R.id.saved_image).setVisibility(View.GONE);
				activity.findViewById(R.id.sample_image_load).setVisibility(
						View.GONE);
			}
			break;

		// review request succeeded
		case 2:
			// The progress dialog is dismissed and cleared only while it is showing. A dialog that
			// exists but is hidden keeps its reference.
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			// Null data ends handling after the progress dialog closes, so no review dialog
			// appears.
			if (msg.obj == null)
				break;

			// Skipped while the activity is finishing, because a dialog cannot be shown on a
			// window that is closing.
			if (!activity.isFinishing())
				activity.showReviewDialog(2, msg.obj);
			break;

		// review request failed
		case 3:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			// On failure, a short toast is shown and any review dialog is closed and cleared. All
			// of this is skipped while the activity is finishing.
			if (!activity.isFinishing()) {
				Toast.makeText(activity,
						activity.getString(R.string.review_toast_reviewd), Toast.LENGTH_SHORT)
						.show();
				if (activity.reviewDialog != null) {
					if (activity.reviewDialog.isShowing()) {
						activity.reviewDialog.dismiss();
					}
					activity.reviewDialog = null;
				}
			}
			break;

		}
	}

}
