/*
 * Tests the POI screen reached from the kasteel map: the TabView with its four tabs, the detail
 * activity's short and long text, audio play and stop with its seek bar and time text, a POI whose
 * audio row is removed, and the lists on the three media tabs. The provider set before each test
 * makes every clip 10 s long, so the seek bar's maximum and progress can be checked.
 */
package com.sytebex.muiderslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The POI screen, its text and audio, and its photos, highlights and treasures. */
@RunWith(RobolectricTestRunner.class)
public class PoiScreenTest {

	@Before
	public void decoder() {
		// host setup: the phone's decoder, which tells each clip's length (10 s)
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
	}

	@Test
	public void poiOpensWithFourTabsAndThoseWithoutMediaDisabled() {
		TabView tabView = App.openRouteStart();
		TabWidget tabs = tabView.getTabWidget();

		// Tab 0 is audio; tabs 2 and 3 have no media for this POI and are disabled, with their
		// _dis icons.
		assertEquals(4, tabs.getTabCount());
		assertTrue(tabs.getChildAt(1).isEnabled());
		assertFalse(tabs.getChildAt(2).isEnabled());
		assertFalse(tabs.getChildAt(3).isEnabled());
		assertEquals(R.drawable.star_dis, iconOf(tabs, 2));
		assertEquals(R.drawable.hidden_dis, iconOf(tabs, 3));

		Activity detail = tabView.getCurrentActivity();
		assertTrue(detail instanceof PoiDetailActivity);
		// The child's parent is the TabView itself, which ParentShadow in PhoneShadows makes
		// visible.
		assertSame(tabView, detail.getParent());
		assertEquals("Gidsroute", App.text(detail, R.id.captionText));
		assertEquals("De route door het slot.", App.text(detail, R.id.poiText));
		assertNotNull(((ImageView) detail.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void audioTabShowsTheLongTextAndPlaysTheAudio() {
		TabView tabView = App.openRouteStart();
		Activity detail = tabView.getCurrentActivity();
		View audioTab = tabView.getTabWidget().getChildAt(0);
		View panel = detail.findViewById(R.id.audioLayout);

		// The first click opens the audio panel and swaps the short text for the long one; the
		// second click below closes it again.
		App.click(audioTab);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("De gidsroute voert u langs drie zalen.", App.text(detail, R.id.poiText));

		App.click(detail, R.id.btnStartAudio);
		assertEquals(R.drawable.pauze, shadowOf(detail.findViewById(R.id.btnStartAudio).getBackground()).getCreatedFromResId());
		// Two idle seconds let the clip advance, so progress is at least 2000 ms.
		App.idle();
		App.idle();
		SeekBar seekBar = (SeekBar) detail.findViewById(R.id.seekBar);
		assertEquals(10000, seekBar.getMax());
		assertTrue(seekBar.getProgress() >= 2000);
		// Example: progress 2500 gives "0:02".
		assertEquals(String.format("0:%02d", seekBar.getProgress() / 1000), App.text(detail, R.id.audioTimeText));

		App.click(detail, R.id.btnStartAudio);
		assertEquals(R.drawable.play, shadowOf(detail.findViewById(R.id.btnStartAudio).getBackground()).getCreatedFromResId());
		// A second press stops playback: the icon is play again and the time text is back at 0:00.
		assertEquals("0:00", App.text(detail, R.id.audioTimeText));

		App.click(audioTab);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals("De route door het slot.", App.text(detail, R.id.poiText));
	}

	@Test
	public void playOnAPoiWithoutAudioLeavesThePlayerOff() {
		TabView tabView = App.openRouteStart();
		// Deletes the POI's media rows of type 0 straight in the app's database while the screen
		// is already open, so play finds no audio.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(tabView.getDatabasePath("Muiderslot").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DELETE FROM ZNL_MEDIA WHERE ZPOIID = 8 AND ZMEDIATYPE = 0");
		db.close();
		Activity detail = tabView.getCurrentActivity();
		App.click(tabView.getTabWidget().getChildAt(0));

		App.click(detail, R.id.btnStartAudio);
		((SeekBar) detail.findViewById(R.id.seekBar)).setProgress(50);
		assertEquals(R.drawable.play, shadowOf(detail.findViewById(R.id.btnStartAudio).getBackground()).getCreatedFromResId());
	}

	@Test
	public void mediaTabsListThePoisMediaOfTheirType() {
		// The POI of route step 1 has three photos, one highlight and one treasure, listed in that
		// order.
		TabView tabView = App.openRouteStep(1);
		String[][] titles = {{"Ridderzaal", "Plafond", "Ruine"}, {"Harnas"}, {"Duimschroeven"}};

		for (int tab = 1; tab <= 3; tab++) {
			App.click(tabView.getTabWidget().getChildAt(tab));
			Activity media = tabView.getCurrentActivity();
			assertTrue(media instanceof FHTActivity);
			ListView list = (ListView) media.findViewById(android.R.id.list);
			assertEquals(titles[tab - 1].length, list.getCount());
			for (int i = 0; i < list.getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(titles[tab - 1][i], ((TextView) row.findViewById(R.id.textView1)).getText().toString());
				// Each row's image is set, so a drawable was found for every media file name.
				assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
			}
		}
	}

	private static int iconOf(TabWidget tabs, int tab) {
		ImageView icon = (ImageView) tabs.getChildAt(tab).findViewById(android.R.id.icon);
		// The shadow records which resource id the drawable was made from.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
