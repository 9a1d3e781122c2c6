/*
 * Fetches either the cart's order or one order's detail, chosen by action type, while a loading
 * dialog shows, then opens the matching screen or adds the matching view. The constructor shows
 * the dialog, so it must be built on the UI thread. doInBackground sets the status field that
 * onPostExecute reads. The returned object's class decides the extra key, the request code and the
 * view used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.component.LayoutRelative;
import cn.ralrotra.client2226678.view.WeShopOrderCartView;
import cn.ralrotra.client2226678.view.WeShopOrderDetailPage;

import java.io.Serializable;

/**
 * Loads an order screen's data: for action 200008 the order of the cart's chosen goods
 * (/weshop/order/WsOrderCart, CartData), else one order's detail (/weshop/order/WsOrderDetail,
 * OrderDetail); then opens BaseActivity with it (mode 0, or 1 for a result: 60123 for the cart's
 * order, which the cart answers by loading again) or, for a negative mode, adds its view.
 */
public final class SearchTask extends AsyncTask<Void, Void, Serializable> {
	private Context context;
	private ActionItem action;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private ApiResult status;

	public SearchTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Serializable doInBackground(Void... params) {
		// Action type 200008 picks the cart endpoint and CartData; every other type gets the order
		// detail endpoint and OrderDetail.
		boolean cart = action.actionType == 200008;
		try {
			String answer = HttpClient.request(context, AppConfig.getBaseUrl(context, action.domain)
					+ (cart ? "/weshop/order/WsOrderCart." : "/weshop/order/WsOrderDetail.") + AppConfig.pageExtension + "?"
					+ action.actionParam + AppConfig.getCommonParams(context), 0, true, false);
			status = new ApiResult(answer);
			// The cast gives both branches of the conditional the type Serializable. The answer is
			// parsed whatever its status, and the status is checked later on the UI thread.
			return cart ? (Serializable) new CartData(answer) : new OrderDetail(answer);
		} catch (Exception e) {
			e.printStackTrace();
			ActionLauncher.postMessage((Activity) context, e.getMessage(), null);
			// A null result means the error was already posted, so onPostExecute only closes the
			// dialog.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Serializable data) {
		dialog.dismiss();
		if (data == null)
			return;
		if (!status.success) {
			ActionLauncher.postMessage((Activity) context, status.message, status);
		} else if (mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			// The extra's key follows the data's class; for example, a CartData answer goes under
			// "CartData".
			intent.putExtra(data instanceof CartData ? "CartData" : "OrderDetail", data);
			intent.putExtra("ActionItem", action);
			intent.putExtra("InnerItem", innerItem);
			if (!action.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			// Mode 1 waits for a result under 60123 for the cart's order and 60234 for an order's
			// detail; other non-negative modes start nothing.
			if (mode == 0)
				context.startActivity(intent);
			else if (mode == 1)
				((Activity) context).startActivityForResult(intent, data instanceof CartData ? 60123 : 60234);
		} else if (data instanceof CartData) {
			WeShopOrderCartView view = new WeShopOrderCartView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, (CartData) data);
			container.addView(view);
		} else {
			WeShopOrderDetailPage view = new WeShopOrderDetailPage(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, (OrderDetail) data);
			container.addView(view);
		}
	}
}
