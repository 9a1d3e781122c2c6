package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The frame colours of a module page's cells, by the frame style's type (1 or 2), and of its list
 * rows: even and odd rows of background styles 8 (row) and 9 (stripe), the two divider colours.
 */
public final class FrameColors implements Serializable {
	private static final long serialVersionUID = 1L;

	public final int typeOneColor;
	public final int typeTwoColor;
	public final int rowColorEven;
	public final int rowColorOdd;
	public final int stripeColorEven;
	public final int stripeColorOdd;
	public final int primaryDividerColor;
	public final int secondaryDividerColor;

	public FrameColors(JSONObject o) {
		// A missing key reads as 0, which as an Android colour int is fully transparent.
		typeOneColor = o.optInt("TypeOneColor");
		typeTwoColor = o.optInt("TypeTwoColor");
		rowColorEven = o.optInt("RowColorEven");
		rowColorOdd = o.optInt("RowColorOdd");
		stripeColorEven = o.optInt("StripeColorEven");
		stripeColorOdd = o.optInt("StripeColorOdd");
		primaryDividerColor = o.optInt("PrimaryDividerColor");
		secondaryDividerColor = o.optInt("SecondaryDividerColor");
	}
}
