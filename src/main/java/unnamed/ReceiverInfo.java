package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver address: who receives (name, mobile, landline as area code, number and extension),
 * where (province, city and district ids, street address, post code; fullAddress is
 * "province city district street"), whether it is the default one; isDeleted asks the server to
 * delete it.
 */
public final class ReceiverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public String postCode = "";
	public String address = "";
	public String fullAddress = "";
	public int provinceId;
	public int cityId;
	public int districtId;
	public boolean isDefault;
	public boolean isDeleted;

	/**
	 * A new address: id 0, every string "" rather than null.
	 */
	public ReceiverInfo() {
	}

	public ReceiverInfo(JSONObject o) {
		// isDeleted is not read from JSON and stays false here.
		id = o.optInt("ID");
		receiverName = o.optString("Name");
		mobileNumber = o.optString("Mobile");
		areaCode = o.optString("AreaCode");
		phoneNumber = o.optString("Phone");
		phoneExt = o.optString("PhoneExt");
		postCode = o.optString("PostCode");
		address = o.optString("Address");
		// fullAddress is taken as sent and does not follow later edits of the ids or address.
		fullAddress = o.optString("FullAddress");
		provinceId = o.optInt("ProvinceID");
		cityId = o.optInt("CityID");
		districtId = o.optInt("DistrictID");
		isDefault = o.optBoolean("IsDefault");
	}
}
