/*
 * Opens each route map from the home screen's "Vesting" and "Kasteel" buttons, and checks the
 * map's POI buttons, the list opened from "Lijst", and what a tap on a POI starts. openMap gives
 * every test a fresh map. poiButtons picks the buttons out of the map layout by their PoiItem tag.
 * assertOpensPoi checks the intent to TabView and the route state saved in the "MUIDERSLOT"
 * preferences.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The vesting map, the kasteel map and the route list. */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

	@Test
	public void vestingMapPlacesItsPoisAndOpensOne() {
		Activity map = openMap("Vesting");

		ArrayList<ImageButton> buttons = poiButtons(map);
		assertEquals(3, buttons.size());
		ImageButton first = buttons.get(0);
		assertEquals(1, ((PoiItem) first.getTag()).POIID);
		assertNotNull(first.getBackground());
		// map positions are for a width of 480; this screen is 320 by 470, the 3:2 map centred
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) first.getLayoutParams();
		// At width 320 the scale is 320 / 480 = 2/3, so the 3:2 map is about 213 high. Centring it
		// in a height of 470 leaves about 128 pixels above it, and the top margin includes that.
		assertEquals(40, p.leftMargin);
		assertEquals(154, p.topMargin);

		// The second button must open POI 2 of route 0, titled "Kassa".
		App.click(buttons.get(1));
		assertOpensPoi(map, 2, 0, "Kassa");
	}

	@Test
	public void kasteelMapShowsItsPoisAndPoi999OpensNothing() {
		Activity map = openMap("Kasteel");

		ArrayList<ImageButton> buttons = poiButtons(map);
		assertEquals(3, buttons.size());
		assertEquals(999, ((PoiItem) buttons.get(2).getTag()).POIID);
		// POI 999 is tagged like the other buttons, but a tap on it must start no screen, so the
		// next intent is null.
		App.click(buttons.get(2));
		assertNull(App.nextIntent());

		App.click(buttons.get(0));
		Intent intent = assertOpensPoi(map, 8, 1, "Gidsroute");
		// On the Kasteel map the intent also carries the route in "poirouteid", matching the
		// stored currentRouteId of 1.
		assertEquals(1, intent.getIntExtra("poirouteid", 0));
	}

	@Test
	public void routeListShowsTheMapsPoisAndOpensOne() {
		Activity map = openMap("Kasteel");
		App.click(App.withText(map, "Lijst"));
		Activity routeList = App.next();
		ListView list = (ListView) routeList.findViewById(android.R.id.list);

		assertEquals(3, list.getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Binnenplaats", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());

		// Row 2, like the map's third button, must start nothing, and row 0 must open the same POI
		// 8 as the map's first button.
		App.clickRow(list, 2);
		assertNull(App.nextIntent());
		App.clickRow(list, 0);
		Intent intent = assertOpensPoi(routeList, 8, 1, "Gidsroute");
		assertEquals(1, intent.getIntExtra("poirouteid", 0));
	}

	private static Activity openMap(String button) {
		Activity home = App.launch(null);
		App.click(App.withText(home, button));
		return App.next();
	}

	private static ArrayList<ImageButton> poiButtons(Activity map) {
		ArrayList<ImageButton> buttons = new ArrayList<ImageButton>();
		RelativeLayout layout = (RelativeLayout) map.findViewById(R.id.relativeLayout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			// Only children tagged with a PoiItem count, so the layout's other views are skipped
			// and the buttons keep their layout order.
			if (layout.getChildAt(i).getTag() instanceof PoiItem) {
				buttons.add((ImageButton) layout.getChildAt(i));
			}
		}
		return buttons;
	}

	private static Intent assertOpensPoi(Activity from, int poiId, int routeId, String title) {
		Intent intent = App.nextIntent();
		assertEquals(TabView.class.getName(), intent.getComponent().getClassName());
		assertEquals(poiId, intent.getIntExtra("poiid", 0));
		// With -1 as the default, the extra must be present and set to 0; a missing extra fails.
		assertEquals(0, intent.getIntExtra("mediapoiid", -1));
		SharedPreferences settings = from.getSharedPreferences("MUIDERSLOT", 0);
		assertEquals(poiId, settings.getInt("currentPoiId", 0));
		// The -1 default likewise makes route 0 fail unless it was actually stored.
		assertEquals(routeId, settings.getInt("currentRouteId", -1));
		assertEquals(title, settings.getString("routename", null));
		return intent;
	}
}
