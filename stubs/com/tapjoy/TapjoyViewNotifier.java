package com.tapjoy;

/**
 * Stand-in for the Tapjoy offer-wall SDK's view listener (com.tapjoy.TapjoyViewNotifier); the SDK is
 * not served here. The stand-in TapjoyConnect opens no Tapjoy view, so these are never called.
 */
public interface TapjoyViewNotifier {

	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}
