/*
 * Holds one cell block's drawing settings as plain ints read once from the server's JSON; the
 * object is immutable and Serializable, so it can be put in a Bundle.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How a module page draws a block of cells: frame, fill and text colours, columns and item
 * backgrounds.
 */
public final class FrameStyle implements Serializable {
	/**
	 * Kept fixed so instances serialized with this set of fields can be read back.
	 */
	private static final long serialVersionUID = 1L;

	public final int type;
	public final int borderStyle;
	public final int cornerStyle;
	public final int fillColor;
	public final int pressedFillColor;
	public final int pressedStrokeColor;
	public final int focusStrokeColor;
	public final int textColor;
	public final int highlightTextColor;
	public final int textAlign;
	public final int columnCount;
	public final int displayMode;
	public final int iconSize;
	public final int backgroundStyle;
	public final int dividerStyle;

	/**
	 * Every key is optional: optInt turns an absent key, a null or a non-numeric value into 0, so
	 * a style built from an empty object has every field 0.
	 */
	public FrameStyle(JSONObject o) {
		type = o.optInt("Type");
		borderStyle = o.optInt("BorderStyle");
		cornerStyle = o.optInt("CornerStyle");
		fillColor = o.optInt("FillColor");
		pressedFillColor = o.optInt("PressedFillColor");
		pressedStrokeColor = o.optInt("PressedStrokeColor");
		focusStrokeColor = o.optInt("FocusStrokeColor");
		textColor = o.optInt("TextColor");
		highlightTextColor = o.optInt("HighlightTextColor");
		textAlign = o.optInt("TextAlign");
		columnCount = o.optInt("ColumnCount");
		displayMode = o.optInt("DisplayMode");
		iconSize = o.optInt("IconSize");
		backgroundStyle = o.optInt("BackgroundStyle");
		dividerStyle = o.optInt("DividerStyle");
	}
}
