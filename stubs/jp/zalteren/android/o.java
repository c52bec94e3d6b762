package jp.zalteren.android;

import android.content.Context;

import jp.zalteren.android.event.Listener;

/**
 * Stand-in for the icon-ad SDK's icon ad set (jp.zalteren.android.o, obfuscated name): new o(context,
 * publisherId), a(listener), a(iconView), b() to load. It loads no ads and never calls the listener,
 * so the icon views stay empty.
 */
public class o {

	public o(Context context, String publisherId) {
	}

	public void a(Listener<?> listener) {
	}

	public void a(ZalterenIconView iconView) {
	}

	public void b() {
	}
}
