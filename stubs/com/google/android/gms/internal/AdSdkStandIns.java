/*
 * Stand-in for the parts of the Google Mobile Ads SDK (play-services-ads 6.5.87) that the ad
 * internals of com.google.android.gms.internal call and that are not in the sources: the remote and client ad
 * managers, the ad WebView and its controller's helpers, the overlay's listener and value types, the SDK's logger
 * and the signal encoder's pieces. Ad services are not rebuilt: each type has only what its callers use; nothing
 * here loads, shows or reports an ad. The types are package-private, in one file.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.json.JSONObject;

/** Marks classes the SDK keeps from shrinking. */
@interface Keep {
}

/** Marks the SDK's own value classes. */
@interface Marker {
}

/** The SDK's log; writes to the Android log under "Ads". */
final class Log {
	static void info(String message) {
		android.util.Log.i("Ads", message);
	}

	static void error(String message, Throwable error) {
		android.util.Log.e("Ads", message, error);
	}
}

/** The SDK's exception log. */
final class AdLogger {
	static void logException(String message, Throwable error) {
		Log.error(message, error);
	}
}

/** Protocol buffer tags: the field number above the three bits of the wire type. */
final class WireFormat {
	static int makeTag(int fieldNumber, int wireType) {
		return fieldNumber << 3 | wireType;
	}
}

/** One step of the signal encoder over a block. */
interface BlockTransform {
	void process(byte[] input, byte[] output);
}

/** The words the signal encoder's bit-sliced steps share. */
final class BitsliceState {
	long 			A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC,
			aD, aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ac,
			ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b,
			bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT, bU, bV, bW, bX,
			bY, bZ, ba, bb, bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bo, bp, bq, br, bs, bt, bu, bv, bw,
			bx, by, bz, c, cA, cB, cC, cD, cE, cF, cG, cH, cI, cJ, cK, cL, cM, ca, cb, cc, cd, cf, cg, ch,
			ci, cj, ck, cm, cn, co, cp, cq, cr, ct, cu, cv, cx, cy, cz, d, e, g, h, i, j, k, l, m, n, o, p,
			q, r, s, t, u, v, w, x, y, z;
}

/** An ad manager, local or remote. */
interface IAdManager extends IInterface {
}

/** The remote ad service's creator of ad managers. */
interface IAdManagerCreator extends IInterface {
	IBinder newAdManager(IObjectWrapper context, AdSizeParcel adSize, String adUnitId, IAdapterCreator adapterCreator,
			int clientVersion) throws RemoteException;
}

/** Turns a binder into an {@link IAdManager}. */
final class AdManagerStub {
	static IAdManager asInterface(final IBinder binder) {
		return binder == null ? null : new IAdManager() {
			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}

/** Turns a binder into an {@link IAdManagerCreator}; there is no remote ad service to call. */
final class AdManagerCreatorStub {
	static IAdManagerCreator asInterface(final IBinder binder) {
		return binder == null ? null : new IAdManagerCreator() {
			@Override
			public IBinder newAdManager(IObjectWrapper context, AdSizeParcel adSize, String adUnitId,
					IAdapterCreator adapterCreator, int clientVersion) throws RemoteException {
				throw new RemoteException("no remote ad service");
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}

/** The size of an ad slot. */
final class AdSizeParcel {
}

/** Makes the mediation adapters. */
interface IAdapterCreator {
}

/** The SDK version a client reports. */
final class VersionInfoParcel {
	final int versionCode;
	final int clientVersion;
	final boolean isClientJar;

	VersionInfoParcel(int versionCode, int clientVersion, boolean isClientJar) {
		this.versionCode = versionCode;
		this.clientVersion = clientVersion;
		this.isClientJar = isClientJar;
	}
}

/** The ad manager of the client jar; it loads no ads. */
final class ClientAdManager implements IAdManager {
	ClientAdManager(Context context, AdSizeParcel adSize, String adUnitId, IAdapterCreator adapterCreator,
			VersionInfoParcel versionInfo) {
	}

	@Override
	public IBinder asBinder() {
		return null;
	}
}

/** Parcels an {@link AdOverlayInfo}; the overlay's policy and extra info are not rebuilt, so it cannot. */
final class AdOverlayInfoCreator implements Parcelable.Creator<AdOverlayInfo> {
	static void writeToParcel(AdOverlayInfo info, Parcel parcel, int flags) {
		throw new UnsupportedOperationException("the ad overlay is not rebuilt");
	}

	@Override
	public AdOverlayInfo createFromParcel(Parcel parcel) {
		throw new UnsupportedOperationException("the ad overlay is not rebuilt");
	}

	@Override
	public AdOverlayInfo[] newArray(int size) {
		return new AdOverlayInfo[size];
	}
}

interface AdEventListener {
}

interface AdRenderer {
}

interface InterstitialListener {
}

interface PageListener {
}

interface VideoListener {
}

final class ExtraInfo {
}

final class OverlayPolicy {
}

/** The seven values of an ad overlay's launch request. */
final class OverlayRequestParcel {
	final int versionCode;
	final String firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue;

	OverlayRequestParcel(int versionCode, String firstValue, String secondValue, String thirdValue, String fourthValue,
			String fifthValue, String sixthValue, String seventhValue) {
		this.versionCode = versionCode;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
		this.fifthValue = fifthValue;
		this.sixthValue = sixthValue;
		this.seventhValue = seventhValue;
	}
}

/** What AdWebViewController drives. */
interface MorphingViewController {
	void destroy();

	void dispatchEvent(String event, JSONObject data);

	void loadAd(Stoppable stoppable, AdSize adSize, labelView labelView, AdRequestParams params, boolean z, paint logEvent);

	void loadUrl(String url);

	void loadUrlNoCallback(String url);

	void loadUrlWithCallback(String url, bitmap callback);

	void pause();

	void resume();

	void setEventListener(MorphingListener listener);
}

interface MorphingListener {
	void onLoaded();
}

interface WebViewListener {
	void onWebViewReady(AdWebView webView);
}

/** The ad WebView; it shows nothing and runs no script. */
final class AdWebView {
	private final AdWebViewManager manager = new AdWebViewManager();

	static AdWebView create(Context context, scrollerTop size, boolean z1, boolean z2, Object unused,
			AdSettings settings) {
		return new AdWebView();
	}

	AdWebViewManager getManager() {
		return this.manager;
	}

	void destroy() {
	}

	void dispatchEvent(String event, JSONObject data) {
	}

	void loadUrl(String url) {
	}
}

/** Loads ads into an {@link AdWebView}; it loads none. */
final class AdWebViewManager {
	void loadAd(Stoppable stoppable, AdSize adSize, labelView labelView, AdRequestParams params, boolean z,
			paint logEvent, ClickTracker clickTracker) {
	}

	void loadUrlWithCallback(String url, bitmap callback) {
	}

	void setEventListener(WebViewListener listener) {
	}
}

final class WebViewLifecycle {
	static void pause(AdWebView webView) {
	}

	static void resume(AdWebView webView) {
	}
}

final class ClickTracker {
	ClickTracker(boolean enabled) {
	}
}

/** The main thread and a handler on it. */
final class UiUtils {
	static final Handler handler = new Handler(Looper.getMainLooper());

	static boolean isUiThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}

final class AdSettings {
}

final class AdSize {
}

final class AdRequestParams {
}

final class labelView {
}

final class paint {
}

final class bitmap {
}

final class scrollerTop {
}
