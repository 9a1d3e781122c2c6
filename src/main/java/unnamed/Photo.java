package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A picture that buyers added to their comments on a product.
 */
public final class Photo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String url;

	public Photo(JSONObject o) {
		// o must not be null; a missing Url reads as "".
		url = o.optString("Url");
	}
}
