package com.baidu.appx.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

public class InstalledApps {

	public static ArrayList<PackageInfo> getInstalledPackages(Context context) {
		if (context == null) {
			return new ArrayList<PackageInfo>();
		}
		return new ArrayList<PackageInfo>(context.getPackageManager().getInstalledPackages(0));
	}
}
