/*
 * Hosts an album screen: onCreate replaces the inherited contentLayout's children with an
 * AlbumLayout and installs an ImageUrlBuilder as its dispatch-touch handler. The gallery, names,
 * adapter, title view and last touch coordinates are kept here but are read and written only
 * through static get/set pairs that take the activity, so code outside the class can share them.
 * Each setter returns the value it stored.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumLayout;
import unnamed.ImagePagerAdapter;
import unnamed.ImageUrlBuilder;

public class AlbumActivity extends BaseActivity {

    private Gallery gallery;
    private String[] names;
    private ImagePagerAdapter adapter;
    private TextView titleView;
    /**
     * touchX and touchY start at 0 and change only through setTouchX and setTouchY; nothing in
     * this class writes them itself.
     */
    private float touchX;
    private float touchY;

    public static float getTouchX(AlbumActivity activity) {
        return activity.touchX;
    }

    /**
     * Returning the stored value lets a caller assign and use it in one expression; every setter
     * below does the same.
     */
    public static float setTouchX(AlbumActivity activity, float touchX) {
        activity.touchX = touchX;
        return touchX;
    }

    public static ImagePagerAdapter setAdapter(AlbumActivity activity, ImagePagerAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
        return gallery;
    }

    public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
        activity.titleView = titleView;
        return titleView;
    }

    public static String[] setNames(AlbumActivity activity, String[] names) {
        activity.names = names;
        return names;
    }

    public static float getTouchY(AlbumActivity activity) {
        return activity.touchY;
    }

    public static float setTouchY(AlbumActivity activity, float touchY) {
        activity.touchY = touchY;
        return touchY;
    }

    public static String[] getNames(AlbumActivity activity) {
        return activity.names;
    }

    public static TextView getTitleView(AlbumActivity activity) {
        return activity.titleView;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static ImagePagerAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Clears whatever BaseActivity put into contentLayout first, so the album view is the only
        // child.
        contentLayout.removeAllViews();
        contentLayout.addView(new AlbumLayout(this, this));
        // The handler is bound to this activity, so touch dispatch on contentLayout is routed
        // through this instance.
        contentLayout.setOnDispatchTouchEvent(new ImageUrlBuilder(this));
    }

    
}
