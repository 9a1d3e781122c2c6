/*
 * Builds the album screen: it inflates the layout, reads the "piclist" paths from the activity's
 * Intent, and stores the gallery, title view and ImagePagerAdapter on the AlbumActivity through
 * its static setters. The title starts at "1/n", and PageSelectListener rewrites it as the
 * selected page changes.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.AlbumActivity;

/**
 * 相册界面布局对象
 */
public final class AlbumLayout extends RelativeLayout {
	public AlbumLayout(AlbumActivity activity, Context paramContext) {
		super(paramContext);
		this.activity = activity;
		inflate(paramContext, 2130903045, this);
		AlbumActivity.setNames(activity, activity.getIntent()
				.getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity,
				(Gallery) findViewById(2131296283));
		AlbumActivity.setTitleView(activity, (TextView) findViewById(2131296285));
		(AlbumActivity.getTitleView(activity)).setText("1/"
				+ AlbumActivity.getNames(activity).length);
		// The adapter gets the same names array, so the gallery's page count matches the n shown
		// in the title.
		AlbumActivity.setAdapter(activity, new ImagePagerAdapter(
				activity, activity, AlbumActivity.getNames(activity)));
		(AlbumActivity.getGallery(activity)).setSpacing(-1);
		(AlbumActivity.getGallery(activity)).setAdapter(AlbumActivity
				.getAdapter(activity));
		(AlbumActivity.getGallery(activity))
				.setOnItemSelectedListener(new PageSelectListener(this, activity));
		activity.setHeaderTitle(null, null);
	}
	
	final AlbumActivity activity;
}
