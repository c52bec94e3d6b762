/*
 * Runnable posted to uiHandler2 by NewDecoShopActivity$34. It sets isDownloading to true first, so
 * the flag is already set when loadUserProfile() runs.
 */
package apps.android.dita.activity;

class NewDecoShopActivity$34$1 implements Runnable {
	final NewDecoShopActivity$34 parent;

	NewDecoShopActivity$34$1(NewDecoShopActivity$34 newdecoshopactivity$34) {
		parent = newdecoshopactivity$34;
	}

	public void run() {
		// ダウンロード中フラグをON
		parent.activity.isDownloading = true;
		parent.activity.loadUserProfile();

	}
}
