package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * A packet from the push server: its command (1 login answer, 2 heartbeat answer, 3 pushed
 * message, 4 answer to getMsg) as a short, the body's length as a short, then the body, a UTF-8
 * JSON object (all in network order).
 */
public final class PushMessage {
	public short cmdId;
	public final Body body = new Body();

	public static final class Body {
		/** Where the push came from; "" when not told. */
		public String sourceIp = "";
		public int redirectFlag;
		public String redirectIp;
		public int redirectPort;
		/** The pushed message; null when the packet carries none. */
		public ContentInfo notice;
	}

	public final void parse(byte[] buffer) throws JSONException, UnsupportedEncodingException {
		ByteBuffer in = ByteBuffer.wrap(buffer);
		// ByteBuffer reads big-endian by default, matching the network order.
		cmdId = in.getShort();
		// The mask reads the length as unsigned, 0 to 65535; without it a length above 32767 would
		// turn negative.
		int length = in.getShort() & 0xffff;
		// The body starts after the 4-byte header and buffer must hold 4 + length bytes; a zero
		// length parses as {} so every field gets its default.
		JSONObject o = new JSONObject(length == 0 ? "{}" : new String(buffer, 4, length, "UTF-8"));
		body.sourceIp = o.optString("SourceIP");
		body.redirectFlag = o.optInt("RedirectFlag");
		body.redirectIp = o.optString("RedirectIP");
		body.redirectPort = o.optInt("RedirectPort");
		JSONObject n = o.optJSONObject("Notice");
		if (n != null) {
			body.notice = new ContentInfo();
			body.notice.scid = n.optInt("SCID");
			body.notice.softId = n.optInt("SoftID");
			body.notice.newLastID = n.optLong("NewLastID");
			body.notice.newContent = n.optString("NewContent");
			body.notice.zhuiType = n.optInt("ZhuiType");
			body.notice.zhuiID = n.optInt("ZhuiID");
		}
	}
}
