package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import billing.PaymentService;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.PayRequestTask;
import unnamed.Price;

/**
 * Paying an order's trades (TID, or TIDs "1,2" for an order from the cart) through the payment
 * service. Once paid the server marks them paid, the caller gets ResultCode and the finished-order
 * screen opens; an unpaid answer leaves the order awaiting payment.
 */
public class WeShopPayActivity extends Activity implements View.OnClickListener {
	private Handler handler = new Handler();
	private String query;
	private Price amount;
	private TextView titleText, amountText, messageText;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.weshop_pay_layout);
		titleText = (TextView) findViewById(R.id.pay_title);
		amountText = (TextView) findViewById(R.id.pay_amount);
		messageText = (TextView) findViewById(R.id.pay_message);
		findViewById(R.id.pay_button).setOnClickListener(this);
		String trades = getIntent().getStringExtra("TIDs");
		// TIDs wins over TID, and a missing TID gives 0. The query always begins with "TIDs=".
		query = "TIDs=" + (trades != null ? trades : String.valueOf(getIntent().getLongExtra("TID", 0)));
		new Thread(new PayRequestTask(this, query, false)).start();
	}

	@Override
	public void onClick(View v) {
		// A tap before the amount has arrived does nothing.
		if (amount == null)
			return;
		// substring(5) drops the five characters of "TIDs=": "TIDs=1,2" gives "1,2".
		if (PaymentService.pay(this, query.substring(5), amount.amount))
			new Thread(new PayRequestTask(this, query, true)).start();
		else
			messageText.setText(R.string.pay_unpaid);
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	/** Shows what the trades cost, or, after paying, hands the result on and opens the finished order. */
	public static void showAnswer(WeShopPayActivity activity, ApiResult status, JSONObject answer, boolean paid) {
		activity.messageText.setText(status.message);
		// On failure only the message changes. If the amount never arrived, the pay button stays
		// inert.
		if (!status.success)
			return;
		if (!paid) {
			activity.titleText.setText(answer.optString("Title"));
			activity.amount = new Price(answer.optJSONObject("Amount"));
			activity.amountText.setText(activity.amount.format());
			return;
		}
		// The caller gets RESULT_OK unless it passed its own ResultCode.
		activity.setResult(activity.getIntent().getIntExtra("ResultCode", RESULT_OK));
		Intent intent = new Intent(activity, BaseActivity.class);
		ActionItem action = new ActionItem();
		action.actionType = 200003;
		intent.putExtra("ActionItem", action);
		intent.putExtra("buyok", true);
		// The toUID extra defaults to -1 when it is absent.
		intent.putExtra("toUID", activity.getIntent().getLongExtra("toUID", -1));
		activity.startActivity(intent);
		activity.finish();
	}
}
