/*
 * Shows the owning task's count label and writes its fetched cart count into it, once the task's
 * handler runs it.
 */
package unnamed;

import android.view.View;

final class CartCountRunnable implements Runnable {
    private CartCountTask owner;

    CartCountRunnable(CartCountTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.countView.setVisibility(View.VISIBLE);
        owner.countView.setText(owner.cartData.count + "");
    }
}
