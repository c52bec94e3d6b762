package jp.co.weltalin.android.lib.powerconnect.services;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectManager;
import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignContent;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignItem;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignManager;
import jp.co.weltalin.android.lib.powerconnect.b.DialogContent;
import jp.co.weltalin.android.lib.util.StreamUtil;
import jp.co.weltalin.android.lib.util2.FileDownloader;

/**
 * キャンペーンのjsonを取得してCampaignManagerに渡す。キャンペーンの通知を出す。
 * どちらも通信するのでワーカースレッドで処理する。
 */
public class PowerConnectService extends IntentService {
    private static final String LOG_TAG = PowerConnectService.class.getSimpleName();

    public PowerConnectService() {
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        PowerConnectManager.initialize(this);
        String action = intent.getAction();
        if ("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_DOWNLOAD".equals(action)) {
            downloadCampaigns();
        } else if ("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_SHOW_NOTIFICATION".equals(action)) {
            CampaignManager.showNotification(this, (CampaignItem) intent.getSerializableExtra("key_campaign_data"));
        }
    }

    private void downloadCampaigns() {
        String jsonUrl = PowerConnectManager.getInstance().getJsonUrl();
        if (TextUtils.isEmpty(jsonUrl)) return;
        try {
            File jsonFile = FileDownloader.downloadFile(this, "GET", jsonUrl, Uri.parse(jsonUrl).getLastPathSegment());
            if (jsonFile == null || !jsonFile.isFile()) return;
            CampaignManager.setCampaigns(parseCampaigns(new JSONArray(read(jsonFile))));
        } catch (IOException | JSONException e) {
            if (PowerConnectState.isConnected()) {
                Log.d(LOG_TAG, "failed downloadCampaigns.", e);
            }
        }
    }

    /** キーはCampaignItem, DialogContent, CampaignContentのフィールド名 */
    private static List parseCampaigns(JSONArray array) throws JSONException {
        List campaigns = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            CampaignItem c = new CampaignItem();
            c.campaignId = json.getString("campaignId");
            c.startTime = json.optLong("startTime");
            c.endTime = json.optLong("endTime");
            c.actionUrl = json.optString("actionUrl", null);
            c.minVersionCode = json.optInt("minVersionCode");
            c.packageName = json.optString("packageName", null);
            c.name = json.optString("name", null);
            c.dialogEnabled = json.optBoolean("dialogEnabled");
            JSONObject content = json.optJSONObject("content");
            if (content != null) {
                DialogContent d = c.content;
                d.title = content.optString("title", null);
                d.text = content.optString("text", null);
                d.iconUrl = content.optString("iconUrl", null);
                d.imageUrl = content.optString("imageUrl", null);
                d.url = content.optString("url", null);
                d.positiveLabel = content.optString("positiveLabel", null);
                d.neutralLabel = content.optString("neutralLabel", null);
                d.negativeLabel = content.optString("negativeLabel", null);
            }
            c.notificationEnabled = json.optBoolean("notificationEnabled");
            JSONObject notification = json.optJSONObject("notificationContent");
            if (notification != null) {
                CampaignContent n = c.notificationContent;
                n.title = notification.optString("title", null);
                n.ticker = notification.optString("ticker", null);
                n.text = notification.optString("text", null);
                n.summary = notification.optString("summary", null);
                n.imageUrl = notification.optString("imageUrl", null);
                n.url = notification.optString("url", null);
            }
            campaigns.add(c);
        }
        return campaigns;
    }

    private static String read(File file) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int size;
            while ((size = is.read(buf)) != -1) {
                os.write(buf, 0, size);
            }
            return os.toString("UTF-8");
        } finally {
            StreamUtil.closeQuietly(is);
        }
    }
}
