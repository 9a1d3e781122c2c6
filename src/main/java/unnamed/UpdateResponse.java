package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of /utility/Update: whether a newer version is available, its version, notes and
 * download link.
 */
final class UpdateResponse {
	final Header header = new Header();
	final String version;
	final String notes;
	final String downloadUrl;

	static final class Header {
		boolean available;
	}

	/** A failed status throws ApiException with the server's message. */
	UpdateResponse(String json) throws JSONException, ApiException {
		JSONObject o = new JSONObject(json);
		ApiResult status = new ApiResult(json);
		// Checked before any field is read, so a failed answer never yields a response.
		if (!status.success)
			throw new ApiException(status.message);
		// Only the number 1 means a newer version. A missing field gives 0.
		header.available = o.optInt("Available") == 1;
		version = o.optString("Version");
		notes = o.optString("Notes");
		downloadUrl = o.optString("Url");
	}
}
