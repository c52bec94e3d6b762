/*
 * Routes the completion of each font and deco download API call to the controller. A font list
 * response is parsed as JSON and handed to a task posted on the controller's handler. Other
 * actions become empty messages on handler or uiHandler, and several are sent only while the
 * controller is not busy, or not stopped and still downloading. Failed font and event-deco
 * downloads are sorted into separate message codes by error type or by an out-of-space message.
 * Font download results and I/O failures are also logged as analytics events.
 */
package apps.android.dita.activity;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiConfig;
import com.norrebex.oauth.ApiUtils;
import com.oauth.client.api.ErrorTypes;
import com.norrebex.oauth.JsCallResult;

import apps.android.common.util.ThrowableUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DecoApiListener implements ApiConfig {
	final DecoController controller;

	public DecoApiListener(final DecoController decoController) {
		controller = decoController;
	}

	@Override
	public void onComplete(boolean status, String action, Object data) {
		if (status) {
			if ("nonblockfont.download".equals(action)) {
				HashMap<String, String> options = new HashMap<String, String>();
				options.put("Language", ApiUtils.getLanguage(controller.getApplicationContext()));
				options.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
				options.put("FontID", controller.pendingUrl);
				options.put("FontListVersion", String.valueOf(DecoController.fontCounter.getFontVersion()));
				FlurryAgent.logEvent("Font_contents_zipDL_Success", options);
				controller.changeHandler.cancelled = true;

			} else if ("nonblockfont.getdecopicfontmanuallist".equals(action)) {
				// A JSONException skips FontListParsedTask. It sends empty message 0 to uiHandler
				// and posts FontListErrorTask instead.
				try {
					controller.handler.post(new FontListParsedTask(this, new JSONObject(data
							.toString())));

				} catch (JSONException je) {
					Log.e("DecoController",
							"LiApiHandlerListnerImpl" + ":onComplete" + ":"
									+ ThrowableUtil.getStackTrace(je));

					controller.uiHandler.sendEmptyMessage(0);
					controller.handler.post(new FontListErrorTask(this));
				}

			} else if ("nonblockEventDeco.info.list".equals(action)) {
				// While the controller is busy, the list response is dropped: no JSON is stored
				// and message 6 is not sent.
				if (!controller.busy) {
					DecoController.pageCounter.setJson(data.toString());
					controller.handler.sendEmptyMessage(6);
				}

			} else if ("nonblockEventDeco.get".equals(action)) {
				// Completion is reported only when the controller is not stopped and a download is
				// in progress.
				if (!controller.isStopped && controller.isDownloading) {
					controller.handler.sendEmptyMessage(8);
				}

			} else if ("nonblockShotDeco.get".equals(action)) {
				if (!controller.isStopped && controller.isDownloading) {
					controller.handler.sendEmptyMessage(11);
				}
			}

		} else {
			if ("nonblockfont.download".equals(action)) {
				JsCallResult callResult = null;
				// data is expected to be a JsCallResult or an IOException. Any other type leaves
				// callResult null, which results in message 2 and a "null" status in the failure
				// event.
				if (data instanceof JsCallResult) {
					callResult = (JsCallResult) data;

				} else if (data instanceof IOException) {
					IOException ioex = (IOException) data;
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					ioex.printStackTrace(pw);
					pw.flush();
					String stackTrace = sw.toString();

					Map<String, String> flurryParams = new HashMap<String, String>();
					flurryParams.put("ClassName", getClass().getName() + "::ACTION_FONT_DOWNLOAD");
					flurryParams.put("ExceptionMessage", ioex.getMessage());
					flurryParams.put("StackTrace", stackTrace);
					FlurryAgent.logEvent("ErrorCheck", flurryParams);

					controller.changeHandler.cancel(true);
					controller.uiHandler.sendEmptyMessage(0);
					return;
				}

				// Message 2 is the default. A timeout error type gives 14 and an IO error type
				// gives 15. Error type 0 with the exception message exactly "No space left on
				// device" also gives 15.
				int msgId = 2;
				if ((null != callResult) && (0 != callResult.getErrorType())) {
					if (callResult.getErrorType() == ErrorTypes.EXCEPTION_TIMEOUT) {
						msgId = 14;

					} else if (callResult.getErrorType() == ErrorTypes.EXCEPTION_IO) {
						msgId = 15;

					} else {
						msgId = 2;
					}

				} else {
					if (null != callResult) {
						if (callResult.getErrorType() == 0) {
							if ((callResult.getExceptionMessage() != null)
									&& callResult.getExceptionMessage().equals("No space left on device")) {
								msgId = 15;
							}
						}
					}
				}

				// Every path that reaches this line cancels the change handler before sending the
				// message.
				controller.changeHandler.cancel(true);
				controller.handler.sendEmptyMessage(msgId);

				HashMap<String, String> options = new HashMap<String, String>();
				options.put("Language", ApiUtils.getLanguage(controller.getApplicationContext()));
				options.put("NativeLanguage", ApiUtils.getNativeLanguage(0));
				options.put("FontID", controller.pendingUrl);
				options.put("FontListVersion", String.valueOf(DecoController.fontCounter.getFontVersion()));
				options.put("Status", (null != callResult) ? callResult.getMessage() : "null");
				options.put("ExceptionMessage",
						(null != callResult) && callResult.getExceptionMessage() != null ? callResult.getExceptionMessage() : "null");
				FlurryAgent.logEvent("Font_contents_zipDL_Failed", options);

			} else if ("nonblockfont.getdecopicfontmanuallist".equals(action)) {
				controller.uiHandler.sendEmptyMessage(0);
				controller.handler.post(new FontListDoneTask(this));

			} else if ("nonblockEventDeco.info.list".equals(action)) {
				if (!controller.busy) {
					controller.handler.sendEmptyMessage(7);
				}

			} else if ("nonblockEventDeco.get".equals(action)) {
				// Event-deco failures are handled only while the controller is not stopped and is
				// downloading. An I/O exception only sends message 0 to uiHandler and then
				// returns.
				if (!controller.isStopped) {
					if (controller.isDownloading) {
						JsCallResult callResult = null;
						if (data instanceof JsCallResult) {
							callResult = (JsCallResult) data;

						} else if (data instanceof IOException) {
							IOException ioex = (IOException) data;
							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw);
							ioex.printStackTrace(pw);
							pw.flush();
							String stackTrace = sw.toString();

							Map<String, String> flurryParams = new HashMap<String, String>();
							flurryParams.put("ClassName", getClass().getName()
									+ "::EVENT_DECO_DOWNLOAD");
							flurryParams.put("ExceptionMessage", ioex.getMessage());
							flurryParams.put("StackTrace", stackTrace);
							FlurryAgent.logEvent("ErrorCheck", flurryParams);

							controller.uiHandler.sendEmptyMessage(0);
							return;
						}

						// Only a storage error type, or error type 0 with the out-of-space
						// message, sends message 10. Other failures send nothing.
						if ((null != callResult) && (0 != callResult.getErrorType())) {
							if (callResult.getErrorType() == ErrorTypes.EXCEPTION_STORAGE) {
								controller.handler.sendEmptyMessage(10);
							}

						} else {
							if (null != callResult) {
								if (callResult.getErrorType() == 0) {
									if ((callResult.getExceptionMessage() != null)
											&& callResult.getExceptionMessage().equals("No space left on device")) {
										controller.handler.sendEmptyMessage(10);
									}
								}
							}
						}
					}
				}

			} else if ("nonblockShotDeco.get".equals(action)) {
				if (!controller.isStopped && controller.isDownloading) {
					controller.handler.sendEmptyMessage(13);
				}
			}
		}
	}
}
