/*
 * Styleable attribute tables: each int array lists attribute IDs, and each matching int constant
 * gives one attribute's position in that array. Reading a value means indexing the array by the
 * constant.
 */
package com.google.android.gms;

/** Constants corresponding to styleable attributes. */
public final class StyleableAttrs {
	/**
	 * Each index constant below is a position in the array with the same prefix, so
	 * AdsAttrs_adUnitId (2) selects 2130772001.
	 */
	public static final int[] AdsAttrs = new int[]{2130771999, 2130772000, 2130772001};
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;
	public static final int[] LoadingImageView =
			new int[]{2130772019, 2130772020, 2130772021};
	public static final int LoadingImageView_circleCrop =
			2;
	/**
	 * LoadingImageView indices run opposite to declaration order: imageAspectRatioAdjust (0) maps
	 * to 2130772019, and circleCrop (2) maps to 2130772021.
	 */
	public static final int LoadingImageView_imageAspectRatio =
			1;
	public static final int LoadingImageView_imageAspectRatioAdjust =
			0;
	public static final int[] MapAttrs = new int[]{2130772022, 2130772023, 2130772024, 2130772025,
			2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
			2130772033, 2130772034, 2130772035, 2130772036, 2130772037};
	/**
	 * The sixteen MapAttrs indices use each value from 0 to 15 once; mapType takes 0 and
	 * uiMapToolbar takes the last slot, 15.
	 */
	public static final int MapAttrs_cameraBearing =
			1;
	public static final int MapAttrs_cameraTargetLat =
			2;
	public static final int MapAttrs_cameraTargetLng =
			3;
	public static final int MapAttrs_cameraTilt =
			4;
	public static final int MapAttrs_cameraZoom =
			5;
	public static final int MapAttrs_liteMode =
			6;
	public static final int MapAttrs_mapType =
			0;
	public static final int MapAttrs_uiCompass =
			7;
	public static final int MapAttrs_uiMapToolbar =
			15;
	public static final int MapAttrs_uiRotateGestures =
			8;
	public static final int MapAttrs_uiScrollGestures =
			9;
	public static final int MapAttrs_uiTiltGestures =
			10;
	public static final int MapAttrs_uiZoomControls =
			11;
	public static final int MapAttrs_uiZoomGestures =
			12;
	public static final int MapAttrs_useViewLifecycle =
			13;
	public static final int MapAttrs_zOrderOnTop =
			14;
}
