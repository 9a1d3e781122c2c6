package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.AddressBook;
import unnamed.AddressCheckRunnable;
import unnamed.AddressViewInitRunnable;
import unnamed.LoadingDialog;
import unnamed.MgtRefreshResultListener;

/**
 * The user's receiver addresses: choosing one hands it back to the order (10002), its edit button
 * opens it, the add button adds one; the list reloads when one was added, changed or deleted.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
	private BaseActivity activity;
	private AddressBook addressBook;
	private LoadingDialog progressDialog;
	private View addButton;
	private ListView listView;

	public WeShopReceiverAddressMgtView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_address_mgt, this);
	}

	/**
	 * The list is not built here. The posted runnable runs later on the UI thread, so setup
	 * returns first.
	 */
	public final void setup(BaseActivity activity, AddressBook book) {
		this.activity = activity;
		addressBook = book;
		progressDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(activity.getString(R.string.weshop_receiver_management), null);
		addButton = findViewById(R.id.address_add);
		listView = (ListView) findViewById(R.id.address_list);
		activity.registerCallback(new MgtRefreshResultListener(this));
		post(new AddressViewInitRunnable(this));
	}

	/** Loads the address book again on a worker thread. */
	public static void refreshList(WeShopReceiverAddressMgtView view) {
		// Each call starts its own thread; nothing stops two refreshes from overlapping.
		new Thread(new AddressCheckRunnable(view)).start();
	}

	/** Shows the current address book (from any thread). */
	public static void reload(WeShopReceiverAddressMgtView view) {
		// Posting to the view lets a worker thread ask for the redraw; the list is built on the UI
		// thread.
		view.post(new AddressViewInitRunnable(view));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static AddressBook getAddressBook(WeShopReceiverAddressMgtView view) {
		return view.addressBook;
	}

	/**
	 * Returns the book it stored.
	 */
	public static AddressBook setAddressBook(WeShopReceiverAddressMgtView view, AddressBook book) {
		return view.addressBook = book;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}

	public static View getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}

	public static ListView getListView(WeShopReceiverAddressMgtView view) {
		return view.listView;
	}
}
