package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.StyleableAttrs;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.internal.FeatureFlags;
import com.google.android.gms.maps.internal.NullableBooleanCodec;
import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions implements SafeParcelable {
	public static final MapOptionsCreator CREATOR = new MapOptionsCreator();
	private CameraPosition camera;
	private Boolean liteMode;
	private int mapType = -1;
	private Boolean uiCompass;
	private Boolean uiMapToolbar;
	private Boolean uiRotateGestures;
	private Boolean uiScrollGestures;
	private Boolean uiTiltGestures;
	private Boolean uiZoomControls;
	private Boolean uiZoomGestures;
	private Boolean useViewLifecycle;
	private final int versionCode;
	private Boolean zOrderOnTop;

	public GoogleMapOptions() {
		this.versionCode = 1;
	}

	GoogleMapOptions(int versionCode, byte zOrderOnTop, byte useViewLifecycle,
			int mapType, CameraPosition camera, byte zoomControlsEnabled,
			byte compassEnabled, byte scrollGesturesEnabled,
			byte zoomGesturesEnabled, byte tiltGesturesEnabled,
			byte rotateGesturesEnabled, byte liteMode,
			byte uiMapToolbarEnabled) {
		this.versionCode = versionCode;
		this.zOrderOnTop = NullableBooleanCodec.fromByte(zOrderOnTop);
		this.useViewLifecycle = NullableBooleanCodec.fromByte(useViewLifecycle);
		this.mapType = mapType;
		this.camera = camera;
		this.uiZoomControls = NullableBooleanCodec
				.fromByte(zoomControlsEnabled);
		this.uiCompass = NullableBooleanCodec.fromByte(compassEnabled);
		this.uiScrollGestures = NullableBooleanCodec
				.fromByte(scrollGesturesEnabled);
		this.uiZoomGestures = NullableBooleanCodec
				.fromByte(zoomGesturesEnabled);
		this.uiTiltGestures = NullableBooleanCodec
				.fromByte(tiltGesturesEnabled);
		this.uiRotateGestures = NullableBooleanCodec
				.fromByte(rotateGesturesEnabled);
		this.liteMode = NullableBooleanCodec.fromByte(liteMode);
		this.uiMapToolbar = NullableBooleanCodec.fromByte(uiMapToolbarEnabled);
	}

	public static GoogleMapOptions createFromAttributes(Context context,
			AttributeSet attrs) {
		GoogleMapOptions mapOptions = null;
		if (attrs != null) {
			TypedArray a = context.getResources().obtainAttributes(attrs,
					StyleableAttrs.MapAttrs);
			mapOptions = new GoogleMapOptions();
			if (a.hasValue(StyleableAttrs.MapAttrs_mapType)) {
				mapOptions.setMapType(a
						.getInt(StyleableAttrs.MapAttrs_mapType, -1));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_zOrderOnTop)) {
				mapOptions
						.setZOrderOnTop(a
								.getBoolean(StyleableAttrs.MapAttrs_zOrderOnTop,
										false));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_useViewLifecycle)) {
				mapOptions
						.setUseViewLifecycle(a
								.getBoolean(StyleableAttrs.MapAttrs_useViewLifecycle,
										false));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiCompass)) {
				mapOptions.setCompassEnabled(a
						.getBoolean(StyleableAttrs.MapAttrs_uiCompass,
								true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiRotateGestures)) {
				mapOptions
						.setRotateGesturesEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiRotateGestures,
										true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiScrollGestures)) {
				mapOptions
						.setScrollGesturesEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiScrollGestures,
										true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiTiltGestures)) {
				mapOptions
						.setTiltGesturesEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiTiltGestures,
										true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiZoomGestures)) {
				mapOptions
						.setZoomGesturesEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiZoomGestures,
										true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiZoomControls)) {
				mapOptions
						.setZoomControlsEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiZoomControls,
										true));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_liteMode)) {
				mapOptions.setLiteMode(a.getBoolean(
						StyleableAttrs.MapAttrs_liteMode, false));
			}
			if (a.hasValue(StyleableAttrs.MapAttrs_uiMapToolbar)) {
				mapOptions
						.setMapToolbarEnabled(a
								.getBoolean(StyleableAttrs.MapAttrs_uiMapToolbar,
										true));
			}
			mapOptions.setCamera(CameraPosition.createFromAttributes(context, attrs));
			a.recycle();
		}
		return mapOptions;
	}

	int getVersionCode() {
		return this.versionCode;
	}

	public GoogleMapOptions setMapType(int mapType) {
		this.mapType = mapType;
		return this;
	}

	public GoogleMapOptions setCamera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}

	public GoogleMapOptions setZOrderOnTop(boolean zOrderOnTop) {
		this.zOrderOnTop = Boolean.valueOf(zOrderOnTop);
		return this;
	}

	byte getZOrderOnTopByte() {
		return NullableBooleanCodec.toByte(this.zOrderOnTop);
	}

	public GoogleMapOptions setUseViewLifecycle(boolean useViewLifecycle) {
		this.useViewLifecycle = Boolean.valueOf(useViewLifecycle);
		return this;
	}

	byte getUseViewLifecycleByte() {
		return NullableBooleanCodec.toByte(this.useViewLifecycle);
	}

	public GoogleMapOptions setZoomControlsEnabled(boolean enabled) {
		this.uiZoomControls = Boolean.valueOf(enabled);
		return this;
	}

	byte getZoomControlsByte() {
		return NullableBooleanCodec.toByte(this.uiZoomControls);
	}

	public GoogleMapOptions setCompassEnabled(boolean enabled) {
		this.uiCompass = Boolean.valueOf(enabled);
		return this;
	}

	public int describeContents() {
		return 0;
	}

	byte getCompassByte() {
		return NullableBooleanCodec.toByte(this.uiCompass);
	}

	public GoogleMapOptions setScrollGesturesEnabled(
			boolean enabled) {
		this.uiScrollGestures = Boolean.valueOf(enabled);
		return this;
	}

	byte getScrollGesturesByte() {
		return NullableBooleanCodec.toByte(this.uiScrollGestures);
	}

	public GoogleMapOptions setZoomGesturesEnabled(
			boolean enabled) {
		this.uiZoomGestures = Boolean.valueOf(enabled);
		return this;
	}

	byte getZoomGesturesByte() {
		return NullableBooleanCodec.toByte(this.uiZoomGestures);
	}

	public GoogleMapOptions setTiltGesturesEnabled(
			boolean enabled) {
		this.uiTiltGestures = Boolean.valueOf(enabled);
		return this;
	}

	byte getTiltGesturesByte() {
		return NullableBooleanCodec.toByte(this.uiTiltGestures);
	}

	public GoogleMapOptions setRotateGesturesEnabled(
			boolean enabled) {
		this.uiRotateGestures = Boolean.valueOf(enabled);
		return this;
	}

	byte getRotateGesturesByte() {
		return NullableBooleanCodec.toByte(this.uiRotateGestures);
	}

	public GoogleMapOptions setLiteMode(boolean enabled) {
		this.liteMode = Boolean.valueOf(enabled);
		return this;
	}

	byte getLiteModeByte() {
		return NullableBooleanCodec.toByte(this.liteMode);
	}

	public GoogleMapOptions setMapToolbarEnabled(boolean enabled) {
		this.uiMapToolbar = Boolean.valueOf(enabled);
		return this;
	}

	byte getMapToolbarByte() {
		return NullableBooleanCodec.toByte(this.uiMapToolbar);
	}

	public int getMapType() {
		return this.mapType;
	}

	public CameraPosition getCamera() {
		return this.camera;
	}

	public void writeToParcel(Parcel out, int flags) {
		if (FeatureFlags.isEnabled()) {
			MapOptionsWriter.writeMapOptions(this, out, flags);
		} else {
			MapOptionsCreator.writeMapOptions(this, out, flags);
		}
	}
}
