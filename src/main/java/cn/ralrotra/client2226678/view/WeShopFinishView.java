/*
 * Shows a finished page. setup sets the title, picks the message from orderSubmitted and wires the
 * home button. It chooses the action button's label and listener from toUserId, then registers two
 * activity callbacks. Each listener receives this view.
 */
package cn.ralrotra.client2226678.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2226678.BaseActivity;
import cn.ralrotra.client2226678.R;

import unnamed.FilterClickListener;
import unnamed.FinishListener;
import unnamed.GoHomeClickListener;
import unnamed.IndexResultListener;
import unnamed.SendToUserClickListener;

public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;
	private TextView messageView;
	private TextView homeButton;
	private TextView actionButton;
	
	public WeShopFinishView(Context context) {
		super(context);
		// The layout is inflated here so setup can find its views; the button fields stay null
		// until setup runs.
		inflate(context, R.layout.weshop_finish_layout, this);
	}
	
	/**
	 * 链接活动到本对象
	 * Start up.
	 * 
	 * @param activity
	 * @param toUserId
	 * @param orderSubmitted
	 */
	public final void setup(BaseActivity activity, long toUserId, boolean orderSubmitted) {
		this.activity = activity;
		homeButton = (TextView) findViewById(R.id.homeButton);
		actionButton = (TextView) findViewById(R.id.actionButton);
		this.activity.setHeaderTitle(this.activity.getString(R.string.dialog_finished_title), null);
    	messageView = (TextView) findViewById(R.id.messageView);
    	// orderSubmitted chooses which of two finish messages is shown.
    	if(orderSubmitted) {
    		messageView.setText(R.string.dialog_finished_msg);
    	}else{
    		messageView.setText(R.string.dialog_finished_msg2);
    	}
    	homeButton.setOnClickListener(new FilterClickListener(this));
		// toUserId -1 makes the action button go home; any other value is passed to the send-to-user
		// listener.
		if(toUserId == -1) {
			actionButton.setText(R.string.homepage);
			actionButton.setOnClickListener(new GoHomeClickListener(this));
		}else{
			actionButton.setText(R.string.sendToUser);
			actionButton.setOnClickListener(new SendToUserClickListener(this, toUserId));
		}
    	// IndexResultListener is registered before FinishListener; both are tied to this view.
    	this.activity.registerCallback(new IndexResultListener(this));
		this.activity.registerCallback(new FinishListener(this));
	}

	/**
	 * Static accessor giving other classes the private activity field.
	 */
	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
    }
}
