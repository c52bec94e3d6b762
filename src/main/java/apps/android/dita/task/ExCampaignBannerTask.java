/*
 * Downloads external campaign banner images into the app's internal files directory and records
 * completion in ExternalCampaignPrefs. The constructor clears the prepare flag at once. The
 * background step parses the stored campaign JSON and fetches each missing image, and
 * onPostExecute writes the outcome back as the flag, so the flag becomes true only after a run
 * whose JSON parsed.
 */
package apps.android.dita.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.json.DitaJsonUtil;
import apps.android.dita.model.ItemDetails;
import apps.android.dita.prefs.ExternalCampaignPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.norrebex.oauth.ApiBase;

/**
 * 外部（搭載先）キャンペーン情報取得タスクです。
 */
public class ExCampaignBannerTask extends AsyncTask<Object, Void, Boolean> {

	private Context context;
	private ExternalCampaignPrefs settings;

	public ExCampaignBannerTask(Context context) {
		this.context = context;
		settings = new ExternalCampaignPrefs(this.context);
		settings.setPrepareFlag(false);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return downloadBanners(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		saveResult(result);
	}

	/**
	 * バナーの事前取得処理を行います。
	 * 
	 * @param params
	 *            パラメータ
	 * @return 処理結果
	 */
	protected Boolean downloadBanners(Object... params) {

		try {
			List<ItemDetails> items = DitaJsonUtil.parseCampaigns(
					new JSONObject(settings.getJson()), "");
			for (ItemDetails banner : items) {

				// The image URL string is both the local file name and the server path suffix, so
				// an existing file with that name skips the download.
				if (!LocalFileUtil.existsInFilesDir(this.context,
						banner.getImageUrl())) {
					String url = ApiBase.getServerAddress(this.context) + "/static/excampaign/android/"
							+ banner.getImageUrl();
					try {
						LocalFileUtil.downloadToInternalFile(url,
								banner.getImageUrl(), this.context);
					} catch (OutOfMemoryError e) {
						Log.e("ExCampaignGetBannerTask", "doInBackground:"
								+ ThrowableUtil.getStackTrace(e));
					} catch (NullPointerException e) {
						Log.e("ExCampaignGetBannerTask", "doInBackground:"
								+ ThrowableUtil.getStackTrace(e));
					}
				}
			}
		} catch (JSONException e) {
			Log.e("ExCampaignGetBannerTask",
					"doInBackground:" + ThrowableUtil.getStackTrace(e));
			// Only a JSONException while parsing makes the result false, which onPostExecute then
			// stores as the prepare flag.
			return false;
		}
		return true;
	}

	/**
	 * バナーの事前取得結果を保存します。
	 * 
	 * @param result
	 *            処理結果
	 */
	protected void saveResult(Boolean result) {

		// 取得が完了したらprepared_flagを更新する
		settings.setPrepareFlag(result);
	}
}
