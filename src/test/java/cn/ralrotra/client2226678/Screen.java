package cn.ralrotra.client2226678;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, the main looper run until a screen is ready, and what a screen shows. */
public final class Screen {
	private Screen() {
	}

	/**
	 * Starts the server stand-in; the host installs the app signed, as a device does (main signs its home
	 * request), and main's statics are those of a fresh process, not as an earlier test in this JVM left them.
	 */
	public static void host() {
		ContentServer.start();
		// A fresh process starts logged out.
		main.loggedIn = false;
		try {
			// A latch cannot be reset once counted down. Each test therefore gets a new one with
			// count 1.
			Field latch = main.class.getDeclaredField("advLatch");
			latch.setAccessible(true);
			latch.set(null, new CountDownLatch(1));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The signature is set on the app's own package info, where main reads it when signing its
		// home request.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] { new Signature("30820101") };
	}

	/** Runs the main looper, with background work going on, until the condition holds or 30 s pass. */
	public static boolean waitFor(BooleanSupplier condition) {
		// 600 rounds × 50 ms of sleep make the 30 s, not counting time spent idling.
		for (int i = 0; i < 600; i++) {
			// Posted work runs before each check, so a condition can hold on the first round.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		return false;
	}

	/** The texts of the shown text views under view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so nothing under it is collected.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, so texts holds only what can be read.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	/** The texts activity shows. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Opens the activity that activity started last, as the system would, and waits until it shows text. */
	public static Activity openNext(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no activity was started");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) loadClass(intent.getComponent().getClassName());
		Activity next = Robolectric.buildActivity(type, intent).setup().get();
		// The wait's result is ignored. A screen that shows no text within 30 s is returned
		// anyway.
		waitFor(() -> !texts(next).isEmpty());
		return next;
	}

	private static Class<?> loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
