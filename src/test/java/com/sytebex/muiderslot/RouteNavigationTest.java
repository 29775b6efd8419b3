/*
 * Walks the "Gidsroute" route. The start button on the route start's second tab opens the list of
 * steps, and inside a step the next and previous controls move through them. App.openRouteStart
 * and App.openRouteStep set up the TabView. After each click the tests read its current activity
 * again, because the tabs share one TabView.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route's start and steps list, and the route's next and previous. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {

	@Test
	public void startButtonListsTheRouteSteps() {
		TabView start = App.openRouteStart();
		// The start button is on the second tab, so that tab must be selected before its activity
		// is searched for btnStart.
		App.click(start.getTabWidget().getChildAt(1));
		App.click(start.getCurrentActivity(), R.id.btnStart);
		Activity list = App.next();
		ListView rows = (ListView) list.findViewById(android.R.id.list);

		assertEquals(PoiListActivity.class, list.getClass());
		assertEquals("Gidsroute", App.text(list, R.id.captionText));
		// Each pair holds a row's title and its step number. An empty number marks the start and
		// end rows, which show an image instead.
		String[][] expected = {{"Startpunt: Gidsroute", ""}, {"Ridderzaal", "1."}, {"Slotkeuken", "2."}, {"Slotkapel", "3."}, {"Eindpunt", ""}};
		assertEquals(expected.length, rows.getCount());
		for (int i = 0; i < expected.length; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
			if (expected[i][1].isEmpty()) {
				assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
			} else {
				assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.textView)).getText().toString());
			}
		}

		// Row 2 is the second step, Slotkeuken, and it opens through media POI id 12, flagged as
		// part of the route.
		App.clickRow(rows, 2);
		Intent step = App.nextIntent();
		assertEquals(TabView.class.getName(), step.getComponent().getClassName());
		assertEquals(12, step.getIntExtra("mediapoiid", 0));
		assertEquals(1, step.getIntExtra("ispartofroute", 0));

		// The end row leaves the list for the route map of kind 2.
		App.clickRow(rows, 4);
		Intent end = App.nextIntent();
		assertEquals(RouteMapActivity.class.getName(), end.getComponent().getClassName());
		assertEquals(2, end.getIntExtra("routesoort", 0));
	}

	@Test
	public void nextAndPreviousWalkTheRouteAndTheTabsFollow() {
		TabView tabView = App.openRouteStep(1);
		Activity detail = tabView.getCurrentActivity();
		assertEquals("Ridderzaal", App.text(detail, R.id.poiTitle));

		App.click(detail, R.id.navNextImage);
		assertEquals("Slotkeuken", App.text(detail, R.id.poiTitle));
		// After one step forward, the previous and next labels show the neighbouring step numbers,
		// 1 and 3.
		assertEquals("1", App.text(detail, R.id.navPrevText));
		assertEquals("3", App.text(detail, R.id.navNextText));
		assertFalse(tabView.getTabWidget().getChildAt(2).isEnabled());

		App.click(tabView.getTabWidget().getChildAt(1));
		Activity photos = tabView.getCurrentActivity();
		// The photos tab already shows the new step: its two entries and its title belong to
		// Slotkeuken, not to Ridderzaal where the tabs were opened.
		assertEquals(2, ((ListView) photos.findViewById(android.R.id.list)).getCount());
		assertEquals("Slotkeuken", App.text(photos, R.id.poiTitle));

		App.click(photos, R.id.navPrevImage);
		// Going back from the photos tab returns to the first tab, reusing the same detail
		// activity, which now shows the previous step.
		assertSame(detail, tabView.getCurrentActivity());
		assertEquals("Ridderzaal", App.text(detail, R.id.poiTitle));
		assertEquals(0, tabView.getTabHost().getCurrentTab());
	}

	@Test
	public void theEndsOfTheRouteShowTheirImagesAndNextAtTheLastOpensTheMap() {
		TabView tabView = App.openRouteStep(1);
		Activity detail = tabView.getCurrentActivity();

		assertEquals(View.VISIBLE, detail.findViewById(R.id.firstImage).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.navPrevText).getVisibility());
		// On the first step, the previous control keeps Ridderzaal shown instead of leaving the
		// route.
		App.click(detail, R.id.navPrevImage);
		assertEquals("Ridderzaal", App.text(detail, R.id.poiTitle));

		App.click(detail, R.id.navNextImage);
		App.click(detail, R.id.navNextImage);
		assertEquals("Slotkapel", App.text(detail, R.id.poiTitle));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.lastImage).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.navNextText).getVisibility());
		// Reaching the last step must start nothing. Only the next click after it opens the map.
		assertNull(App.nextIntent());

		App.click(detail, R.id.navNextImage);
		Intent map = App.nextIntent();
		assertEquals(RouteMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(2, map.getIntExtra("routesoort", 0));
	}
}
