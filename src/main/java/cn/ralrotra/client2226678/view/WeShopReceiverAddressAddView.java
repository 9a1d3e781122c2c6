/*
 * Builds the add-or-change address form. The constructor inflates the layout. setup must run
 * before any accessor or listener is used, because it binds the views, fills them from the
 * ReceiverInfo when changing an address, and hooks the region row, the save button and an activity
 * callback to helper classes. Those helpers hold only this view and read or write its fields
 * through the static accessors below. cityList stays null until setCityList stores a list.
 */
package cn.ralrotra.client2226678.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import java.util.ArrayList;

import unnamed.AddressCityClickListener;
import unnamed.CityResultListener;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogClickListener;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * Adds a receiver address, or changes one (modify): the region picked from the city list, street
 * address, name, mobile and post code, and whether it is the default (preset for the first one).
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created in setup; it is null before setup runs.
	 */
	public LoadingDialog loadingDialog;
	private ReceiverInfo receiverInfo;
	private boolean modify;
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the view.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * Raw list that is null until setCityList is called; getCityList returns whatever was last
	 * stored.
	 */
	private ArrayList cityList;
	private TextView provinceView, cityView, districtView;
	private EditText addressEdit, nameEdit, mobileEdit, postCodeEdit;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_address_add, this);
	}

	public final void setup(BaseActivity activity, ReceiverInfo info, boolean isModify, boolean isFirst) {
		this.activity = activity;
		// A null info becomes an empty ReceiverInfo, so getReceiverInfo never returns null after
		// setup.
		receiverInfo = info != null ? info : new ReceiverInfo();
		modify = isModify;
		loadingDialog = LoadingDialog.create(activity);
		// Picks the edit title when changing an address and the add title otherwise.
		activity.setHeaderTitle(activity.getString(isModify ? R.string.ss_address_edit_title : R.string.ss_address_add), null);
		provinceView = (TextView) findViewById(R.id.address_province);
		cityView = (TextView) findViewById(R.id.address_city);
		districtView = (TextView) findViewById(R.id.address_district);
		addressEdit = (EditText) findViewById(R.id.address_street);
		nameEdit = (EditText) findViewById(R.id.address_name);
		mobileEdit = (EditText) findViewById(R.id.address_mobile);
		postCodeEdit = (EditText) findViewById(R.id.address_postcode);
		defaultCheck = (CheckBox) findViewById(R.id.address_default);
		if (isModify) {
			// province, city, district, then the street address
			String[] parts = receiverInfo.fullAddress.split(" ", 4);
			provinceView.setText(parts[0]);
			cityView.setText(parts[1]);
			districtView.setText(parts[2]);
			addressEdit.setText(receiverInfo.address);
			nameEdit.setText(receiverInfo.receiverName);
			mobileEdit.setText(receiverInfo.mobileNumber);
			postCodeEdit.setText(receiverInfo.postCode);
		}
		// When changing, the flag shows the stored value. When adding, the box is preset only if
		// this is the first address.
		defaultCheck.setChecked(isModify ? receiverInfo.isDefault : isFirst);
		findViewById(R.id.address_region).setOnClickListener(new AddressCityClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new SaveAddressClickListener(this));
		activity.registerCallback(new CityResultListener(this));
	}

	/**
	 * The view is passed only to the dialog's neutral-button listener; the dialog itself is built
	 * on the given context.
	 */
	public static void showMessage(WeShopReceiverAddressAddView view, Context context, String message) {
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.alert_dialog_title)
				.setMessage(message).setNeutralButton(R.string.alert_dialog_ok, new NoOpDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	/** The picked province, city and district. */
	public static ArrayList getCityList(WeShopReceiverAddressAddView view) {
		return view.cityList;
	}

	public static ArrayList setCityList(WeShopReceiverAddressAddView view, ArrayList cities) {
		return view.cityList = cities;
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView view) {
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
		return view.districtView;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	/**
	 * Reads the checkbox at call time, so it reflects the user's latest tick rather than
	 * receiverInfo.isDefault.
	 */
	public static boolean getIsDefault(WeShopReceiverAddressAddView view) {
		return view.defaultCheck.isChecked();
	}
}
