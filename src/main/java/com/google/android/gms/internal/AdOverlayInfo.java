/*
 * Carries the settings and callback objects for an ad overlay as a SafeParcelable so they can
 * travel inside an Intent. toIntent stores an instance in a one-entry Bundle under a fixed key,
 * and fromIntent reads it back from the same key. Each public constructor fills one fixed
 * combination of fields and sets its own overlayMode, leaving the other fields null, false or -1.
 * Across a parcel the listener objects travel as IBinder handles: the get...Binder methods wrap
 * each one with ObjectWrapper, and the package-private constructor unwraps such handles back into
 * typed objects. All fields are final, so an instance's settings do not change after construction.
 */
package com.google.android.gms.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapperFactory;

@Marker
public final class AdOverlayInfo implements SafeParcelable {
    /**
     * Parcelable requires a public static CREATOR field, and unparceling of this type goes through
     * it.
     */
    public static final AdOverlayInfoCreator CREATOR = new AdOverlayInfoCreator();
    public final AdEventListener adEventListener;
    public final AdRenderer adRenderer;
    public final String clickUrl;
    public final ExtraInfo extraInfo;
    public final InterstitialListener interstitialListener;
    public final String message;
    public final Stoppable overlayListener;
    /**
     * Each public constructor sets this to a fixed value: 4, 3, 3, 1 or 2, in order of appearance.
     * The IBinder constructor takes it as given. The two constructors that set 3 differ only in
     * whether message, or url and overlayTag, are filled.
     */
    public final int overlayMode;
    public final OverlayRequestParcel overlayRequest;
    public final String overlayTag;
    public final OverlayPolicy policy;
    public final PageListener pageListener;
    /**
     * The overlayRequest constructor sets this to -1; the other public constructors take the
     * caller's value.
     */
    public final int requestedOrientation;
    public final String url;
    public final boolean useCustomClose;
    /**
     * Every public constructor sets 4; only the IBinder constructor accepts another value.
     */
    public final int versionCode;
    public final VideoListener videoListener;

    /**
     * Rebuilds an instance from raw parcel values. Each listener arrives as an IBinder, passes
     * through ObjectWrapperFactory.asInterface and ObjectWrapper.unwrap, and is cast to its field
     * type. A handle that wraps the wrong kind of object therefore fails here with
     * ClassCastException. This step undoes the wrapping done by the get...Binder methods below.
     */
    AdOverlayInfo(int versionCode, OverlayRequestParcel overlayRequest, IBinder overlayListener, IBinder adEventListener, IBinder interstitialListener, IBinder adRenderer, String url, boolean useCustomClose, String overlayTag, IBinder videoListener, int requestedOrientation, int overlayMode, String message, OverlayPolicy policy, IBinder pageListener, String clickUrl, ExtraInfo extraInfo) {
        this.versionCode = versionCode;
        this.overlayRequest = overlayRequest;
        this.overlayListener = (Stoppable) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(overlayListener));
        this.adEventListener = (AdEventListener) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(adEventListener));
        this.interstitialListener = (InterstitialListener) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(interstitialListener));
        this.adRenderer = (AdRenderer) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(adRenderer));
        this.url = url;
        this.useCustomClose = useCustomClose;
        this.overlayTag = overlayTag;
        this.videoListener = (VideoListener) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(videoListener));
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = overlayMode;
        this.message = message;
        this.policy = policy;
        this.pageListener = (PageListener) ObjectWrapper.unwrap(ObjectWrapperFactory.asInterface(pageListener));
        this.clickUrl = clickUrl;
        this.extraInfo = extraInfo;
    }

    /**
     * Builds the overlayRequest-based variant with overlayMode 4 and requestedOrientation -1. It
     * has no renderer, interstitial or page listener, and no url, message or click data.
     */
    public AdOverlayInfo(OverlayRequestParcel overlayRequest, Stoppable overlayListener, AdEventListener adEventListener, VideoListener videoListener, OverlayPolicy policy) {
        this.versionCode = 4;
        this.overlayRequest = overlayRequest;
        this.overlayListener = overlayListener;
        this.adEventListener = adEventListener;
        this.interstitialListener = null;
        this.adRenderer = null;
        this.url = null;
        this.useCustomClose = false;
        this.overlayTag = null;
        this.videoListener = videoListener;
        this.requestedOrientation = -1;
        this.overlayMode = 4;
        this.message = null;
        this.policy = policy;
        this.pageListener = null;
        this.clickUrl = null;
        this.extraInfo = null;
    }

    /**
     * Mode 3 with a message: useCustomClose and orientation come from the caller, while url and
     * overlayTag stay null.
     */
    public AdOverlayInfo(Stoppable overlayListener, AdEventListener adEventListener, AdRenderer adRenderer, VideoListener videoListener, InterstitialListener interstitialListener, boolean useCustomClose, int requestedOrientation, String message, OverlayPolicy policy, PageListener pageListener) {
        this.versionCode = 4;
        this.overlayRequest = null;
        this.overlayListener = overlayListener;
        this.adEventListener = adEventListener;
        this.interstitialListener = interstitialListener;
        this.adRenderer = adRenderer;
        this.url = null;
        this.useCustomClose = useCustomClose;
        this.overlayTag = null;
        this.videoListener = videoListener;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 3;
        this.message = message;
        this.policy = policy;
        this.pageListener = pageListener;
        this.clickUrl = null;
        this.extraInfo = null;
    }

    /**
     * Mode 3 with a url and an overlayTag instead of a message; otherwise it fills the same fields
     * as the message variant.
     */
    public AdOverlayInfo(Stoppable overlayListener, AdEventListener adEventListener, AdRenderer adRenderer, VideoListener videoListener, InterstitialListener interstitialListener, boolean useCustomClose, int requestedOrientation, String overlayTag, String url, OverlayPolicy policy, PageListener pageListener) {
        this.versionCode = 4;
        this.overlayRequest = null;
        this.overlayListener = overlayListener;
        this.adEventListener = adEventListener;
        this.interstitialListener = interstitialListener;
        this.adRenderer = adRenderer;
        this.url = url;
        this.useCustomClose = useCustomClose;
        this.overlayTag = overlayTag;
        this.videoListener = videoListener;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 3;
        this.message = null;
        this.policy = policy;
        this.pageListener = pageListener;
        this.clickUrl = null;
        this.extraInfo = null;
    }

    /**
     * Mode 1 is the only public constructor that sets clickUrl and extraInfo. It leaves adRenderer
     * null and always sets useCustomClose to false.
     */
    public AdOverlayInfo(Stoppable overlayListener, AdEventListener adEventListener, VideoListener videoListener, InterstitialListener interstitialListener, int requestedOrientation, OverlayPolicy policy, String clickUrl, ExtraInfo extraInfo) {
        this.versionCode = 4;
        this.overlayRequest = null;
        this.overlayListener = overlayListener;
        this.adEventListener = adEventListener;
        this.interstitialListener = interstitialListener;
        this.adRenderer = null;
        this.url = null;
        this.useCustomClose = false;
        this.overlayTag = null;
        this.videoListener = videoListener;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 1;
        this.message = null;
        this.policy = policy;
        this.pageListener = null;
        this.clickUrl = clickUrl;
        this.extraInfo = extraInfo;
    }

    /**
     * Mode 2 is like mode 1 but takes useCustomClose from the caller and carries no click data.
     */
    public AdOverlayInfo(Stoppable overlayListener, AdEventListener adEventListener, VideoListener videoListener, InterstitialListener interstitialListener, boolean useCustomClose, int requestedOrientation, OverlayPolicy policy) {
        this.versionCode = 4;
        this.overlayRequest = null;
        this.overlayListener = overlayListener;
        this.adEventListener = adEventListener;
        this.interstitialListener = interstitialListener;
        this.adRenderer = null;
        this.url = null;
        this.useCustomClose = useCustomClose;
        this.overlayTag = null;
        this.videoListener = videoListener;
        this.requestedOrientation = requestedOrientation;
        this.overlayMode = 2;
        this.message = null;
        this.policy = policy;
        this.pageListener = null;
        this.clickUrl = null;
        this.extraInfo = null;
    }

    public static AdOverlayInfo fromIntent(Intent intent) {
        AdOverlayInfo adOverlayInfo = null;
        try {
            // Any failure ends in the catch, and the method returns null instead of throwing. This
            // covers a null intent and a missing extra, since getBundleExtra then returns null and
            // setClassLoader throws.
            Bundle bundleExtra = intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
            // The Bundle needs this class loader to instantiate AdOverlayInfo when it unparcels
            // the entry; without it the lookup can fail to find the class.
            bundleExtra.setClassLoader(AdOverlayInfo.class.getClassLoader());
            adOverlayInfo = (AdOverlayInfo) bundleExtra.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
        } catch (Exception e) {
            // a missing or unreadable extra yields null
        }
        return adOverlayInfo;
    }

    public static void toIntent(Intent intent, AdOverlayInfo adOverlayInfo) {
        // The capacity is 1 because the bundle holds a single entry. The key must match the one
        // fromIntent reads, or the round trip returns null.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfo);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
    }

    IBinder getOverlayListenerBinder() {
        // Wraps the listener so it can cross the parcel as a binder; the IBinder constructor
        // unwraps it on the other side. The other get...Binder methods do the same for their
        // fields.
        return ObjectWrapper.wrap(this.overlayListener).asBinder();
    }

    IBinder getAdEventListenerBinder() {
        return ObjectWrapper.wrap(this.adEventListener).asBinder();
    }

    IBinder getInterstitialListenerBinder() {
        return ObjectWrapper.wrap(this.interstitialListener).asBinder();
    }

    IBinder getAdRendererBinder() {
        return ObjectWrapper.wrap(this.adRenderer).asBinder();
    }

    @Override
    public int describeContents() {
        // No file descriptors are contained, so no special content flags are reported.
        return 0;
    }

    IBinder getPageListenerBinder() {
        return ObjectWrapper.wrap(this.pageListener).asBinder();
    }

    IBinder getVideoListenerBinder() {
        return ObjectWrapper.wrap(this.videoListener).asBinder();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Delegates serialization to AdOverlayInfoCreator.writeToParcel, passing the flags through
        // unchanged.
        AdOverlayInfoCreator.writeToParcel(this, out, flags);
    }
}
