package apps.android.dita.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * Routes service messages by their what code to the WidgetService state and its modules.
 */
class WidgetMessageHandler implements Handler.Callback {
	final WidgetService service;
	
	/**
	 * Handles messages for the widget services.
	 * @param service The service associated with this handler.
	 */
	WidgetMessageHandler(WidgetService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 0: {
				// Runs only while active is set; clearing it afterwards makes repeats no-ops.
				// handleWake reposts this message while active.
				if (service.active) {
					service.hasPendingUpdate = service.settingsStore.isSavingEnergyMode();
					service.lastUpdateTime = SystemClock.elapsedRealtime();
					service.initModules();
					service.active = false;

					refreshDate();
					service.flushUpdate();
				}
				break;
			}
			
			case 1: {
				// Modules are uninitialized before the map is cleared and the service stopped, so
				// later dispatch loops find no modules.
				for (WidgetModule module : service.modules.values()) {
					module.uninitialize();
				}
				
				service.modules.clear();
				service.stopSelf();
				break;
			}
			
			case 2: {
				dispatchResponse(message);
				break;
			}
			
			case 3: {
				rebuildViews();
				break;
			}
			
			case 4: {
				handlePreferenceChange(message);
				break;
			}
			
			case 7: {
				service.dispatchToModules(message.what);
				break;
			}
			
			case 9: {
				refreshAll();
				break;
			}
			
			case 257: {
				handleWake(message);
				break;
			}
			
			case 258: {
				service.screenState = ServiceState.SLEEPING;
				service.dispatchToModules(message.what);
				break;
			}
			
			case 259: {
				service.dispatchToModules(message.what);
				// The time zone is reset before refreshDate so the day comparison and the "M/d"
				// text use the new zone.
				service.calendar.setTimeZone(TimeZone.getDefault());
				refreshDate();
				service.updateDaytimeState();
				service.flushUpdate();
				
				break;
			}
			
			case 260: {
				onRefreshRequest(message);
				break;
			}
			
			case 262: {
				// arg1 and arg2 drive the eco mode choice in updateWidgetLayout.
				service.currentIndex = message.arg1;
				service.intervalFlag = message.arg2;
				updateWidgetLayout();
				break;
			}
			
			case 515:
			case 516: {
				dispatchModuleMessage(message);
				break;
			}
			
			default:
				break;
		}
		
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	
	/**
	 * Dispatches a {@link apps.android.dita.widget.weather.ApiRequest ApiRequest} result.
	 * @param message The message carrying the response data.
	 */
	private void dispatchResponse(Message message) {
		// Missing keys read as 0 for the ints and null for the strings and byte array, per Bundle
		// defaults.
		Bundle bundle = message.getData();
		
		int resultCode = bundle.getInt("Code"); 
		String requestUrl = bundle.getString("Url");
		String tag = bundle.getString("CacheGroup");
		byte[] bytes = bundle.getByteArray("Data");
		int updateCount = bundle.getInt("Status");
		int intervalFlag = bundle.getInt("Flags");
		
		for (WidgetModule module : service.modules.values()) {
			module.processResponse(resultCode, requestUrl, tag, bytes, updateCount, intervalFlag);
		}
	}
	
	/**
	 * Updates the widget date text.
	 * @return True if the date was updated.
	 */
	private boolean refreshDate() {
		// Read before the calendar is moved to now, so a day change can be detected. The
		// empty-text check forces formatting on the first run.
		int lastDay = service.calendar.get(Calendar.DAY_OF_YEAR);
		boolean update = false;
		
		service.calendar.setTimeInMillis(System.currentTimeMillis());
		
		if (lastDay != service.calendar.get(Calendar.DAY_OF_YEAR) || TextUtils.isEmpty(service.lastDateText)) {
			// day changed or no date text yet
			service.lastDateText = DateFormat.format("M/d", service.calendar);
			String stringDate = service.lastDateText.toString();
			
			// Digits come from the slash position and the length. For "12/5": slash 2, length 4,
			// month 1 and 2, day 0 and 5. For "3/14": slash 1, length 4, month 0 and 3, day 1 and
			// 4.
			int firstSlash = stringDate.indexOf("/");
			
			if (firstSlash > 1) {
				// 2-digit month
				service.monthTens = Integer.valueOf(stringDate.substring(0, 1));
				service.monthOnes = Integer.valueOf(stringDate.substring(1, firstSlash));
				
				if (stringDate.length() > 4) {
					// month and day are both 2-digits
					service.dayTens = Integer.valueOf(stringDate.substring(firstSlash + 1, firstSlash + 2));
					service.dayOnes = Integer.valueOf(stringDate.substring(firstSlash + 2));
				}
				else {
					// only month is 2-digits
					service.dayTens = 0;
					service.dayOnes = Integer.valueOf(stringDate.substring(firstSlash + 1));
				}
			}
			else {
				// month is 1-digit
				service.monthTens = 0;
				service.monthOnes = Integer.valueOf(stringDate.substring(0, firstSlash));
				
				if (stringDate.length() > 3) {
					// only month is 1-digit
					service.dayTens = Integer.valueOf(stringDate.substring(firstSlash + 1, firstSlash + 2));
					service.dayOnes = Integer.valueOf(stringDate.substring(firstSlash + 2));
				}
				else {
					service.dayTens = 0;
					service.dayOnes = Integer.valueOf(stringDate.substring(firstSlash + 1));
				}
			}

			// retryCount takes the Calendar weekday, 1 for Sunday through 7 for Saturday.
			service.retryCount = service.calendar.get(Calendar.DAY_OF_WEEK);
			update = true;
		}
		
		return update;
	}
	
	/**
	 * Refreshes the date and requests a module refresh if one is due.
	 */
	private void refreshAll() {
		if (refreshDate()) {
			service.dispatchToModules(260);
		}
		
		service.updateDaytimeState();

		// Modes 1 and 2 request a refresh with 515, and mode 3 a full refresh with 7. Other values
		// request neither, and the widget is flushed in every case.
		switch (service.ecoMode) {
			case 1:
			case 2:
				requestRefreshIfDue();
				break;

			case 3:
				requestFullRefreshIfDue();
				break;

			default:
				break;
		}

		service.flushUpdate();
	}

	/**
	 * Rebuilds the remote views.
	 */
	private void rebuildViews() {		 
		RemoteViews widgetView = service.createRemoteViews(R.layout.widget);
		RemoteViews dateView = service.createRemoteViews(R.layout.widget_date_dita_theme1);
		
		// Containers are emptied before addView, which appends; without this, rebuilt views would
		// stack up. The feed button container stays empty unless the feed module supplies a
		// button.
		widgetView.removeAllViews(R.id.widget_setting_feed_button);
		service.updateClock(dateView);
		widgetView.removeAllViews(R.id.widget_module_date);
		widgetView.addView(R.id.widget_module_date, dateView);
		service.bindClickIntent(R.id.widget_search_box, widgetView);
		service.bindClickIntent(R.id.widget_setting_feed_button, widgetView);
		service.bindClickIntent(R.id.widget_setting_button, widgetView);
		
		// rebuild module remote views
		for (Integer integer : service.modules.keySet()) {	
			widgetView.removeAllViews(integer);
		}
		
		for (Map.Entry<Integer, WidgetModule> entry : service.modules.entrySet()) {
			int id = entry.getKey();
			WidgetModule module = entry.getValue();
			
			widgetView.addView(id, module.getRemoteView());

            if(id == R.id.widget_setting_feed) {
                // Assumes the module under widget_setting_feed is a FeedWidgetModule; any other
                // type throws ClassCastException.
                RemoteViews buttonRemoteView = ((FeedWidgetModule) module).getButtonRemoteView();

                if(buttonRemoteView != null)
                    widgetView.addView(R.id.widget_setting_feed_button, buttonRemoteView);
            }
		}
		
		// apply view changes

		service.appWidgetManager.updateAppWidget(service.widgetComponent, widgetView);
	}
	
	/**
	 * Dispatches an "on refresh request" message to the current modules.
	 * @param message The message to dispatch.
	 */
	private void onRefreshRequest(Message message) {
		// Flushes only if some module reported a change.
		if (service.dispatchToModules(message.what)) {
			service.flushUpdate();
		}
	}
	
	/**
	 * Dispatches message to the module view matching the ID given; if no module 
	 * with the specified ID exists, nothing will be sent.
	 * @param message The message to send to the module.
	 */
	private void dispatchModuleMessage(Message message) {
		WidgetModule module = service.modules.get(message.arg1);
		
		if (module != null) {
			service.dispatchModuleEvent(module, message.what);
		}
	}
	
	/**
	 * Handles screen on notification.
	 * @param message The message.
	 */
	private void handleWake(Message message) {
		service.screenState = ServiceState.RUNNING;
		
		// While active, the pending initial draw in case 0 takes over this wake work.
		if (service.active) {
			// a draw is still pending, run it now
			service.handler.sendEmptyMessage(0);
		}
		else {
			if (refreshDate()) {
				service.dispatchToModules(260);
			}
			
			if (service.ecoMode != 3) {
				requestRefreshIfDue();
			}
			else {
				requestFullRefreshIfDue();
			}
			
			service.isDaytime = service.isDaytime();
			service.settingsStore.saveIconTime(service.isDaytime);
			service.dispatchToModules(message.what);
			service.flushUpdate();
		}
	}
	
	/**
	 * Signals all installed modules that a preference has been changed. If
	 * any module handles the changed preference, the widget will be updated.
	 * @param message The preference message.
	 */
	private void handlePreferenceChange(Message message) {
		boolean rebuild = false;
		String preference = (String)message.obj;

        for (WidgetModule module : service.modules.values()) {
			// Uses |= rather than || so every module hears of the change, even after one has
			// already asked for an update.
			rebuild |= module.preferenceChanged(preference);
		}
		
		if (rebuild) {
			service.flushUpdate();
		}
	}
	
	/**
	 * Updates the layout of the Widget.
	 */
	private void updateWidgetLayout() {
		// Mode 1 without a pending update. Otherwise mode 2 when intervalFlag exceeds 30 or
		// currentIndex is 2, else mode 3.
		if (!service.hasPendingUpdate)
			service.setEcoMode(1);
		else if (service.hasPendingUpdate) {
			if (service.intervalFlag > 30 || service.currentIndex == 2)
				service.setEcoMode(2);
			else
				service.setEcoMode(3);
		}
	}
	
	/**
	 * Requests a refresh for the modules, but only if the refresh interval has elapsed.
	 * @return True if a request was dispatched.
	 */
	private boolean requestRefreshIfDue() {
		boolean requestQueued = false;
		long currentTime = SystemClock.elapsedRealtime();
		
		// 2,700,000 ms is 45 minutes. elapsedRealtime is monotonic and counts sleep, so wall-clock
		// changes do not affect the check. The time is stamped only when a request is dispatched.
		if ((currentTime - service.lastUpdateTime) > 2700000L) {
			service.lastUpdateTime = currentTime;
			service.dispatchToModules(515);
			requestQueued = true;
		}
		
		return requestQueued;
	}
	
	/**
	 * Requests a full refresh for the modules, but only if the refresh interval has elapsed.
	 * @return True if a request was dispatched.
	 */
	private boolean requestFullRefreshIfDue() {
		boolean requestQueued = false;
		long currentTime = SystemClock.elapsedRealtime();
		
		if ((currentTime - service.lastUpdateTime) > 2700000L) {
			service.lastUpdateTime = currentTime;
			service.dispatchToModules(7);
			requestQueued = true;
		}
		
		return requestQueued;
	}
}
