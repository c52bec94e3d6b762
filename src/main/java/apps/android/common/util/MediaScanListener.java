/*
 * Callback for a finished media scan: it looks up the scanned file's row in the external images
 * store and asks for its mini thumbnail, so one exists afterwards. StorageUtil.scanFileAndRefresh
 * creates one listener per scan.
 */
package apps.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final Activity activity;
	final Context context;

	MediaScanListener(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onScanCompleted(String filePath, final Uri uri) {
		String sort = MediaStore.Images.Media.DATE_TAKEN + " DESC,"
				+ MediaStore.Images.Media._ID + " DESC";

		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String whereParam = "_data = ?";
		// Matches on the exact file path in the _data column; if several rows match, the newest
		// date taken comes first, then the highest id.
		Cursor cursor = activity.managedQuery(imageUri, null, whereParam, new String[]{ filePath }, sort);
		// The activity stops managing the cursor, so the explicit close below is what releases it.
		activity.stopManagingCursor(cursor);
		
		if (cursor.moveToFirst()){
			long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id, 
					MediaStore.Images.Thumbnails.MINI_KIND, null);
		}
		
		cursor.close();
	}
}
