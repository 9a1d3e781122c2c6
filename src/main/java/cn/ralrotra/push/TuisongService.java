package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Vector;

import cn.ralrotra.client2226678.main;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ImageUrlBuilder;
import unnamed.PendingMessage;
import unnamed.PushMessage;
import unnamed.PushReceiverThread;

/**
 * The app's push service: binds the device token at /apns/Bind, whose answer names the push
 * server and the messages waiting for the device, keeps a UDP socket to that server (login, the
 * waiting messages asked for by id, then a heartbeat) and lets PushReceiverThread turn each pushed
 * message into the broadcast that BootReceiver shows as a notification.
 * A packet to the server is its command as a short, the data's length as a short, then the data.
 */
public class TuisongService extends Service implements Runnable {
	/**
	 * Pause between heartbeats, which are command 2 with no data.
	 */
	private static final long HEARTBEAT_MILLIS = 30000;
	/** Whether the last message came from another machine than this device. */
	public static boolean isRemotePush;
	/** The PendingMessages asked for by id whose answer has not come yet. */
	public static Vector pendingMessages = new Vector();
	/**
	 * Volatile because onDestroy clears it on the main thread while the worker reads it.
	 */
	private volatile boolean running;
	private DatagramSocket socket;
	/** The push server: first the one /apns/Bind names, then wherever it redirects. */
	private byte[] redirectIp;
	private int redirectPort;
	private long lastId;

	public static boolean isRunning(TuisongService service) {
		return service.running;
	}

	public static DatagramSocket getSocket(TuisongService service) {
		return service.socket;
	}

	public static byte[] getRedirectIp(TuisongService service) {
		return service.redirectIp;
	}

	public static void setRedirectIp(TuisongService service, byte[] ip) {
		service.redirectIp = ip;
	}

	public static void setRedirectPort(TuisongService service, int port) {
		service.redirectPort = port;
	}

	public static long getLastId(TuisongService service) {
		return service.lastId;
	}

	public static void setLastId(TuisongService service, long id) {
		service.lastId = id;
	}

	/**
	 * Sends command cmd to the push server with data, or with the id of the reply's message when
	 * acknowledging one; pending keeps the message id in data among the pending messages until
	 * its answer comes.
	 */
	public static void sendMessage(TuisongService service, short cmd, byte[] data, boolean pending, PushMessage reply)
			throws IOException {
		// A reply replaces any data passed in.
		if (reply != null)
			data = ImageUrlBuilder.longToBytes(reply.body.notice.newLastID);
		if (data == null)
			data = new byte[0];
		if (pending) {
			// With pending, data must hold at least 8 bytes; its first 8, read big-endian, are the
			// id.
			long id = ByteBuffer.wrap(data).getLong();
			synchronized (pendingMessages) {
				boolean asked = false;
				// An id already waiting is not added again, but the packet is still sent.
				for (Object message : pendingMessages)
					asked |= ((PendingMessage) message).messageId == id;
				if (!asked)
					pendingMessages.add(new PendingMessage(id));
			}
		}
		// Eight bytes of data give a 12-byte packet: command, length 8, data. A length above 32767
		// does not fit the short.
		byte[] packet = ByteBuffer.allocate(4 + data.length).putShort(cmd).putShort((short) data.length).put(data).array();
		// Host and port are read at each send, so a redirect applies to later packets.
		service.socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByAddress(service.redirectIp),
				service.redirectPort));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start spawns the worker; START_STICKY asks the system to restart the
		// service if it is killed.
		if (!running) {
			running = true;
			new Thread(this).start();
		}
		return START_STICKY;
	}

	/** Binds, logs in with the token, asks for the waiting messages, then beats until stopped. */
	@Override
	public void run() {
		try {
			JSONObject bind = new JSONObject(HttpClient.request(this, AppConfig.getBaseUrl(this, "") + "/apns/Bind."
					+ AppConfig.pageExtension + "?TOKEN=" + main.tsid + AppConfig.getCommonParams(this), 0, false, true));
			redirectIp = InetAddress.getByName(bind.getString("Host")).getAddress();
			redirectPort = bind.getInt("Port");
			// The socket must exist before the receiver thread starts and before the first send.
			socket = new DatagramSocket();
			new PushReceiverThread(this).start();
			// Login, command 1, carries the token as UTF-8 text.
			sendMessage(this, (short) 1, String.valueOf(main.tsid).getBytes("UTF-8"), false, null);
			JSONArray waiting = bind.getJSONArray("MsgIDs");
			for (int i = 0; i < waiting.length(); i++)
				sendMessage(this, (short) 4, ImageUrlBuilder.longToBytes(waiting.getLong(i)), true, null);
			while (running) {
				Thread.sleep(HEARTBEAT_MILLIS);
				sendMessage(this, (short) 2, null, false, null);
			}
		} catch (Exception e) {
			// When onDestroy has closed the socket, the resulting exception is expected and passes
			// silently. Any other failure stops the service.
			if (running) {
				ImageUrlBuilder.logError("TuisongService", "push connection failed", e);
				stopSelf();
			}
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		if (socket != null)
			socket.close();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}
}
