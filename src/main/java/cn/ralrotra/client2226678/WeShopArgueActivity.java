package cn.ralrotra.client2226678;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.HttpClient;

/**
 * Arguing an order (actions 244 and 245, e.g. asking for a refund or complaining): the buyer's
 * reason is sent to the server (/weshop/order/WsOrderArgue); once it is taken the caller's list of
 * orders is loaded again (result 60235).
 */
public class WeShopArgueActivity extends Activity implements View.OnClickListener, Runnable {
	private Handler handler = new Handler();
	private ActionItem action;
	private EditText contentEdit;
	private String content;
	private ApiResult result;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.weshop_argue_layout);
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.argue_title)).setText(action.title);
		contentEdit = (EditText) findViewById(R.id.argue_content);
		findViewById(R.id.argue_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so text made only of spaces counts as empty.
		content = contentEdit.getText().toString().trim();
		if (content.equals(""))
			Toast.makeText(this, R.string.argue_empty, Toast.LENGTH_SHORT).show();
		else
			new Thread(this).start();
	}

	/** Off the UI thread it sends the reason, then posts itself to show the answer. */
	@Override
	public void run() {
		// A non-null result means this is the pass posted back to the UI thread.
		if (result != null) {
			Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
			if (result.success) {
				// Result 60235 tells the caller to load its orders again.
				setResult(60235);
				finish();
			}
			// Cleared so the next submit sends again instead of showing the old answer.
			result = null;
			return;
		}
		try {
			// actionParam and the common parameters are appended as they are, so each must bring
			// its own leading "&".
			result = new ApiResult(HttpClient.request(this, AppConfig.getBaseUrl(this, action.domain) + "/weshop/order/WsOrderArgue."
					+ AppConfig.pageExtension + "?Type=" + action.actionType + "&Content=" + URLEncoder.encode(content)
					+ action.actionParam + AppConfig.getCommonParams(this), 0, true, false));
			handler.post(this);
		} catch (Exception e) {
			// On failure nothing is posted and no message appears; submit can be pressed again.
			e.printStackTrace();
		}
	}
}
