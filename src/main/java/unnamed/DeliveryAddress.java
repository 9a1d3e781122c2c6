package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the user's receiver addresses as an order shows it: name, phone, the address line, its
 * city and whether it is the default one.
 */
public final class DeliveryAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	public final int id;
	public final String name;
	public final String phone;
	public final String detail;
	public final int cityId;
	public final String cityName;
	public final boolean isDefault;

	public DeliveryAddress(JSONObject o) {
		// Missing numeric keys read as 0, and a missing IsDefault reads as false.
		id = o.optInt("ID");
		name = o.optString("Name");
		String mobile = o.optString("Mobile");
		// The mobile number wins. The fixed-line Phone is used only when Mobile is missing or
		// empty, since optString gives "" then.
		phone = mobile.equals("") ? o.optString("Phone") : mobile;
		detail = o.optString("Address");
		cityId = o.optInt("CityID");
		cityName = o.optString("CityName");
		isDefault = o.optBoolean("IsDefault");
	}
}
