/*
 * Reads the place's location from the intent and adds MapCardLayout to the content area. The view
 * fields start null and are filled through the static setters. initCard then posts MapCardUpdater
 * to the main-thread handler to fill the card. The static getters and setters are how other
 * classes reach these private fields.
 */
package cn.ralrotra.client2226678;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ListItem;
import unnamed.MapCardLayout;
import unnamed.MapCardUpdater;

/**
 * The card of a place of the map list (extra "ListItem"): its picture, name, address, distance and
 * phone, with a button that dials the phone.
 */
public class MapCardActivity extends BaseActivity {
	private ListItem.Location cardInfo;
	private ImageView imageView;
	private TextView titleView;
	private TextView addressView;
	private TextView distanceView;
	private TextView phoneView;
	private RelativeLayout callLayout;
	/**
	 * Created with the activity on the main thread, so work posted to it runs there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The ListItem extra, its detail and its location must all be present, or this line throws
		// a NullPointerException.
		cardInfo = ((ListItem) getIntent().getSerializableExtra("ListItem")).detail.location;
		contentLayout.addView(new MapCardLayout(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Fills the card on the UI thread once its views are known. */
	public static void initCard(MapCardActivity activity) {
		// Posting rather than running directly defers the fill until the current main-thread work
		// has finished.
		activity.handler.post(new MapCardUpdater(activity));
	}

	/**
	 * Returns the location read in onCreate; it is null before onCreate runs.
	 */
	public static ListItem.Location getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	public static ImageView getImageView(MapCardActivity activity) {
		return activity.imageView;
	}

	/**
	 * Each setter only stores the view, and the getters return null until it is set.
	 */
	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDistanceView(MapCardActivity activity) {
		return activity.distanceView;
	}

	public static void setDistanceView(MapCardActivity activity, TextView view) {
		activity.distanceView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getCallLayout(MapCardActivity activity) {
		return activity.callLayout;
	}

	public static void setCallLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.callLayout = layout;
	}
}
