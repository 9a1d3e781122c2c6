// Stands in for the app's content server: a small HTTP server on 127.0.0.1:18226 answering from its data files.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ContentServer {
	public static final int PORT = 18226;
	/** One HTTP server per JVM; Robolectric's sandboxes each start their own instance, the last started answers. */
	private static final String SHARED = "server.ContentServer.http";
	private static ContentServer running;
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, JSONObject> data = new HashMap<>();

	public interface Route {
		Object answer(Request request) throws Exception;
	}

	private ContentServer() throws IOException {
		route("/utility/ImageShow", request -> resource("server/img/" + request.param("U").replaceFirst(".*[?&]U=", "").replaceFirst("[?&#].*", "").replaceFirst(".*/", "")));
		CorePaths.register(this);
		AccountPaths.register(this);
		LauncherPaths.register(this);
		ShopOrderPaths.register(this);
		ContentPaths.register(this);
		ListsPaths.register(this);
		ShopServicePaths.register(this);
		ShopProductPaths.register(this);
		HttpServer shared = (HttpServer) System.getProperties().get(SHARED);
		if (shared == null) {
			shared = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			shared.start();
			System.getProperties().put(SHARED, shared);
		}
		http = shared;
	}

	public static synchronized ContentServer start() {
		if (running == null) {
			try {
				running = new ContentServer();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		Object owner = System.getProperties().get(SHARED + ".owner");
		if (owner != running) { // this sandbox's instance answers from now on
			if (owner != null)
				running.http.removeContext("/");
			running.http.createContext("/", running::handle);
			System.getProperties().put(SHARED + ".owner", running);
		}
		return running;
	}

	public static void main(String[] args) {
		start();
		System.out.println("Content server at http://127.0.0.1:" + PORT);
	}

	public void stop() {
		synchronized (ContentServer.class) {
			http.stop(0);
			System.getProperties().remove(SHARED);
			System.getProperties().remove(SHARED + ".owner");
			running = null;
		}
	}

	public synchronized void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The live data of server/data/NAME.json, loaded on first use; changes stay for later requests. */
	public synchronized JSONObject data(String name) {
		if (!data.containsKey(name)) {
			try {
				data.put(name, new JSONObject(new String(resource("server/data/" + name + ".json"), StandardCharsets.UTF_8)));
			} catch (Exception e) {
				throw new IllegalStateException("Cannot load data " + name, e);
			}
		}
		return data.get(name);
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = ContentServer.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			throw new FileNotFoundException(name);
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type;
		byte[] out;
		try {
			Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI(),
					exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
			Object answer;
			synchronized (this) {
				Route route = routes.get(request.path);
				answer = route == null ? null : route.answer(request);
			}
			if (answer == null) {
				status = 404;
				out = ("No path " + request.path).getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=utf-8";
			} else if (answer instanceof byte[]) {
				out = (byte[]) answer;
				type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
				if (type == null)
					type = "application/octet-stream";
			} else {
				out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
				type = (answer instanceof JSONObject || answer instanceof JSONArray ? "application/json" : "text/html") + "; charset=utf-8";
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e.getMessage() != null ? e.getMessage() : e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}
}
