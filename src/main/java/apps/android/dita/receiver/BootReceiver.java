/*
 * Forwards the action of each broadcast it receives, unchanged, to NotificationService.sendAction,
 * which starts that service under a wake lock.
 */
package apps.android.dita.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import apps.android.dita.service.NotificationService;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		NotificationService.sendAction(context, action);
	}

}
