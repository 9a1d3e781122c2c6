/*
 * Runs on the UI thread after a successful cart add: it shows a short confirmation toast and makes
 * the cart count view visible with the count the server returned.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2226678.view.WeShopDetailPageView;

final class CartAddResultRunnable implements Runnable {
	private CartAddTask task;
	private CartAddResponse response;
	
	CartAddResultRunnable(CartAddTask cartAddTask, CartAddResponse response) {
		this.task = cartAddTask;
		this.response = response;
	}
	
	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.detailView), WeShopDetailPageView.getActivity(this.task.owner.detailView).getResources().getString(2131165606), Toast.LENGTH_SHORT).show();
		
		WeShopDetailPageView.getCartCountView(this.task.owner.detailView).setVisibility(View.VISIBLE);
		// The empty-string prefix makes this the String overload of setText, so the count is shown
		// as text.
		WeShopDetailPageView.getCartCountView(this.task.owner.detailView).setText("" + this.response.cartCount);
	}
}
