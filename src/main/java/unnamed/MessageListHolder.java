package unnamed;

import android.view.View;

import cn.ralrotra.client2226678.view.WeShopMessageHistroyListView;

/**
 * The send button of a conversation: sends the typed message on a worker thread.
 */
public final class MessageListHolder implements View.OnClickListener {
	final WeShopMessageHistroyListView view;

	public MessageListHolder(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Each tap starts a new thread that reaches the view through this holder's field.
		new Thread(new MessageSendRunnable(this)).start();
	}
}
