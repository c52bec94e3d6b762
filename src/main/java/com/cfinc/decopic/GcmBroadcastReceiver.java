package com.cfinc.decopic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.android.dita.service.WakefulIntentService;

/**
 * プッシュ配信サービス (GCM) がブロードキャストするメッセージを受け取り、GcmIntentService に渡す。
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakefulIntentService.startWakefulService(context, new Intent(intent).setClass(context, GcmIntentService.class));
	}
}
