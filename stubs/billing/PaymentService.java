// Stands in for the payment (billing) service: every payment answers unpaid unless a test has set it to paid.
package billing;

import android.content.Context;

public final class PaymentService {
	private static boolean paid;

	/** For tests only: makes the following payments answer paid (or unpaid again). */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Asks the user to pay amount for the trades; true when the payment went through. */
	public static boolean pay(Context context, String trades, String amount) {
		return paid;
	}
}
