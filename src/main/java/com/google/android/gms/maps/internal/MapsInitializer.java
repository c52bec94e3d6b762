package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.ServicesNotAvailableException;

/** Loads the map renderer's creator (class {@value #CREATOR_CLASS}) once, through the context's class loader. */
public final class MapsInitializer {
	static final String CREATOR_CLASS = "com.google.android.gms.maps.internal.CreatorImpl";
	private static ICreator creator;

	private MapsInitializer() {
	}

	public static synchronized ICreator getCreator(Context context) throws ServicesNotAvailableException {
		if (creator == null) {
			try {
				creator = (ICreator) context.getClassLoader().loadClass(CREATOR_CLASS).newInstance();
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
				throw new ServicesNotAvailableException("no map renderer: " + e);
			}
		}
		return creator;
	}
}
