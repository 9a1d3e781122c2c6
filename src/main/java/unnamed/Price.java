package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An amount of money as the server sends it ("12.50") with its currency sign.
 */
public final class Price implements Serializable {
	private static final long serialVersionUID = 1L;

	public final String amount;
	public final String currency;

	public Price(JSONObject o) {
		amount = o.optString("Amount");
		// The sign falls back to ¥ only when Currency is missing.
		currency = o.optString("Currency", "¥");
	}

	/** "¥12.50"; an empty amount shows the sign alone. */
	public String format() {
		// A non-numeric amount throws NumberFormatException; only "" is spared.
		return currency + (amount.equals("") ? "" : DensityUtil.format(Double.parseDouble(amount)));
	}

	/**
	 * A missing object gives null rather than an empty price.
	 */
	static Price of(JSONObject o) {
		return o == null ? null : new Price(o);
	}
}
