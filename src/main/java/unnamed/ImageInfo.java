package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A picture: its address, the source the image viewer opens for it, and its size in pixels. */
public final class ImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String url;
	public final String sourceId;
	public final int width;
	public final int height;

	/**
	 * Missing keys give "" for url and sourceId and 0 for width and height, so this never throws.
	 */
	public ImageInfo(JSONObject o) {
		url = o.optString("Url");
		sourceId = o.optString("SourceID");
		width = o.optInt("Width");
		height = o.optInt("Height");
	}
}
