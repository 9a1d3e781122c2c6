/*
 * Inflates a fixed layout into this linear layout and, on bind, fills it from one logistics
 * result. The activity header gets the result's title, two text views get the carrier and number,
 * and the list gets an adapter built over the result's entries.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.LogisticAdapter;
import unnamed.LogisticResult;

/**
 * An order's logistics: the carrier and waybill number, then the parcel's steps, latest first.
 */
public class WeShopLogisticView extends LinearLayout {
	public WeShopLogisticView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_logistic_layout, this);
	}

	/**
	 * Call only after construction, because the views it looks up exist only once the layout has
	 * been inflated.
	 */
	public final void bind(BaseActivity activity, LogisticResult info) {
		activity.setHeaderTitle(info.title, null);
		((TextView) findViewById(R.id.logistic_company)).setText(info.company);
		((TextView) findViewById(R.id.logistic_number)).setText(info.number);
		((ListView) findViewById(R.id.logistic_list)).setAdapter(new LogisticAdapter(this, activity, info.entries));
	}
}
