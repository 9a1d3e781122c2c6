/*
 * Shows the exception message from a failed login attempt as a long toast. LoginRunnable posts it
 * to the login activity's handler, and the activity is reached through the listener and the view.
 */
package unnamed;

import android.widget.Toast;

final class LoginErrorRunnable implements Runnable {
	private LoginRunnable parent;
	private Exception error;

	LoginErrorRunnable(LoginRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(
				parent.parent.parent.activity,
				error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
