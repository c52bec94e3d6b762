/*
 * Runnable that posts NewDecoShopActivity$34$1 to uiHandler2, so the flag change and profile load
 * run on that handler's thread.
 */
package apps.android.dita.activity;

class NewDecoShopActivity$34 implements Runnable {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$34(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void run() {
		activity.uiHandler2.post(new NewDecoShopActivity$34$1(this));
	}
}
