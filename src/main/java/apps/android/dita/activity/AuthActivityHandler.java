/*
 * Routes messages posted to the auth activity onto its methods by code. It holds the activity only
 * weakly, so queued messages do not keep a closed activity alive.
 */
package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AuthActivityHandler extends Handler {
  WeakReference<AuthActivity> activityRef;

  AuthActivityHandler(AuthActivity activity) {
    this.activityRef = new WeakReference<AuthActivity>(activity);
  }

  public void handleMessage(Message message) {
    // Once the activity has been collected, every message is dropped whatever its code.
    if (this.activityRef.get() != null) {
      switch (message.what) {
      default:
        return;
      case 0:
        this.activityRef.get().hideOverlay();
        return;
      case 2:
        AuthActivity.onFacebookMessage(this.activityRef.get(), message);
        return;
      case 3:
        this.activityRef.get().finishWithResult();
        return;
      case 4:
        this.activityRef.get().loadProfileMe();
        return;
      case 5:
        this.activityRef.get().syncFacebookProfile();
        return;
      case 6:
        this.activityRef.get().commonHandler.sendEmptyMessage(0);
        return;
      // Code 1 leaves the switch and reaches the call below; every other code returns inside the
      // switch, and unknown codes do nothing.
      case 1:
      }
      this.activityRef.get().hideOverlayAndCheck();
    }
  }
}
