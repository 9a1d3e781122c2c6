/*
 * Shows the status message from a login response as a long toast. LoginRunnable posts it to the UI
 * handler when the server refuses the login.
 */
package unnamed;

import android.widget.Toast;

final class LoginSuccessRunnable implements Runnable {
	private LoginRunnable parent;
	private LoginResponse result;

	LoginSuccessRunnable(LoginRunnable parent, LoginResponse result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(
				parent.parent.parent.activity,
				result.status.message, Toast.LENGTH_LONG).show();
	}
}
