package com.sytebex.muiderslot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;

/**
 * Drives the app as a user and Android would: starts activities from the intents the app gives and
 * clicks its views.
 */
final class App {

	private App() {
	}

	/**
	 * Starts the launcher's MAIN activity and follows the activities it starts until the app waits
	 * for the user; prints each screen's texts to out, when given. Returns the last screen.
	 */
	static Activity launch(PrintStream out) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		while (intent != null) {
			activity = start(intent);
			if (out != null) {
				out.println(activity.getClass().getSimpleName());
				printTexts(activity.getWindow().getDecorView(), out);
			}
			intent = nextIntent();
		}
		return activity;
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(c, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent of the activity started last, or null when none was started. */
	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the app asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() {
		Intent intent = nextIntent();
		if (intent == null) {
			throw new AssertionError("no activity started");
		}
		return (T) start(intent);
	}

	static void click(View v) {
		if (!v.performClick()) {
			throw new AssertionError("nothing handles the click");
		}
		idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void printTexts(View v, PrintStream out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
