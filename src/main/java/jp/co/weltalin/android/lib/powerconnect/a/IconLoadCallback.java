/*
 * Shows the downloaded icon in the dialog fragment's iconImage, or hides that view when
 * ImageLoadTask delivers no bitmap.
 */
package jp.co.weltalin.android.lib.powerconnect.a;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import jp.co.weltalin.android.lib.powerconnect.PowerConnectState;

class IconLoadCallback implements ImageLoadCallback {
    final CampaignDialogFragment dialogFragment;
    IconLoadCallback(CampaignDialogFragment fragment) {
        this.dialogFragment = fragment;
    }
    @Override
    public void onError() {
        // 読み込みに失敗した場合は非表示
        this.dialogFragment.iconImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (PowerConnectState.isConnected()) {
            Log.d(CampaignDialogFragment.LOG_TAG, "iconTask.onSuccess:" + bitmap);
        }
        // A result that arrives after the fragment was removed is dropped.
        if (!this.dialogFragment.isAdded()) return;
        // Made visible before the bitmap is set, so the icon appears even if the view started out
        // hidden.
        this.dialogFragment.iconImage.setVisibility(View.VISIBLE);
        this.dialogFragment.iconImage.setImageBitmap(bitmap);
    }
}
