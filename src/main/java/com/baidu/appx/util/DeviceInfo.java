/*
 * Static helpers that read device and environment facts from Android system services, Build and
 * the display metrics of a given Context. Most string getters turn a null answer into an empty
 * string, while getAndroidId and getMacAddress pass the platform's value through unchanged.
 * isRooted also records its answer in the package-visible rootState.
 */
package com.baidu.appx.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 用工具类提供一些全局信息的方式，主要是一些“惯例”，不成规范。
 */
public class DeviceInfo {

	/**
	 * IMSI
	 */
	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String imsi = "";
		imsi = tm.getSubscriberId();
		if (imsi == null) {
			imsi = "";
		} 
		return imsi;
	}

	/**
	 * IMEI
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String imei = "";
		imei = tm.getDeviceId();
		if (imei == null) {
			imei = "";
		}
		return imei;
	}

	/**
	 * androidid
	 */
	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId;
	}

	/**
	 * mac
	 */
	@SuppressWarnings("deprecation")
	public static String getMacAddress(Context context) {
		String mac = "";
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi == null) {
			mac = "";
		} else {
			WifiInfo info = wifi.getConnectionInfo();
			if (info == null) {
				mac = "";
			} else {
				mac = info.getMacAddress();
			}
		}
		return mac;
	}

	public static int getScreenOrientation(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
	
		// 0 means portrait (taller than wide), 1 otherwise; a square screen such as 1080x1080
		// counts as 1, landscape.
		return height > width ? 0 : 1;
	}

	public static boolean isLandscape(Context context) {
		return getScreenOrientation(context) == 1;
	}
	
	public static int getScreenWidth(Context context) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static String getMncCode(Context context) {

		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		if (!TextUtils.isEmpty(operator)) {
			try {
				// The operator string is parsed from index 3 on: "46001" gives "01", parsed to 1
				// and returned as "1", so leading zeros are dropped. Strings shorter than four
				// characters or with a non-numeric tail end in the catch, and tails whose number
				// has more than three digits are rejected; both yield "".
				int code = Integer.parseInt(operator.substring(3));
				if (String.valueOf(code).length() <= 3) {
					return String.valueOf(code);
				}
			} catch (Exception e) {
			}
		}
		return "";
	}

	public static String getPhoneModel() {
		String phoneType = Build.MODEL;
		if (phoneType == null) {
			phoneType = "";
		}
		return phoneType;
	}

	public static String getOsVersion() {
		String fmVersion = Build.VERSION.RELEASE;
		if (fmVersion == null) {
			fmVersion = "";
		}
		return fmVersion;
	}
	
	/**
	 * -1 until isRooted first completes its check, then 0 or 1.
	 */
	static int rootState = -1;

	public static boolean isRooted() {
		
		boolean root = true;
		
		try {
            // Rooted means either su path exists; if the check throws, rootState keeps its
            // previous value, so a first call can return false with rootState still -1.
            if (!new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists()) {
            	rootState = 0;
            } else {
            	rootState = 1;
            }
        } catch (Exception e) {
        }
		
		root = rootState == 1 ? true : false;
        return root;
	}
}
