/*
 * Runs on the cart view's handler and moves the submit onto a new thread.
 */
package unnamed;

final class CheckoutStarter
	implements Runnable {
	final CheckoutClickListener parent;

	CheckoutStarter(CheckoutClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		(new Thread(new CartSubmitTask(this))).start();
	}
}
