// Stands in for the app's content server: one HTTP request, its path without extension and its parameters.
package server;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
	public final String method, path;
	/** Query and form parameters; names match case-insensitively (the app sends both ItemID and ItemId). */
	public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	public final byte[] body;
	public final Map<String, byte[]> files = new HashMap<>();

	Request(String method, URI uri, String contentType, byte[] body) {
		this.method = method;
		this.path = uri.getPath().replaceFirst("\\.[^./]*$", "");
		this.body = body;
		parse(uri.getRawQuery());
		String type = contentType == null ? "" : contentType.toLowerCase();
		if (type.startsWith("application/x-www-form-urlencoded"))
			parse(new String(body, StandardCharsets.UTF_8));
		else if (type.startsWith("multipart/form-data"))
			parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
	}

	public String param(String name) {
		return params.get(name);
	}

	private void parse(String query) {
		if (query == null)
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty())
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			return s;
		}
	}

	/** Text parts become params, parts with a filename become files. */
	private void parseMultipart(String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0)
				continue;
			String head = part.substring(0, end);
			String data = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			String name = attribute(head, "name"), file = attribute(head, "filename");
			if (name == null)
				continue;
			if (file != null)
				files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
			else
				params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	private static String attribute(String head, String name) {
		Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}
}
