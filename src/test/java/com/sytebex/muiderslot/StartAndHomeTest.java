/*
 * Launches the app and checks the home screen and its buttons. Each click on a home button must
 * start the expected screen, and the route buttons also store their route kind in the "MUIDERSLOT"
 * preferences.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

	@Test
	public void launcherCopiesTheDatabaseAndOpensHomeAgainAndAgain() {
		// Two launches in one test check that a second start, with the database already copied,
		// still reaches home and can read the POIs.
		for (int start = 0; start < 2; start++) {
			Activity home = App.launch(null);

			assertEquals(HomeActivity.class, home.getClass());
			DataBaseHelper dbh = new DataBaseHelper(home);
			dbh.openDataBase();
			assertEquals(3, dbh.getPois(true, false, 0).size());
			dbh.close();
		}
	}

	@Test
	public void eachHomeButtonStartsItsScreen() {
		Activity home = App.launch(null);

		Intent intent = clickOn(home, "Colofon", WebViewActivity.class);
		assertEquals("colofon.html", intent.getStringExtra("source"));
		// The -1 default makes the test require a showBanner extra that is explicitly 0.
		assertEquals(0, intent.getIntExtra("showBanner", -1));

		clickOn(home, "Bezoekersinformatie", VisitorInfoActivity.class);
		clickOn(home, "Introductiefilm", IntroVideoActivity.class);

		assertEquals(1, clickOn(home, "Vesting", RouteMapActivity.class).getIntExtra("routesoort", 0));
		assertEquals(1, home.getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE).getInt("routesoort", 0));
		// Kasteel's 2 overwrites the 1 stored by Vesting, so the stored kind follows the last map
		// chosen.
		assertEquals(2, clickOn(home, "Kasteel", RouteMapActivity.class).getIntExtra("routesoort", 0));
		assertEquals(2, home.getSharedPreferences("MUIDERSLOT", Context.MODE_PRIVATE).getInt("routesoort", 0));
	}

	private static Intent clickOn(Activity activity, String text, Class<?> screen) {
		App.click(App.withText(activity, text));
		Intent intent = App.nextIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
