package jp.zalteren.android.event;

import java.util.EventListener;

/**
 * A generic <code>Listener</code> for event notification.
 * 
 * @param <T> the event that is broadcast by this event listener
 */
public interface Listener<T> extends EventListener {
	/**
	 * Receives each event exactly as it was dispatched.
	 */
	void onEvent(T event);
}
