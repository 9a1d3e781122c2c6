/*
 * Shows one stored address read-only. setup splits the ReceiverInfo's fullAddress into the
 * province, city, district and street rows, and fills in the name, mobile and post code. It then
 * wires the edit and delete buttons and an activity callback to helper classes. Those helpers
 * reach the activity, the address, the loading dialog, the handler and every text view through the
 * static accessors. setup must run first because it sets all of these fields.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.DeleteAddressClickListener;
import unnamed.EditAddressClickListener;
import unnamed.EditResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver address, with buttons to change and to delete it.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
	private BaseActivity activity;
	private ReceiverInfo receiverInfo;
	private LoadingDialog loadingDialog;
	private final Handler uiHandler = new Handler();
	private TextView provinceView, cityView, districtView, addressView, nameView, mobileView, postCodeView;

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_address_detail, this);
	}

	public final void setup(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		receiverInfo = info;
		loadingDialog = LoadingDialog.create(activity);
		activity.setHeaderTitle(activity.getString(R.string.ss_address_detail_title), null);
		provinceView = (TextView) findViewById(R.id.detail_province);
		cityView = (TextView) findViewById(R.id.detail_city);
		districtView = (TextView) findViewById(R.id.detail_district);
		addressView = (TextView) findViewById(R.id.detail_address);
		nameView = (TextView) findViewById(R.id.detail_name);
		mobileView = (TextView) findViewById(R.id.detail_mobile);
		postCodeView = (TextView) findViewById(R.id.detail_postcode);
		// province, city, district, then the street address
		String[] parts = info.fullAddress.split(" ", 4);
		provinceView.setText(parts[0]);
		cityView.setText(parts[1]);
		districtView.setText(parts[2]);
		addressView.setText(parts[3]);
		nameView.setText(info.receiverName);
		mobileView.setText(info.mobileNumber);
		postCodeView.setText(info.postCode);
		findViewById(R.id.detail_edit).setOnClickListener(new EditAddressClickListener(this));
		findViewById(R.id.detail_delete).setOnClickListener(new DeleteAddressClickListener(this));
		activity.registerCallback(new EditResultListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	/**
	 * Only swaps the stored address; the text views keep their text until a caller updates them
	 * through the getters.
	 */
	public static ReceiverInfo setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		return view.receiverInfo = info;
	}

	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}

	public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressDetailView view) {
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
		return view.districtView;
	}

	public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
		return view.addressView;
	}

	public static TextView getNameView(WeShopReceiverAddressDetailView view) {
		return view.nameView;
	}

	public static TextView getMobileView(WeShopReceiverAddressDetailView view) {
		return view.mobileView;
	}

	public static TextView getPostCodeView(WeShopReceiverAddressDetailView view) {
		return view.postCodeView;
	}
}
