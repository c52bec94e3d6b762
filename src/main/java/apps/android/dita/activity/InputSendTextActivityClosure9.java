/*
 * Gathers six editing logs from the shared dataStore2, plus the activity's sourceTag, the native
 * language and the app version, into one map. It then passes that map to postSendLog with 1, on
 * whatever thread runs this Runnable.
 */
package apps.android.dita.activity;

import com.norrebex.oauth.ApiUtils;

import java.util.HashMap;

class InputSendTextActivityClosure9 implements Runnable {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure9(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void run() {
		String stampInfo = InputSendTextActivity.dataStore2.getStampLog();
		String frameInfo = InputSendTextActivity.dataStore2.getFrameLog();
		String filterInfo = InputSendTextActivity.dataStore2.getFilterLog();
		String garapenInfo = InputSendTextActivity.dataStore2.getGarapenLog();
		String brushInfo = InputSendTextActivity.dataStore2.getBrushLog();
		String textInfo = InputSendTextActivity.dataStore2.getTextLog();

		// Each of the nine keys is put once, so the map holds exactly nine entries. HashMap
		// accepts null values from any getter.
		HashMap<String, String> logParams = new HashMap<String, String>();
		logParams.put("stamp_info", stampInfo);
		logParams.put("frame_info", frameInfo);
		logParams.put("filter_info", filterInfo);
		// Unlike its neighbours, emoji_info comes from the activity's sourceTag field rather than
		// from dataStore2.
		logParams.put("emoji_info", activity.sourceTag);
		logParams.put("garapen_info", garapenInfo);
		logParams.put("brush_info", brushInfo);
		logParams.put("text_info", textInfo);
		logParams.put("lang", ApiUtils
				.getNativeLanguage(0));
		logParams.put("version", ApiUtils.getVersionName(activity.getApplicationContext()));

		InputSendTextActivity.postSendLog(activity, logParams, 1);
	}
}
