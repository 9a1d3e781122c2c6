/*
 * A photo picker for one album. showAlbum reads every album from the media store, puts the given
 * album object in its slot, builds two grids for the album's photos and the picks, and shows the
 * number of picks minus one out of nine. readAlbums groups images by bucket name, newest first,
 * and puts Camera first even when it has no photos. showCover marks each photo whose id matches a
 * pick's mediaId. The static accessors share this state with the adapters and click listeners.
 */
package cn.ralrotra.client2226678.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.AlbumAddClick;
import unnamed.AlbumCameraResultListener;
import unnamed.AlbumCancelClick;
import unnamed.AlbumConfirmClick;
import unnamed.AlbumInfo;
import unnamed.AlbumMediaItem;
import unnamed.LoadingDialog;
import unnamed.WeShopAlbumAdapter;

/**
 * Photo picker: the photos of one album (the first cell takes a photo) with the picked ones
 * below, at most nine; confirm hands the picks back.
 */
public class WeShopAlbumView extends LinearLayout {
	/** Photos read per album and page. */
	private static final int PAGE_SIZE = 100;

	private BaseActivity activity;
	private List albums;
	private AlbumInfo albumData;
	private int coverIndex;
	/**
	 * Never changed in this class, so each album read here holds at most PAGE_SIZE photos.
	 */
	private int currentPage = 1;
	private ArrayList<AlbumMediaItem> selectedImages;
	private int selectedCount;
	private String cameraPath;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private AlbumAdapter selectionAdapter;
	private WeShopAlbumAdapter selectedAdapter;
	private TextView countText;
	private View fullHintView;
	private Animation limitAnimation;
	private Animation checkAnimation;

	public WeShopAlbumView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_album_view, this);
	}

	/** Shows the photos of album, marking those among selected (whose last entry adds more). */
	public final void showAlbum(BaseActivity activity, AlbumInfo album, ArrayList selected) {
		this.activity = activity;
		selectedImages = selected;
		progressDialog = LoadingDialog.create(activity);
		// All albums are read again; the given album then replaces the entry with its name.
		albums = loadAlbumPhotos(this, currentPage);
		// When no name matches, coverIndex keeps its earlier value, which is 0 on the first call,
		// so the given album replaces Camera. Names are unique in readAlbums, so at most one entry
		// matches.
		for (int i = 0; i < albums.size(); i++) {
			if (((AlbumInfo) albums.get(i)).name.equals(album.name))
				coverIndex = i;
		}
		albums.set(coverIndex, album);
		// Shakes 20 pixels to the side, 60 ms each way, repeated 5 times in reverse mode.
		limitAnimation = new TranslateAnimation(0, 20, 0, 0);
		limitAnimation.setDuration(60);
		limitAnimation.setRepeatCount(5);
		limitAnimation.setRepeatMode(Animation.REVERSE);
		// Grows from 30% to full size around its own centre in 200 ms.
		checkAnimation = new ScaleAnimation(0.3F, 1F, 0.3F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		checkAnimation.setDuration(200);
		countText = (TextView) findViewById(R.id.album_count);
		fullHintView = findViewById(R.id.album_full_hint);
		selectionAdapter = new AlbumAdapter(this);
		selectedAdapter = new WeShopAlbumAdapter(this);
		// Must follow the creation of selectionAdapter, because showCover notifies it.
		showCover(this, coverIndex, selected);
		((GridView) findViewById(R.id.album_grid)).setAdapter(selectionAdapter);
		((GridView) findViewById(R.id.album_selected_grid)).setAdapter(selectedAdapter);
		// The last entry of selected is not counted: two picks plus that entry show "2/9".
		selectedCount = selected.size() - 1;
		countText.setText(selectedCount + "/9");
		findViewById(R.id.album_back).setOnClickListener(new AlbumAddClick(this));
		findViewById(R.id.album_cancel).setOnClickListener(new AlbumCancelClick(this));
		findViewById(R.id.album_confirm).setOnClickListener(new AlbumConfirmClick(this));
		activity.registerCallback(new AlbumCameraResultListener(this));
		activity.setHeaderTitle(album.name, null);
	}

	/** The device's albums from the media store, each with its newest page * PAGE_SIZE photos. */
	static List readAlbums(Context context, int page) {
		List albums = new ArrayList();
		ContentResolver resolver = context.getContentResolver();
		// Only the id and the bucket name are read, ordered by id descending, so each album lists
		// its newest photo first.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media._ID + " desc");
		AlbumInfo camera = null;
		while (cursor != null && cursor.moveToNext()) {
			// String.valueOf turns a missing bucket name into the text "null", so those photos
			// form one album of that name.
			String name = String.valueOf(cursor.getString(1));
			AlbumInfo album = null;
			for (Object existing : albums) {
				if (((AlbumInfo) existing).name.equals(name))
					album = (AlbumInfo) existing;
			}
			if (album == null) {
				album = new AlbumInfo();
				album.name = name;
				album.imageIds = new ArrayList<Integer>();
				album.checked = new ArrayList<Boolean>();
				// Index 0 of imageIds and checked holds the placeholder 0/false for the first
				// cell; showCover skips it.
				album.imageIds.add(0);
				album.checked.add(false);
				albums.add(album);
			}
			// The size includes the placeholder, so at most page * PAGE_SIZE photos are added:
			// with page 1 a list stops at 101 entries. Rows past the limit still create or find
			// their album.
			if (album.imageIds.size() <= page * PAGE_SIZE) {
				album.imageIds.add(cursor.getInt(0));
				album.checked.add(false);
			}
			if ("Camera".equals(name))
				camera = album;
		}
		if (cursor != null)
			cursor.close();
		// With no Camera bucket an empty Camera album is made, so the returned list always has at
		// least one album.
		if (camera == null) {
			camera = new AlbumInfo();
			camera.name = "Camera";
			camera.imageIds = new ArrayList<Integer>();
			camera.checked = new ArrayList<Boolean>();
			camera.imageIds.add(0);
			camera.checked.add(false);
		}
		// Removes Camera from wherever it was found, which does nothing for a new one, and puts it
		// first.
		albums.remove(camera);
		albums.add(0, camera);
		return albums;
	}

	public static List loadAlbumPhotos(WeShopAlbumView view, int page) {
		// Uses this view's activity, so showAlbum sets activity before calling it.
		return readAlbums(view.activity, page);
	}

	/** Shows album index of the albums, its photos marked when they are among selected. */
	public static void showCover(WeShopAlbumView view, int index, ArrayList selected) {
		view.coverIndex = index;
		view.albumData = (AlbumInfo) view.albums.get(index);
		// Starts at 1 to skip the placeholder. Ids are compared as text with each pick's mediaId,
		// so id 42 matches mediaId "42".
		for (int i = 1; i < view.albumData.imageIds.size(); i++) {
			boolean picked = false;
			for (Object item : selected) {
				picked |= ("" + view.albumData.imageIds.get(i)).equals(((AlbumMediaItem) item).mediaId);
			}
			view.albumData.checked.set(i, picked);
		}
		// The grid redraws with the new checked marks.
		view.selectionAdapter.notifyDataSetChanged();
	}

	/** Reads in at most max bytes. */
	public static byte[] readBytes(WeShopAlbumView view, InputStream in, int max) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Each read is capped at what still fits under max: with max 10000 it reads 8192 bytes,
		// then at most 1808. A result of 0 or less, or reaching max, ends the loop.
		try {
			for (int n; out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) > 0;)
				out.write(buffer, 0, n);
		} finally {
			// The stream is closed in every case, including when a read throws.
			in.close();
		}
		return out.toByteArray();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static AlbumInfo getAlbumData(WeShopAlbumView view) {
		return view.albumData;
	}

	public static ArrayList<AlbumMediaItem> getSelectedImages(WeShopAlbumView view) {
		return view.selectedImages;
	}

	public static AlbumAdapter getSelectionAdapter(WeShopAlbumView view) {
		return view.selectionAdapter;
	}

	public static WeShopAlbumAdapter getSelectedAdapter(WeShopAlbumView view) {
		return view.selectedAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static void setSelectedCount(WeShopAlbumView view, int count) {
		view.selectedCount = count;
	}

	public static View getFullHintView(WeShopAlbumView view) {
		return view.fullHintView;
	}

	public static Animation getLimitAnimation(WeShopAlbumView view) {
		return view.limitAnimation;
	}

	public static Animation getCheckAnimation(WeShopAlbumView view) {
		return view.checkAnimation;
	}

	public static String getCameraImagePath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static Handler getHandler(WeShopAlbumView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopAlbumView view) {
		return view.progressDialog;
	}

	public static int getCurrentPage(WeShopAlbumView view) {
		return view.currentPage;
	}

	public static int getCoverIndex(WeShopAlbumView view) {
		return view.coverIndex;
	}

	public static void setPhotos(WeShopAlbumView view, List albums) {
		view.albums = albums;
	}
}
