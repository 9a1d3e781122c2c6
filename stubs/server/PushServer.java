// Stands in for the push server: a UDP server on loopback that keeps each device's address and pushes the messages it is given.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A packet is its command as a short, the body's length as a short, then the body. A device sends
 * 1 login, 2 heartbeat, 3 with a message id (received), 4 with a message id (send it); the server
 * answers 1 and 2 with a JSON body (no redirect), pushes 3 with the message and answers 4 with it.
 */
public final class PushServer implements Runnable {
	private static PushServer running;
	private final DatagramSocket socket;
	private final Set<SocketAddress> devices = new LinkedHashSet<>();
	private final Map<Long, JSONObject> messages = new HashMap<>();
	/** Pushed messages no device has reported received yet. */
	private final Set<Long> waiting = new TreeSet<>();

	private PushServer() throws IOException {
		socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "PushServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Idempotent: one push server per class loader, on a free port of loopback. */
	public static synchronized PushServer start() {
		if (running == null) {
			try {
				running = new PushServer();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return running;
	}

	public String host() {
		return socket.getLocalAddress().getHostAddress();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public synchronized JSONArray waiting() {
		return new JSONArray(waiting);
	}

	/** Pushes notice (its NewLastID is the message id) to every device that has been heard from. */
	public synchronized void push(JSONObject notice) throws IOException, JSONException {
		long id = notice.getLong("NewLastID");
		messages.put(id, notice);
		waiting.add(id);
		for (SocketAddress device : devices)
			send(device, 3, new JSONObject().put("SourceIP", host()).put("Notice", notice));
	}

	@Override
	public void run() {
		byte[] buffer = new byte[2048];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				answer(packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private synchronized void answer(DatagramPacket packet) throws IOException, JSONException {
		ByteBuffer in = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
		short cmd = in.getShort();
		in.getShort();
		SocketAddress device = packet.getSocketAddress();
		devices.add(device);
		if (cmd == 1)
			send(device, 1, new JSONObject().put("RedirectFlag", 0));
		else if (cmd == 2)
			send(device, 2, new JSONObject());
		else if (cmd == 3)
			waiting.remove(in.getLong());
		else if (cmd == 4 && messages.containsKey(in.getLong(4)))
			send(device, 4, new JSONObject().put("Notice", messages.get(in.getLong(4))));
	}

	private void send(SocketAddress device, int cmd, JSONObject body) throws IOException {
		byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
		byte[] packet = ByteBuffer.allocate(4 + data.length).putShort((short) cmd).putShort((short) data.length).put(data).array();
		socket.send(new DatagramPacket(packet, packet.length, device));
	}
}
