package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A photo album of the device: its name, the media store ids of its photos and whether each is
 * picked. Index 0 of both lists stands for the camera entry.
 */
public final class AlbumInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	/**
	 * Parallel to checked: the same index refers to the same photo in both lists.
	 */
	public ArrayList<Integer> imageIds;
	public ArrayList<Boolean> checked;
}
