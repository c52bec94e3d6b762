/*
 * Handles API responses during sign-in for AuthActivity, branching on the action name. A
 * users.getInfo response stores the profile and nickname and clears downloaded files for
 * non-guests. It then either requests shop info or finishes directly, and the shop-info response
 * saves the result and finishes with result code -1. users.isGuest sets the guest flag that the
 * users.getInfo branch later reads, so that check reflects the flag only if the guest response
 * arrived first. Any failed call, or an unparsable profile, sends message 0 to both activity
 * handlers.
 */
package apps.android.dita.activity;

import android.os.Build;

import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.dita.json.DitaJsonUtil;

import com.norrebex.oauth.ApiConfig;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponseListener implements ApiConfig {
    final AuthActivity activity;

    public AuthResponseListener(AuthActivity activity) {
        this.activity = activity;
    }

    /**
     * 認証中のコールバック
     *
     * @param result APIの実行結果
     * @param action 発行APIの呼び出し名
     * @param data   取得データ
     */
    @Override
    public void onComplete(boolean result, String action, Object data) {
        if (result) {
            if ("users.getInfo".equals(action)) {
                try {
                    // A missing nickname key throws JSONException after parseUserProfile has
                    // already run, so the profile may already be stored when the failure path is
                    // taken.
                    DitaJsonUtil.parseUserProfile(new JSONObject((String) data), activity.database);
                    String nn = new JSONObject((String) data).getString("nickname");
                    AuthActivity.contentStore.setUserNickname(nn);
                } catch (JSONException e) {
                    activity.handler.sendEmptyMessage(0);
                    activity.uiHandler.sendEmptyMessage(0);
                    return;
                }
                // ゲストでなければダウンロード済みファイルを削除
                if (!activity.guest) {
                    LocalFileUtil.deleteRecursively(new File(DecoPaletteXmlUtil.DL_DIR));
                }
                // On API level 14 and above, sign-in waits for the shop-info response before
                // finishing; below it, sign-in finishes here. The last argument is true only when
                // the stored release number is non-empty.
                if (14 <= Build.VERSION.SDK_INT) {
                    if (activity.analytics == null) {
                        activity.initAnalytics();
                    }
                    activity.analytics.getDecoShopApi().getDecoShopInfo("0", AuthActivity.sessionStore.getReleaseNum(), AuthActivity.sessionStore.getReleaseNum().length() > 0);
                } else {
                    activity.finishWithResult();
                }
                // SSO端末情報登録
            } else if ("users.infoRegistSNS".equals(action)) {
                activity.readExifRotation(data.toString());
                // ゲスト会員かの確認
            } else if ("users.isGuest".equals(action)) {
                activity.guest = DitaJsonUtil.isGuest(data.toString());
            } else if ("nonblockDecoShop.getDecoShopInfo".equals(action)) {
                AuthActivity.sessionStore.setPreviousShopInfo(AuthActivity.sessionStore.getInfo());
                AuthActivity.sessionStore.setInfo(data.toString());
                // -1 equals the platform's RESULT_OK value.
                activity.cancelResultCode = -1;
                activity.finishWithResult();
            }
        } else {
            activity.handler.sendEmptyMessage(0);
            activity.uiHandler.sendEmptyMessage(0);
        }
    }

}
