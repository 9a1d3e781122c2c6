package unnamed;

import java.util.Calendar;

/**
 * A pushed message asked for by id (getMsg) whose answer has not come yet; asked again on each
 * heartbeat answer.
 */
public final class PendingMessage {
	public final long messageId;
	public int sendTime;

	public PendingMessage(long messageId) {
		this.messageId = messageId;
		// Whole seconds since the epoch, so the value fits an int.
		sendTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
	}
}
