package com.sytebex.muiderslot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;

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
		// The launcher intent the manifest declares, which starts IntroActivity's chain.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		// Stops once an activity starts no other and waits for the user.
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

	/** Home, the kasteel map, and the route start POI on it (POI 8 of route 1). */
	static TabView openRouteStart() {
		Activity home = launch(null);
		click(withText(home, "Kasteel"));
		Activity map = next();
		click(poiButton(map, 8));
		return next();
	}

	/** The route start POI's start button, then the given row of the route's list. */
	static TabView openRouteStep(int row) {
		TabView start = openRouteStart();
		click(start.getCurrentActivity(), R.id.btnStart);
		Activity list = next();
		clickRow((ListView) list.findViewById(android.R.id.list), row);
		return next();
	}

	static View poiButton(Activity map, int poiId) {
		ViewGroup layout = (ViewGroup) map.findViewById(R.id.relativeLayout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			Object poi = layout.getChildAt(i).getTag();
			if (poi instanceof PoiItem && ((PoiItem) poi).POIID == poiId) {
				return layout.getChildAt(i);
			}
		}
		throw new AssertionError("no button for POI " + poiId);
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start and resume and makes it visible.
			Activity activity = Robolectric.buildActivity(c, intent).setup().get();
			// Lets what the activity posted run, including any activity it starts.
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent of the activity started last, or null when none was started. */
	static Intent nextIntent() {
		// Each call takes the intent off Robolectric's list, so the next call answers the one
		// before it, or null.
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
		// performClick answers false when the view has no click listener.
		if (!v.performClick()) {
			throw new AssertionError("nothing handles the click");
		}
		idle();
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void clickRow(ListView list, int position) {
		// A freshly made row stands in for the clicked one; position serves as both position and
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** The view that shows this text, as a user finds a button. */
	static View withText(Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		if (views.isEmpty()) {
			throw new AssertionError("no view shows " + text);
		}
		// The first match in the view tree's order.
		return views.get(0);
	}

	/** Lets a second pass, so that what the app posted, animations too, has run. */
	static void idle() {
		pass(1000);
	}

	/**
	 * Lets time pass a frame (16 ms) at a time, as on a phone, running the tasks due in each frame:
	 * an animation that posts itself again runs once a frame, not over and over at one instant.
	 */
	static void pass(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + millis;
		while (true) {
			// At most 100 tasks a frame, so a task that reposts itself at once cannot hold the
			// loop.
			for (int i = 0; i < 100 && !looper.isIdle(); i++) {
				looper.runOneTask();
			}
			if (SystemClock.uptimeMillis() >= end) {
				break;
			}
			// The last step is shortened so that time stops exactly at end.
			ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(16, end - SystemClock.uptimeMillis())));
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void printTexts(View v, PrintStream out) {
		// An invisible or gone view and all it holds are left out.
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
