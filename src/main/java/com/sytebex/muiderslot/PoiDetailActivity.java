/*
 * Detail screen for one point of interest, either a standalone POI (poiid) or a stop on a route
 * (mediapoiid). Its text, image and audio names come from DataBaseHelper and are mapped to
 * drawable and raw resources. onStart reads the intent extras and then calls showPoi, initRoute
 * and updateRouteNavigation in that order: initRoute needs the routeId that showPoi sets, and
 * navigation needs the first and last ids that initRoute sets. Next and previous clicks step
 * mediapoiid by one, redraw and tell the parent TabView, while syncNavigation lets outside code
 * push a new stop in. Audio plays through a MediaPlayer whose position a Handler copies into the
 * seek bar every second.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class PoiDetailActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Points at the live instance from onCreate until onDestroy, set and cleared under the class
	 * lock, so code outside the instance can reach it while it exists.
	 */
	public static PoiDetailActivity s_childActivity;

	ImageView iv;
	/**
	 * Passed to GuiManager.sizeView for the image scroll view in both branches of showPoi.
	 */
	int relativeImageSizer = 3;

	// AUDIO

	private MediaPlayer mp;
	/**
	 * toggleAudio and hideAudio switch the description between these: shortDesc is shown by
	 * default and longDesc while the audio panel is open.
	 */
	private String longDesc = "";
	private String shortDesc = "";

	/**
	 * True only while showAudioDuration moves the seek bar itself, so onProgressChanged does not
	 * seek the player to the position it just reported.
	 */
	private Boolean autoProgressUpdate = false;

	int routeStart = 0;
	int isPartOfRoute = 0;
	/**
	 * Zero means unset; onStart only takes these from the intent while they are still zero, so a
	 * stop reached by next or previous survives a restart of the activity.
	 */
	int poiid = 0;
	int mediapoiid = 0;
	View svi;
	int y;
	int routeId = 0;
	String routeName;
	/**
	 * Bounds set by initRoute. nextClick and prevClick step mediapoiid with ++ and --, so every
	 * integer between these two ids is visited as a stop.
	 */
	int firstMediaPoiId = 0;
	int lastMediaPoiId = 0;
	/**
	 * Index of mediapoiid in routeItems, or 0 when it is not found.
	 */
	int routePoiIndex = 0;

	/**
	 * Does nothing when the layout has no audio panel. Opening the panel shows the long text and
	 * closing it shows the short text.
	 */
	public void toggleAudio() {
		Log.i("muiderslot", "toggle audio on/of");
		TextView description = (TextView) findViewById(R.id.poiText);
		FrameLayout audioPanel = (FrameLayout) findViewById(R.id.audioLayout);

		if (audioPanel != null) {

			if (audioPanel.getVisibility() == FrameLayout.GONE) {
				audioPanel.setVisibility(FrameLayout.VISIBLE);
				description.setText(longDesc);
			} else {
				audioPanel.setVisibility(FrameLayout.GONE);
				description.setText(shortDesc);
			}

		}
	}

	/**
	 * Expects the layout to contain both audioLayout and poiText, because there is no null check
	 * here.
	 */
	private void hideAudio() {
		TextView description = (TextView) findViewById(R.id.poiText);
		FrameLayout audioPanel = (FrameLayout) findViewById(R.id.audioLayout);

		audioPanel.setVisibility(FrameLayout.GONE);
		description.setText(shortDesc);
	}

	/**
	 * Redraws before hideAudio so the panel closes onto the new stop's short text. Unlike
	 * nextClick and prevClick, this does not call back into TabView.
	 */
	public void syncNavigation(int newMediaPoiId) {

		mediapoiid = newMediaPoiId;

		showPoi();
		updateRouteNavigation();

		stopAudioPlayBack();

		hideAudio();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("muiderslot", "on pause tabview");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending progress messages are removed before the player is released; otherwise the
		// handler could call into a released MediaPlayer.
		audioHandler.removeMessages(111);
		if (mp != null) {
			mp.release();
		}

		synchronized (PoiDetailActivity.class) {
			s_childActivity = null;
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Requires the launching intent to carry extras; with none, getExtras returns null and the
		// getInt calls below fail.
		Bundle extras = getIntent().getExtras();

		routeStart = extras.getInt("isroutestart");
		isPartOfRoute = extras.getInt("ispartofroute");

		if (poiid == 0) {
			poiid = extras.getInt("poiid");
		}

		if (mediapoiid == 0) {
			mediapoiid = extras.getInt("mediapoiid");
		}

		SharedPreferences settings = getSharedPreferences("MUIDERSLOT",
				Activity.MODE_PRIVATE);
		// Route stops show this name as their caption, falling back to the default when none is
		// stored.
		routeName = settings.getString("routename", "Muiderslot");
		showPoi();
		initRoute();
		updateRouteNavigation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		synchronized (PoiDetailActivity.class) {
			s_childActivity = this;
		}
		setContentView(R.layout.poidetail);

		iv = (ImageView) findViewById(R.id.imageView);
		// The image view takes the full display width and a third of its height; on a 1080x1920
		// display that is 1080x640.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
        int height = display.getHeight();

		ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.height = height / 3;
        params.width = width;        
        iv.setLayoutParams(params);
				
	}
		
	/**
	 * Each <br> spelling becomes one CRLF and each <al> spelling becomes a blank line (two CRLFs);
	 * only these exact spellings match. For example, "A<br>B<al>C" becomes "A\r\nB\r\n\r\nC". A
	 * null input throws NullPointerException.
	 */
	private String prepareAlineasInText(String txt) {
		return (txt.replace("<br/>", "\r\n").replace("<br>", "\r\n")
				.replace("<BR/>", "\r\n").replace("<BR>", "\r\n")
				.replace("<al/>", "\r\n\r\n").replace("<al>", "\r\n\r\n")
				.replace("<AL/>", "\r\n\r\n").replace("<AL>", "\r\n\r\n"));
	};

	/**
	 * The poiid branch and the mediapoiid branch are independent; when both ids are set, both run
	 * and the second overwrites the caption, text and image. The database stays open for the whole
	 * method and is closed before the title is saved.
	 */
	private void showPoi() {
		String iconName = null;
		String thumbName = null;

		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();

		Button btnStart = (Button) findViewById(R.id.btnStart);
		btnStart.getBackground().setColorFilter(0x174DCF00, PorterDuff.Mode.SRC_ATOP);

		TextView captionText = (TextView) findViewById(R.id.captionText);
		TextView description = (TextView) findViewById(R.id.poiText);
		TextView poiTitleView = (TextView) findViewById(R.id.poiTitle);
		View roomInfoView = findViewById(R.id.roomInfoView);
		View routeIntroView = findViewById(R.id.routeIntroView);
		ImageView routeIntroiconView = (ImageView) findViewById(R.id.imageView1);

		ImageButton navPrevImageBtn = (ImageButton) findViewById(R.id.navPrevImage);
		ImageButton navNextImageBtn = (ImageButton) findViewById(R.id.navNextImage);
		Button homeBtn = (Button) findViewById(R.id.homeButton);
		int id;

		if (poiid > 0) {

			homeBtn.setVisibility(Button.VISIBLE);

			// Only the first returned POI is used.
			ArrayList<PoiItem> poiList = dbh.getPois(false, false, poiid);

			int poiCount = poiList.size();

			if (poiCount >= 1) {

				PoiItem poiItem = poiList.get(0);

				captionText.setText(poiItem.TITLE);

				// The list fetched with type 0 supplies the long text here and the audio file name
				// in playAudioClick.
				ArrayList<MediaItem> mediaText = dbh.getMediaForPoiDetails(poiid, 0);

				if (mediaText.size() > 0) {

					MediaItem mediaTextItem = mediaText.get(0);
					longDesc = mediaTextItem.MEDIADESCRIPTION;

					shortDesc = prepareAlineasInText(shortDesc);					
					longDesc = prepareAlineasInText(longDesc);					

					description.setText(shortDesc);
				}

				Log.i("muiderslot", "description = >" + poiItem.POIDESCRIPTION + "<");
			
				// When an image item exists, its short description replaces the displayed text set
				// just above.
				ArrayList<MediaItem> mediaImage = dbh.getMediaForPoiDetails(poiid, 1);

				if (mediaImage.size() > 0) {

					MediaItem mediaImageItem = mediaImage.get(0);
					shortDesc = mediaImageItem.MEDIASHORTDESCRIPTION;
					shortDesc = prepareAlineasInText(shortDesc);
					description.setText(shortDesc);

					Log.i("Image PoiDetailActivity", mediaImageItem.IMAGEFILENAME);

					// Turns a file name into a drawable name: add an "x" prefix, replace spaces,
					// commas and apostrophes with underscores, lower-case, then strip the
					// extension. Lower-casing first means ".JPG" is stripped too. For example,
					// "Grote Zaal.JPG" becomes "xgrote_zaal".
					String imageName = "x" + mediaImageItem.IMAGEFILENAME;

					imageName = imageName.replace(" ", "_");
					imageName = imageName.replace(",", "_");
					imageName = imageName.replace("'", "_");
					imageName = imageName.toLowerCase(Locale.getDefault());
					imageName = imageName.replace(".jpg", "");
					imageName = imageName.replace(".gif", "");
					imageName = imageName.replace(".png", "");

					GuiManager.sizeView(this, R.id.scrollViewImage, relativeImageSizer);

					// getIdentifier returns 0 when no drawable has that name.
					int imgid = getResources().getIdentifier(imageName,
							"drawable", IntroActivity.PACKAGE_NAME);
					iv.setImageResource(imgid);

					Log.i("CHECK IMAGE NAME", ""+ mediaImageItem.IMAGEFILE);
					
					// The height returned by fitBanner is what centres the image inside its scroll
					// view.
					float imgHeight = GuiManager.fitBanner(this, R.id.imageView, imageName);
					GuiManager.scrollToCenter(this, (int)imgHeight, R.id.scrollViewImage);
					
					Log.i("muiderslot", "Image name is '" + mediaImageItem.IMAGEFILE);
				} else {
					Log.i("muiderslot", "no image found for poiid " + poiid);
				}
				
	
				// check if the poi belongs to a route
				if (poiItem.ROUTEID > 0) {

					// Kept in routeId so that initRoute loads this route's media.
					routeId = poiItem.ROUTEID;

					// Route ids 1 to 4 pick their own background and icon; any other positive id
					// keeps the gids defaults.
					thumbName = "background_table_gids";
					if (poiItem.ROUTEID == 1) {
						thumbName = "background_table_gids";
					}
					if (poiItem.ROUTEID == 2) {
						thumbName = "background_table_history";
					}
					if (poiItem.ROUTEID == 3) {
						thumbName = "background_table_toren";
					}
					if (poiItem.ROUTEID == 4) {
						thumbName = "background_table_ridder";
					}

					id = getResources().getIdentifier(thumbName, "drawable", IntroActivity.PACKAGE_NAME);
					routeIntroView.setBackgroundResource(id);

					// ROUTE EXTRA INFORMATION
					iconName = "nav_gids_route";
					if (poiItem.ROUTEID == 1) {
						iconName = "nav_gids_route";
					}
					if (poiItem.ROUTEID == 2) {
						iconName = "nav_film_route";
					}
					if (poiItem.ROUTEID == 3) {
						iconName = "nav_toren_route";
					}
					if (poiItem.ROUTEID == 4) {
						iconName = "nav_ridder_route";
					}

					id = getResources().getIdentifier(iconName, "drawable", IntroActivity.PACKAGE_NAME);
					routeIntroiconView.setImageResource(id);

				} else {
					routeIntroView.setVisibility(FrameLayout.GONE);
				}

				// When opened as part of a route the intro panel is hidden; otherwise the room
				// info is hidden, and the start button too when the POI has no route.
				if (isPartOfRoute == 1) {
					routeIntroView.setVisibility(FrameLayout.GONE);
				} else {
					// not part of route

					// hide the room info view
					roomInfoView.setVisibility(FrameLayout.GONE);

					// hide the start button when the poi belongs to no route
					if (poiItem.ROUTEID == 0) {
						btnStart.setVisibility(Button.INVISIBLE);
					}

				}
			}

		}

		// Route-stop branch: the caption shows the route name, and the intro panel and start
		// button are always hidden.
		if (mediapoiid > 0) {

			captionText.setText(routeName);

			// hide intro en start button on route part pois
			routeIntroView.setVisibility(FrameLayout.GONE);
			btnStart.setVisibility(Button.INVISIBLE);

			ArrayList<MediaItem> mediaText = dbh.getMediaForPoiDetails(
					mediapoiid, 0);
			ArrayList<MediaItem> mediaImage = dbh.getMediaForPoiDetails(
					mediapoiid, 1);
			
			if (mediaText.size() > 0) {

				MediaItem mediaTextItem = mediaText.get(0);
				longDesc = mediaTextItem.MEDIADESCRIPTION;
				// This short text is replaced below when an image item exists for the stop.
				shortDesc = prepareAlineasInText(mediaTextItem.MEDIASHORTDESCRIPTION);
				longDesc = prepareAlineasInText(longDesc);

				description.setText(shortDesc);

				// This route id comes from the media row rather than a PoiItem, and initRoute uses
				// it.
				routeId = mediaTextItem.ROUTEID;

				// ROUTE EXTRA INFORMATION
				iconName = "nav_gids_route";
				if (mediaTextItem.ROUTEID == 1) {
					iconName = "nav_gids_route";
				}
				if (mediaTextItem.ROUTEID == 2) {
					iconName = "nav_film_route";
				}
				if (mediaTextItem.ROUTEID == 3) {
					iconName = "nav_toren_route";
				}
				if (mediaTextItem.ROUTEID == 4) {
					iconName = "nav_ridder_route";
				}
				id = getResources().getIdentifier(iconName, "drawable",
						IntroActivity.PACKAGE_NAME);

				// Both navigation buttons get the same route icon as their background.
				navPrevImageBtn.setBackgroundResource(id);
				navNextImageBtn.setBackgroundResource(id);

				thumbName = "background_table_gids";

				if (mediaTextItem.ROUTEID == 1) {
					thumbName = "background_table_gids";

				}
				if (mediaTextItem.ROUTEID == 2) {
					thumbName = "background_table_history";
				}
				if (mediaTextItem.ROUTEID == 3) {
					thumbName = "background_table_toren";
				}
				if (mediaTextItem.ROUTEID == 4) {
					thumbName = "background_table_ridder";

				}

				id = getResources().getIdentifier(thumbName, "drawable", IntroActivity.PACKAGE_NAME);
				// Route stops theme roomInfoView, whereas standalone POIs theme routeIntroView.
				roomInfoView.setBackgroundResource(id);

			} else {
				Log.i("muiderslot", "no description found");
			}

			if (mediaImage.size() > 0) {

				MediaItem mediaImageItem = mediaImage.get(0);

				// The POI title view is only filled here, so the standalone branch saves whatever
				// the view already holds.
				poiTitleView.setText(mediaImageItem.TITLE);

				shortDesc = mediaImageItem.MEDIASHORTDESCRIPTION;
				shortDesc = prepareAlineasInText(shortDesc);
				longDesc = prepareAlineasInText(longDesc);
				description.setText(shortDesc);

				String imageName = "x" + mediaImageItem.IMAGEFILENAME;

				imageName = imageName.replace(" ", "_");
				imageName = imageName.replace(",", "_");
				imageName = imageName.replace("'", "_");
				imageName = imageName.toLowerCase(Locale.getDefault());
				imageName = imageName.replace(".jpg", "");
				imageName = imageName.replace(".gif", "");
				imageName = imageName.replace(".png", "");

				GuiManager.sizeView(this, R.id.scrollViewImage, relativeImageSizer);

				int imgid = getResources().getIdentifier(imageName, "drawable", IntroActivity.PACKAGE_NAME);
				Log.i("muiderslot", "Image name is '" + imageName + "' en res id is " + imgid);
				
				iv.setImageResource(imgid);

				float imgHeight = GuiManager.fitBanner(this,R.id.imageView, imageName); 				
				GuiManager.scrollToCenter(this, (int)imgHeight, R.id.scrollViewImage);

			} else {
				Log.e("muiderslot", "no image found for poiid " + mediapoiid);
			}

		}

		dbh.close();

		// STORE POITITLE
		SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Activity.MODE_PRIVATE);
		SharedPreferences.Editor e = settings.edit();
		// The displayed title is saved under "poititle"; commit writes it synchronously.
		e.putString("poititle", poiTitleView.getText().toString());
		e.commit();
	}

	public void startClick(View v) {
		// stop any audio playing

		stopAudioPlayBack();

		Intent intent;

		// REDIRECT TO POIOVERVIEW
		intent = new Intent(this, PoiListActivity.class);

		// Audio is stopped first so playback does not continue behind the list screen.
		startActivity(intent);

	}

	// RELATED TO HOME BUTTON
	public void homeClick(View v) {
		Log.i("muiderslot","home click");
		// Finishing before the home screen starts removes this screen from the back stack.
		finish();

		// redirect to home menu
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	//
	// AUDIO HANDLING
	//

	public void stopAudioPlayBack() {
		Log.i("muiderslot", "attempt stop audio playback");

		// Acts only when a player exists and is playing, then waits until isPlaying reports false.
		// Exceptions, such as IllegalStateException from a released player, are logged and
		// swallowed.
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					Log.i("muiderslot", "stop audio playback");
					mp.stop();
					while (mp.isPlaying() == true) {
						// STILL PLAYING => LOOP
					}
					Log.i("muiderslot", "playins is finished");
				}
			}
		} catch (Exception e) {
			Log.i("muiderslot", "error stopping audio playback");
		}
	}

	/**
	 * Filled by initRoute and read by determineRoutePoiIndex, which loads it on demand when it is
	 * still null.
	 */
	ArrayList<MediaItem> routeItems;

	/**
	 * Must run after showPoi has set routeId. Requires at least two route items: the item at index
	 * 1 gives the first stop and the last item gives the last stop.
	 */
	private void initRoute() {
		DataBaseHelper dbh = new DataBaseHelper(this);
		dbh.openDataBase();
		routeItems = dbh.getMedia(routeId);
		dbh.close();

		// skip the start point at index 0
		firstMediaPoiId = routeItems.get(1).POIID;
		lastMediaPoiId = routeItems.get(routeItems.size() - 1).POIID;

	}

	/**
	 * Linear search, for example POIIDs [10, 11, 12, 13] with mediapoiid 12 gives index 2. A
	 * missing id leaves the index at 0, the same value as the start point.
	 */
	private void determineRoutePoiIndex() {

		if (routeItems == null) {
			Log.i("muiderslot", "routeitems null");
			initRoute();
		}

		int t = 0;

		routePoiIndex = 0;

		while (t < routeItems.size()) {
			if (mediapoiid == routeItems.get(t).POIID) {
				routePoiIndex = t;
				break;
			}
			t++;
		}

	}

	/**
	 * At the first stop the firstImage button replaces the previous number, and at the last stop
	 * the lastImage button replaces the next number. Otherwise the neighbours' indexes are shown;
	 * index 2 shows "1" and "3".
	 */
	private void updateRouteNavigation() {

		TextView navPrevText = (TextView) findViewById(R.id.navPrevText);
		ImageButton navPrevImage = (ImageButton) findViewById(R.id.firstImage);
		TextView navNextText = (TextView) findViewById(R.id.navNextText);
		ImageButton navNextImage = (ImageButton) findViewById(R.id.lastImage);

		determineRoutePoiIndex();

		// SHOW APPROPRIATE NEXT /PREV INFORMATION

		if (mediapoiid == firstMediaPoiId) {

			navPrevText.setVisibility(TextView.GONE);
			navPrevImage.setVisibility(ImageButton.VISIBLE);
		} else {
			navPrevText.setVisibility(TextView.VISIBLE);
			navPrevImage.setVisibility(ImageButton.GONE);
			navPrevText.setText("" + (routePoiIndex - 1));
		}

		if (mediapoiid == lastMediaPoiId) {

			navNextText.setVisibility(TextView.GONE);
			navNextImage.setVisibility(ImageButton.VISIBLE);
		} else {
			navNextText.setVisibility(TextView.VISIBLE);
			navNextImage.setVisibility(ImageButton.GONE);
			navNextText.setText("" + (routePoiIndex + 1));
		}
	}

	/**
	 * Requires the activity to be hosted inside a TabView, because getParent is cast and called.
	 * Past the last stop it finishes and opens RouteMapActivity with the stored routesoort,
	 * defaulting to 1.
	 */
	public void nextClick(View v) {
		Intent intent;

		if (mediapoiid < lastMediaPoiId) {

			// navigate to the next poi

			++mediapoiid;

			stopAudioPlayBack();
			showPoi();
			updateRouteNavigation();

			// notify the parent tab view
			TabView tv = (TabView) this.getParent();
			tv.updateRoomNavigation(mediapoiid);

		} else {
			// FINISHED => RETURN TO ROUTE MENU

			intent = new Intent(this, RouteMapActivity.class);

			SharedPreferences settings = getSharedPreferences("MUIDERSLOT", Activity.MODE_PRIVATE);
			int routesoort = settings.getInt("routesoort", 1);

			intent.putExtra("routesoort", routesoort);

			finish();

			startActivity(intent);

		}

	}

	/**
	 * Mirror of nextClick; at the first stop it does nothing.
	 */
	public void prevClick(View v) {

		if (mediapoiid > firstMediaPoiId) {

			--mediapoiid;

			stopAudioPlayBack();
			showPoi();
			updateRouteNavigation();

			// notify the parent tab view
			TabView tv = (TabView) this.getParent();
			tv.updateRoomNavigation(mediapoiid);

		}

	}

	/**
	 * Toggles playback. To play, it looks up the type-0 media of poiid, or of mediapoiid when
	 * poiid is 0, and loads the raw resource named by the lower-cased file name without ".mp3"
	 * (for example, "Intro.MP3" loads "intro"). Any old player is released before the new one is
	 * created. The seek bar maximum is the duration in milliseconds, and polling starts one second
	 * later.
	 */
	public void playAudioClick(View v) {

		boolean isPlaying = false;

		if (mp != null) {
			// check whether audio is already playing
			isPlaying = mp.isPlaying();
		}

		if (isPlaying) {

			Log.i("muiderslot", "stop audio");

			// A stopped MediaPlayer cannot restart without being prepared again; the next click
			// takes the else branch and creates a fresh player instead.
			mp.stop();

			Button btnPlay = (Button) findViewById(R.id.btnStartAudio);
			btnPlay.setBackgroundResource(R.drawable.play);

		} else {

			Log.i("muiderslot", "play audio");

			SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar);
			seekbar.setOnSeekBarChangeListener(this);

			DataBaseHelper dbh = new DataBaseHelper(this);

			dbh.openDataBase();

			int pid;

			if (poiid > 0) {
				pid = poiid;
			} else {
				pid = mediapoiid;
			}

			Log.i("muiderslot", "getting audio file name for poi id " + pid);

			ArrayList<MediaItem> mediaAudio = dbh.getMediaForPoiDetails(pid, 0);

			if (mediaAudio.size() > 0) {

				String mediaFileName = (mediaAudio.get(0).MEDIAFILENAME)
						.toLowerCase();
				mediaFileName = mediaFileName.replace(".mp3", "");

				int mid = getResources().getIdentifier(mediaFileName, "raw",
						IntroActivity.PACKAGE_NAME);

				Log.i("muiderslot", "loading mp3 file for poi " + poiid
						+ " with name " + mediaFileName + " resource " + mid);

				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(this, mid);

			} else {
				Log.e("muiderslot", "audio file not found");
				dbh.close();
				return;
			}

			dbh.close();

			Log.i("muiderslot", "audio loaded");

			int duration = mp.getDuration();
			mp.seekTo(0);
			seekbar.setMax(duration);

			Message msg = new Message();
			msg.what = 111;
			audioHandler.sendMessageDelayed(msg, 1000);

			Button btnPlay = (Button) findViewById(R.id.btnStartAudio);
			btnPlay.setBackgroundResource(R.drawable.pauze);

			mp.start();

		}
	}

	/**
	 * Converts milliseconds to m:ss with integer division; 75400 ms gives 75 s and is shown as
	 * "1:15".
	 */
	private void showAudioDuration(int duration) {

		SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar);

		autoProgressUpdate = true;
		seekbar.setProgress(duration);

		autoProgressUpdate = false;

		TextView audioTime = (TextView) findViewById(R.id.audioTimeText);

		int seconds = duration / 1000;

		int minutes = seconds / 60;
		seconds = seconds % 60;

		audioTime.setText(String.format("%d:%02d", minutes, seconds));

	}

	/**
	 * Created on the main thread, so messages run on the UI thread. Each 111 message updates the
	 * bar and schedules the next one while audio plays; once playback has stopped, it shows 0:00
	 * and stops rescheduling.
	 */
	private Handler audioHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:

				Log.i("muiderslot", "show audio progress");

				showAudioDuration(mp.getCurrentPosition());

				if (mp.isPlaying()) {
					Message msg2 = new Message();
					msg2.what = 111;
					audioHandler.sendMessageDelayed(msg2, 1000);
				} else {
					// stopped
					showAudioDuration(0);
				}

				break;
			}

			super.handleMessage(msg);
		}

	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		Log.i("muiderslot", "seekbar changed");

		if (!autoProgressUpdate && mp != null) {
			// pas alleen wanneer gebruiker zelf de progressbar heeft
			// aangepast
			mp.seekTo(progress);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
