/*
 * Builds the map card screen. It inflates the layout, hands each child view (image, title,
 * address, distance, phone and call area) to the activity through static setters, and then calls
 * initCard. The setters run first so the views are registered before the card is loaded.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.MapCardActivity;
import cn.ralrotra.client2226678.R;

/**
 * 地图页面布局
 * 
 */
public final class MapCardLayout extends LinearLayout {

	public MapCardLayout(final MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.activity_mapcard, this);

		// 设置页面
		MapCardActivity.setImageView(activity,
				(ImageView) findViewById(R.id.image));
		MapCardActivity.setTitleView(activity,
				(TextView) findViewById(R.id.label));
		MapCardActivity.setAddressView(activity,
				(TextView) findViewById(R.id.address));
		MapCardActivity.setDistanceView(activity,
				(TextView) findViewById(R.id.distance));
		MapCardActivity.setPhoneView(activity,
				(TextView) findViewById(R.id.phone));
		MapCardActivity.setCallLayout(activity,
				(RelativeLayout) findViewById(R.id.call));

		// 加载商家信息
		MapCardActivity.initCard(activity);
	}
}
