package jp.zalteren.android.event;

import java.util.ArrayList;

/**
 * A helper class that maintains a list of listeners and provides an interface
 * to launching event notifications.
 */
public class Notifier<T> {

	private final ArrayList<Listener<T>> listeners =
			new ArrayList<Listener<T>>();
	
	protected void dispatch(T event) {
		// Listeners run in list order while the list's lock is held.
		synchronized (listeners) {
			for (Listener<T> listener : listeners)
				listener.onEvent(event);
		}
	}
}
