/*
 * Receives the result of each deco shop API call and turns it into a message for the activity's
 * uiHandler2, picking the message code from the API method name. A successful result goes first to
 * the activity's handleResponse, and a message is built only when that returns true. A failed
 * result goes to handleDownloadError, and of the failures only point.getPoint then sends a
 * message, code 2. Point amounts and the user id are written straight into the activity's fields
 * and the static rewardState before the message is queued.
 */
package apps.android.dita.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json2.PointJsonUtil;

import com.norrebex.oauth.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * デコショップAPI呼び出し用コールバック実装
 * 
 * 親Activityのインスタンスを保持し、onComplete実行時に利用する。
 * コンストラクタの引数の親Activityとしては必ずNewDecoShopActivityを渡すこと。
 * 
 */
public class NewDecoShopCallback implements ApiConfig {

	/**
	 * 親Activityへの参照
	 */
	final NewDecoShopActivity activity;

	/**
	 * コンストラクタ
	 * 
	 * @param c 親Activityの参照
	 */
	public NewDecoShopCallback(NewDecoShopActivity c) {
		activity = c;
	}

	/**
	 * 通信完了時処理
	 *
	 * @param success 通信結果
	 * @param method API呼び出しメソッド名
	 * @param response レスポンスデータ
	 */
	@Override
	public void onComplete(boolean success, String method, Object response) {
		// On success msg starts as a fresh Message and is never set to null, so a method not
		// matched below still sends a message with what 0.
		if (success) {

			// 送信するメッセージの生成
			Message msg = new Message();
			// Only the download and transaction branches attach this bundle. Its isCandy flag is
			// the only difference within each pair, e.g. deco.download and deco.candyDownload both
			// send 12.
			Bundle bundle = new Bundle();

			// （アプリ、デコ）本体のダウンロード・AppConnect向け情報送信処理
			if (activity.handleResponse(response, method)) {

				// // アプリ、デコ本体ダウンロードの開始
				if ("resource.mainDownload".equals(method)) {
					msg = activity.uiHandler2.obtainMessage(3);

					// //枝アプリダウンロードの開始
				} else if ("resource.branchDownload".equals(method)) {
					msg = activity.uiHandler2.obtainMessage(5);

					// //ﾎﾟｲﾝﾄ取得・AppConnect向け情報送信の開始
				} else if ("point.sendDowncheck".equals(method)) {
					bundle.putBoolean("isCandy", false);
					msg = activity.uiHandler2.obtainMessage(8);
					msg.setData(bundle);
				} else if ("candyTransaction.start".equals(method)) {
					bundle.putBoolean("isCandy", true);
					msg = activity.uiHandler2.obtainMessage(8);
					msg.setData(bundle);

				} else if ("deco.download".equals(method)) {
					bundle.putBoolean("isCandy", false);
					msg = activity.uiHandler2.obtainMessage(12);
					msg.setData(bundle);

				} else if ("deco.candyDownload".equals(method)) {
					bundle.putBoolean("isCandy", true);
					msg = activity.uiHandler2.obtainMessage(12);
					msg.setData(bundle);

					// //ﾎﾟｲﾝﾄ取得・AppConnect向け情報送信の終了
				} else if ("point.sendDownfinish".equals(method)
						|| "candyTransaction.end".equals(method)) {
					// デコダウンロード完了ﾒｯｾｰｼﾞ
					msg = activity.uiHandler2.obtainMessage(13);

					// ﾎﾟｲﾝﾄ取得処理
				} else if ("point.getPoint".equals(method)) {

					// 直前のﾎﾟｲﾝﾄ金額の保存
					activity.rewardAmount = (activity.isDownloading) ? activity.pointAmount : "0";
					// rewardAmount, set just above, has to be taken before pointAmount is replaced
					// here. Example: isDownloading true and pointAmount "120" gives rewardAmount
					// "120", while isDownloading false gives "0".
					PointJsonUtil util = new PointJsonUtil();
					// Point and candy amounts are both parsed from the same response text.
					activity.pointAmount = util.getPoint(response.toString());
					activity.candyAmount = util.getCandy(response.toString());

					// ﾎﾟｲﾝﾄ取得完了ﾒｯｾｰｼﾞ
					msg = activity.uiHandler2.obtainMessage(1);
					
				} else if ("users.getInfo".equals(method)) {
					JSONObject json;
					try {
						// The response has to be a String here, or the cast fails.
						json = new JSONObject((String)response);
						// rewardState is static, so the uid set here is shared by every
						// NewDecoShopActivity instance.
						NewDecoShopActivity.rewardState.setUid(json.getString("uid"));
						
						// Both branches run the same steps: connect with the uid, then show offers
						// if the device reports telephony, or else post the dialog runnable to
						// uiHandler2.
						switch (NewDecoShopActivity.rewardState.getState()) {
						case 2:
							activity.requestTapjoyConnect(NewDecoShopActivity.rewardState.getUid());
							if(activity.hasSystemFeature2("android.hardware.telephony"))
								activity.showOffers2();
							else {
								activity.uiHandler2.post(new NewDecoShopCallback$1(this));
							}
							break;
						default:
							activity.requestTapjoyConnect(NewDecoShopActivity.rewardState.getUid());
							if(activity.hasSystemFeature2("android.hardware.telephony"))
								activity.showOffers2();
							else {
								activity.uiHandler2.post(new NewDecoShopCallback$2(this));
							}
							break;
						}

					} catch (JSONException e) {
						Log.e("NewDecoShopActivity", "onComplete:"+ThrowableUtil.getStackTrace(e));
					}
					
					// Message 300 is sent whether or not the JSON parse succeeded.
					msg = activity.uiHandler2.obtainMessage(300);										
				} else if("users.isGuest".equals(method)) {
					// The raw response travels as the message's obj.
					msg = activity.uiHandler2.obtainMessage(17, response);
				}

				// 送信するﾒｯｾｰｼﾞがある場合
				if (msg != null) {
					// ﾒｯｾｰｼﾞの送信
					activity.uiHandler2.sendMessage(msg);
				}
			}

			// 結果が失敗の場合
		} else {

			// （アプリ、デコ）本体のダウンロード・AppConnect向け情報送信処理
			if (activity.handleDownloadError(response, method)) {

				// // アプリ、デコ本体ダウンロードの開始
				if ("resource.mainDownload".equals(method)) {
				} else if ("resource.branchDownload".equals(method)) {

					// //ﾎﾟｲﾝﾄ取得・AppConnect向け情報送信の開始
				} else if ("point.sendDowncheck".equals(method)) {
				} else if ("deco.download".equals(method)) {

					// //ﾎﾟｲﾝﾄ取得・AppConnect向け情報送信の終了
				} else if ("point.sendDownfinish".equals(method)) {

				} else if ("point.getPoint".equals(method)) {
					// ﾎﾟｲﾝﾄ取得失敗ﾒｯｾｰｼﾞの送信
					activity.uiHandler2.sendEmptyMessage(2);

				} else if ("users.getInfo".equals(method)) {
					
				}
			}
		}
	}
}
