/*
 * Can be built from JSON or rebuilt from a Parcel, so regions can be written into a Parcel and
 * read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A province, city or district of the region picker.
 */
public final class CityItem implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	public final int id;
	public final String name;

	public CityItem(JSONObject o) {
		id = o.optInt("ID");
		name = o.optString("Name");
	}

	/**
	 * Must read fields in exactly the order writeToParcel writes them, id then name, or the values
	 * come back swapped or corrupted.
	 */
	private CityItem(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
	}

	/**
	 * The Android Parcelable mechanism looks up this static CREATOR to rebuild instances and
	 * arrays.
	 */
	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in);
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}
