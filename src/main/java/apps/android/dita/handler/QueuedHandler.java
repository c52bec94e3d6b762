package apps.android.dita.handler;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * Handler that keeps copies of incoming messages while paused and resends them once the queue is flushed.
 */
public abstract class QueuedHandler extends Handler {

	private boolean paused;

	/**
	 * Messages are resent in arrival order.
	 */
	final Vector<Message> pending = new Vector<Message>();

	public final void flushQueue() {
		paused = false;

		// Resent messages pass through handleMessage again, so pausing before they arrive queues
		// them once more.
		while (pending.size() > 0) {
			final Message m = pending.elementAt(0);
			pending.removeElementAt(0);
			sendMessage(m);
		}
	}

	public final void pause() {
		paused = true;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (paused) {
			if (shouldQueue(msg)) {
				final Message m = new Message();
				// The copy is needed because the original Message is recycled after handleMessage
				// returns.
				m.copyFrom(msg);
				pending.add(m);
			}
		} else {
			processMessage(msg);
		}
	}

	protected abstract boolean shouldQueue(Message msg);

	protected abstract void processMessage(Message msg);
}
