/*
 * Parses the server status and one CityItem per entry of "Cities", in server order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions below one region (/weshop/user/WsCityList): provinces, their cities or a city's
 * districts.
 */
public final class CityListResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ApiResult status;
	public final ArrayList<CityItem> cities = new ArrayList<CityItem>();
	public final boolean hasCityList;

	public CityListResponse(String json) throws JSONException {
		status = new ApiResult(json);
		JSONArray a = new JSONObject(json).optJSONArray("Cities");
		for (int i = 0; a != null && i < a.length(); i++)
			cities.add(new CityItem(a.getJSONObject(i)));
		// False both when "Cities" is missing and when it is an empty array, so callers cannot
		// tell those two cases apart.
		hasCityList = !cities.isEmpty();
	}
}
