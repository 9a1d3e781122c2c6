/*
 * Lists the unpaid orders with one Runnable that does two jobs, chosen by whether page is null.
 * The first pass runs on a new thread and fetches the orders. The second pass is posted to the
 * main thread and fills the list. Tapping an order opens the payment screen for a result. Any
 * return, whatever its code, clears page and fetches again.
 */
package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ImageUrlBuilder;
import unnamed.OrderGroup;
import unnamed.OrderPage;

/**
 * The user's orders awaiting payment (action 15); choosing one pays it, after which the list is
 * loaded again.
 */
public class PaylistActivity extends Activity implements Runnable, AdapterView.OnItemClickListener {
	private Handler handler = new Handler();
	private ListView listView;
	private TextView emptyText;
	private OrderPage page;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.paylist_layout);
		ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		setTitle(action.title);
		listView = (ListView) findViewById(R.id.paylist_list);
		emptyText = (TextView) findViewById(R.id.paylist_empty);
		listView.setOnItemClickListener(this);
		new Thread(this).start();
	}

	/** Off the UI thread it loads the orders awaiting payment, then posts itself to show them. */
	@Override
	public void run() {
		// A null page means fetch. On an exception the trace is printed and nothing is posted, so
		// the list stays as it was.
		if (page == null) {
			try {
				ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
				page = ImageUrlBuilder.fetchMyOrders(this, action.actionParam + "&FilterType=1", 20, 1);
				handler.post(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// Each row is "title\nsubtitle", built in the same order as page.orders.
		ArrayList rows = new ArrayList();
		for (Object order : page.orders)
			rows.add(((OrderGroup) order).title + "\n" + ((OrderGroup) order).subtitle);
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, rows));
		// A successful load that comes back empty shows the generic empty text, and a failed load
		// shows the server's message. Either text is visible only when there are no rows.
		emptyText.setText(page.status.success ? getString(R.string.paylist_empty) : page.status.message);
		emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes page.orders directly, because the rows were built from it one for
		// one.
		OrderGroup order = (OrderGroup) page.orders.get(position);
		Intent intent = new Intent(this, WeShopPayActivity.class);
		intent.putExtra("TID", order.id);
		intent.putExtra("toUID", order.toUserId);
		startActivityForResult(intent, 60234);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Setting page to null turns run back into a fetch. The request and result codes are not
		// checked.
		page = null;
		new Thread(this).start();
	}
}
