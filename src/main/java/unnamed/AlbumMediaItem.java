package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked photo: its media store id, its type (1 a photo, 3 the entry that adds more), its
 * upload state (1 failed) and upload progress in percent.
 */
public final class AlbumMediaItem implements Parcelable {
	/**
	 * A null id written to the parcel comes back as null, not "".
	 */
	public String mediaId = "";
	public int mediaType;
	public int state;
	public int progress;

	public AlbumMediaItem() {
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match createFromParcel exactly; a new field goes into both at the
	 * same position.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mediaId);
		out.writeInt(mediaType);
		out.writeInt(state);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator<AlbumMediaItem> CREATOR = new Parcelable.Creator<AlbumMediaItem>() {
		public AlbumMediaItem createFromParcel(Parcel in) {
			AlbumMediaItem item = new AlbumMediaItem();
			item.mediaId = in.readString();
			item.mediaType = in.readInt();
			item.state = in.readInt();
			item.progress = in.readInt();
			return item;
		}

		public AlbumMediaItem[] newArray(int size) {
			return new AlbumMediaItem[size];
		}
	};
}
