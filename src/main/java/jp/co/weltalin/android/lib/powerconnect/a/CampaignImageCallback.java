/*
 * Puts the downloaded campaign banner into the dialog fragment's campaignImage, or hides that view
 * when ImageLoadTask delivers no bitmap.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;

class CampaignImageCallback implements ImageLoadCallback {
    final CampaignDialogFragment dialogFragment;
    CampaignImageCallback(CampaignDialogFragment fragment) {
        dialogFragment = fragment;
    }
    @Override
    public void onError() {
        // 読み込みに失敗した場合は非表示
        dialogFragment.campaignImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PowerConnectState.isConnected()) {
            Log.d(CampaignDialogFragment.LOG_TAG, "ImageLoadTask:onSuccess:" + bitmap);
        }
        // Drops the bitmap when the fragment is no longer attached, since the download can finish
        // after the dialog is gone.
        if (!dialogFragment.isAdded()) return;
        dialogFragment.campaignImage.setImageBitmap(bitmap);
    }
}
