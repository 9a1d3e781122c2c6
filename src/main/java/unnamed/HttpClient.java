package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP requests to the content server: text (JSON) answers, bitmaps, files and multipart uploads.
 * An HTTP error status throws ApiException, a failed connection IOException.
 */
public final class HttpClient {
	/**
	 * This text must not occur in any part's bytes, because it marks where each part ends.
	 */
	private static final String BOUNDARY = "----RalrotraUpload7d9";

	/**
	 * Sends url and returns the answer text. method 0 is GET; any other POSTs the query string as a
	 * form. encode escapes the spaces and non-ASCII characters the caller left raw; quick uses short
	 * timeouts.
	 */
	public static String request(Context context, String url, int method, boolean encode, boolean quick)
			throws IOException, ApiException {
		// Encoding happens before the split at '?', so a POST body carries the escaped query.
		if (encode)
			url = encode(url);
		int query = url.indexOf('?');
		// With no '?' there is nothing to post, so even a non-zero method is sent as a GET.
		if (method == 0 || query < 0)
			return new String(read(open(url, quick)), "UTF-8");
		HttpURLConnection connection = open(url.substring(0, query), quick);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The query string becomes the form body as it is, so it must already be form-encoded.
		send(connection, url.substring(query + 1).getBytes("UTF-8"));
		return new String(read(connection), "UTF-8");
	}

	public static Bitmap downloadBitmap(Context context, String url) throws IOException, ApiException {
		byte[] data = read(open(url, false));
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// decodeByteArray gives null for bytes it cannot read as an image.
		if (bitmap == null)
			throw new IOException("Not an image: " + url);
		return bitmap;
	}

	/** Saves the answer to url in the file path and returns the path. */
	public static String downloadFile(Context context, String url, String path) throws IOException, ApiException {
		byte[] data = read(open(url, false));
		// getAbsoluteFile gives a bare file name a parent. Parent folders are made first, and an
		// existing file at path is overwritten.
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return path;
	}

	/** POSTs the files as multipart/form-data to url with query as its query string; returns the answer text. */
	public static String uploadFiles(Context context, String url, String query, UploadFile[] files)
			throws IOException, ApiException {
		return uploadFiles(context, url, query, files, null, null, null);
	}

	/**
	 * The same, telling item (when not null) the share sent in percent as progress, up to 99 until
	 * the answer comes, and redrawing adapter through handler after each part.
	 */
	public static String uploadFiles(Context context, String url, String query, UploadFile[] files,
			final android.os.Handler handler, final android.widget.BaseAdapter adapter, AlbumMediaItem item)
			throws IOException, ApiException {
		HttpURLConnection connection = open(url + "?" + query, false);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			// Each part is the boundary line, its headers, a blank line, the data, then CRLF.
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName
					+ "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n")
					.getBytes("UTF-8"));
			// A part with null data is sent empty.
			if (file.data != null)
				body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries two extra dashes.
		body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		// Without an item the body goes out in one write, with no progress.
		if (item == null) {
			send(connection, body.toByteArray());
			return new String(read(connection), "UTF-8");
		}
		byte[] data = body.toByteArray();
		connection.setDoOutput(true);
		// Fixed-length streaming sends chunks as they are written instead of buffering the whole
		// body, so progress follows real sending.
		connection.setFixedLengthStreamingMode(data.length);
		OutputStream out = connection.getOutputStream();
		try {
			for (int sent = 0; sent < data.length;) {
				// The body goes out in 8 KB chunks: 20000 bytes are sent as 8192, 8192 and 3616.
				int n = Math.min(8192, data.length - sent);
				out.write(data, sent, n);
				sent += n;
				// Long arithmetic avoids overflow on large bodies, and the value never passes 99
				// while sending: 8192 of 20000 gives 40.
				item.progress = (int) (sent * 99L / data.length);
				// One post per chunk, so the adapter is redrawn on the handler's thread.
				handler.post(new Runnable() {
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});
			}
		} finally {
			out.close();
		}
		return new String(read(connection), "UTF-8");
	}

	private static HttpURLConnection open(String url, boolean quick) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Quick means 5 s to connect and 10 s to read; otherwise 20 s and 60 s.
		connection.setConnectTimeout(quick ? 5000 : 20000);
		connection.setReadTimeout(quick ? 10000 : 60000);
		return connection;
	}

	private static void send(HttpURLConnection connection, byte[] body) throws IOException {
		connection.setDoOutput(true);
		connection.setFixedLengthStreamingMode(body.length);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
	}

	private static byte[] read(HttpURLConnection connection) throws IOException, ApiException {
		try {
			// getResponseCode sends the request if needed and waits for the status.
			int status = connection.getResponseCode();
			// Any 4xx or 5xx status throws ApiException with the status and the error body, or the
			// status message when there is no body.
			if (status >= 400) {
				InputStream error = connection.getErrorStream();
				throw new ApiException(status + " " + (error == null ? connection.getResponseMessage() : new String(readAll(error), "UTF-8")));
			}
			return readAll(connection.getInputStream());
		} finally {
			// disconnect runs whether reading succeeded or threw.
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Stops at -1; with a non-empty buffer, read never returns 0.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			// The stream is closed even when reading throws.
			in.close();
		}
	}

	/** Percent-encodes every byte that may not stand in a URL as it is. */
	private static String encode(String url) throws IOException {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// Bytes are signed, so every non-ASCII byte is negative and gets escaped, as do space,
			// control bytes and the listed characters. '%' is kept, so existing escapes are not
			// doubled.
			if (b > 32 && b < 127 && "\"<>\\^`{|}".indexOf(b) < 0)
				out.append((char) b);
			else
				out.append(String.format("%%%02X", b & 255));
		}
		return out.toString();
	}
}
