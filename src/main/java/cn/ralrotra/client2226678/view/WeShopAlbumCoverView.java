/*
 * Lists the device's photo albums in a grid of covers. It uses readAlbums with page 1, so each
 * album holds at most its newest 100 photos. setup keeps the pictures already picked, which
 * AlbumCoverAdapter reaches through getSelectedPics, and sets the header title.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.AlbumCoverAdapter;

/** The device's photo albums as covers; a cover opens its album, keeping the picks so far. */
public class WeShopAlbumCoverView extends LinearLayout {
	private ArrayList selectedPics;

	public WeShopAlbumCoverView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_album_cover_view, this);
	}

	public final void setup(BaseActivity activity, ArrayList selected) {
		selectedPics = selected;
		((GridView) findViewById(R.id.album_cover_grid))
				.setAdapter(new AlbumCoverAdapter(this, WeShopAlbumView.readAlbums(activity, 1), activity));
		activity.setHeaderTitle(activity.getString(R.string.album_choose_title), null);
	}

	public static ArrayList getSelectedPics(WeShopAlbumCoverView view) {
		return view.selectedPics;
	}
}
