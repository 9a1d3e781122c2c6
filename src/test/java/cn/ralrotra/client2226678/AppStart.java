/*
 * Runs the app's entry screen once under Robolectric and prints what it ends up showing: the
 * activity title, the texts on screen and, when the latest dialog is an alert dialog, that
 * dialog's message.
 */
package cn.ralrotra.client2226678;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The README's start: the server stand-in, then `main` under Robolectric; prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void run() {
		Screen.host();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// The printout waits for main to hold a content result and for more than two texts to be
		// on screen, so what is printed comes after the content has arrived.
		Screen.waitFor(() -> main.getContentResult(activity) != null && Screen.texts(activity).size() > 2);
		System.out.println("Title: " + activity.getTitle());
		System.out.println("Shows: " + Screen.texts(activity));
		if (ShadowDialog.getLatestDialog() instanceof AlertDialog)
			System.out.println("Notice: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
