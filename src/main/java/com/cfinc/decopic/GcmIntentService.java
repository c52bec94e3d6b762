package com.cfinc.decopic;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import apps.android.dita.activity.PushActivity;
import apps.android.dita.database.NoticeLogDao;
import apps.android.dita.json.DatabaseProvider;
import apps.android.dita.prefs.C2dmPrefs;
import apps.android.dita.service.WakefulIntentService;
import apps.android.dita.task.PushIconTask;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * プッシュ通知の受信サービス。GcmBroadcastReceiver から渡されたプッシュのメッセージ
 * (id, category, message, page, param_name と、アイコンのファイル名 icon, image) を C2dmPrefs と
 * お知らせ一覧 (notice_log_table) に保存し、アイコンを取得してから通知を出す。
 * 通知は PushActivity を開き、次に開くトップ画面は C2dmPrefs のメッセージを一度だけ表示する。
 */
public class GcmIntentService extends WakefulIntentService {

	private static final String[] ICONS = { "icon", "image" };

	@Override
	protected void handleIntent(Intent intent) {
		String message = intent.getStringExtra("message");
		if (message == null || message.length() == 0) {
			return;
		}
		C2dmPrefs pushInfo = new C2dmPrefs(getApplicationContext());
		String id = intent.getStringExtra("id");
		pushInfo.setId(id == null ? 0 : Integer.parseInt(id));
		pushInfo.setCategory(intent.getStringExtra("category"));
		pushInfo.setMessage(message);
		pushInfo.setPage(intent.getStringExtra("page"));
		pushInfo.setParamName(intent.getStringExtra("param_name"));
		// トップ画面はこのメッセージを一度だけ表示する (起動のたびの表示はしない)
		pushInfo.setCheck(true);
		pushInfo.setStart(false);

		DatabaseProvider provider = DatabaseProvider.getInstance(this);
		new NoticeLogDao(provider.openDatabase("GcmIntentService")).insertNotice(pushInfo.getCategory(), message,
				new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()), intent.getStringExtra("image"));
		provider.close();

		Map<String, String> icons = new HashMap<String, String>();
		for (String key : ICONS) {
			if (intent.getStringExtra(key) != null) {
				icons.put(key, intent.getStringExtra(key));
			}
		}
		new PushIconTask(getApplicationContext(), this, icons).execute();
	}

	/**
	 * アイコンの取得後に通知を出す (取得できなかったアイコンは使わない)。
	 *
	 * @param context コンテキスト
	 * @param icons   icon: 通知のアイコン, image: 展開時の画像
	 */
	public void onIconsLoaded(Context context, Map<String, Bitmap> icons) {
		C2dmPrefs pushInfo = new C2dmPrefs(context);
		Intent pushIntent = new Intent(context, PushActivity.class);
		pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentIntent(contentIntent)
		.setSmallIcon(R.drawable.notif_icon)
		.setTicker(pushInfo.getMessage())
		.setContentTitle(pushInfo.getCategory())
		.setContentText(pushInfo.getMessage())
		.setWhen(System.currentTimeMillis())
		.setAutoCancel(true)
		.setDefaults((pushInfo.isSound() ? Notification.DEFAULT_SOUND : 0) | (pushInfo.isVibration() ? Notification.DEFAULT_VIBRATE : 0));
		if (icons.get("icon") != null) {
			builder.setLargeIcon(icons.get("icon"));
		}
		if (icons.get("image") != null) {
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(icons.get("image")).setSummaryText(pushInfo.getMessage()));
		}
		NotificationManagerCompat.from(context).notify(R.string.app_name, builder.build());
	}
}
