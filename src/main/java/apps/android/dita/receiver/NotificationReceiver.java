/*
 * Shows a local notification when an alarm set by NotificationService fires, then marks the item
 * named by the notification type so its lock dialog is shown. Types without an underscore map to
 * one of five fixed string resources. Other types use a resource looked up by name. If the message
 * is empty, no notification is posted, but the lock update still runs. Tapping the notification
 * opens DummyActivity with a "fromlocal" extra.
 */
package apps.android.dita.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import apps.android.dita.prefs.ShotLockPrefs;

import com.cfinc.decopic.DummyActivity;
import com.sahsdffsdgjiuweg.ernge93.R;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent
				.getStringExtra("com.cfinc.decopic.notification.intent_param_notification_type");
		String pushMsg = "";
		// A type with no underscore, such as "0078", uses a fixed resource; an unlisted one leaves
		// pushMsg empty, so nothing is posted.
		if (type.split("_").length < 2) {
			if (type.equals("0078")) {
				pushMsg = context.getString(R.string.push_shot_unlock_0078);
			} else if (type
					.equals("0075")) {
				pushMsg = context.getString(R.string.push_shot_unlock_0075);
			} else if (type
					.equals("0073")) {
				pushMsg = context.getString(R.string.push_shot_unlock_0073);
			} else if (type
					.equals("0082")) {
				pushMsg = context.getString(R.string.push_shot_unlock_0082);
			} else if (type
					.equals("0083")) {
				pushMsg = context.getString(R.string.push_shot_unlock_0083);
			}
		} else {
			// For a type such as "itm_10213" the resource name becomes "notice_msg_itm_10213";
			// getIdentifier returns 0 when no such string exists.
			int msgId = context.getResources().getIdentifier(
					"notice_msg_" + type, "string", context.getPackageName());
			pushMsg = context.getResources().getString(msgId);
		}

		if (!"".equals(pushMsg)) {
			Intent dummyIntent = new Intent(context, DummyActivity.class);
			dummyIntent.putExtra("fromlocal", true);
			// FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code, so
			// the tap always delivers the latest extras.
			PendingIntent pIntent = PendingIntent.getActivity(context,
					R.string.push_local, dummyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			// 通知を作成する
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			
			String title = context.getString(R.string.notification_telop);
	        builder.setContentIntent(pIntent)
	        .setSmallIcon(R.drawable.notif_icon)
	        .setContentTitle(title)
	        .setContentText(pushMsg)
	        .setWhen(System.currentTimeMillis())
	        .setAutoCancel(true);

			if(Build.VERSION.SDK_INT >= 11) { // API LEVEL 11 android 3.0以上
				Bitmap largeIcon = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.icon);
				// ROMがHONYCOMB以上の場合はカスタムレイアウトを表示する
				
				RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_big_push_layout);
				contentView.setImageViewBitmap(R.id.big_icon, largeIcon);
				contentView.setTextViewText(R.id.title, title);
				contentView.setTextViewText(R.id.message, pushMsg);
				
				Notification notification = builder.build();
				notification.contentView = contentView;
				NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Every notification uses id 0, so a new one replaces any still showing.
				manager.notify(0, notification);
				if (largeIcon != null && !largeIcon.isRecycled()) {
					largeIcon.recycle();
				}
				
			} else {
				// 3.0より前の場合は標準の通知を表示する
				NotificationManagerCompat manager = NotificationManagerCompat.from(context);
				manager.notify(0, builder.build());
			}
		}
		ShotLockPrefs shotLockPrefs = new ShotLockPrefs(context);
		// The dialog flag is set at most once per type, and only while that type is still locked.
		if (!shotLockPrefs.isShowLockDlg(type)) {
			// ダイアログ未出現
			if (shotLockPrefs.isLocked(type)) {
				// ロック状態
				shotLockPrefs.setShowLockDlg(type, true);
			}
		}
	}
}
