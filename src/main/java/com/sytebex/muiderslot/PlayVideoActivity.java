/*
 * Video screen: onCreate sets the playvideo layout, and videoPlayer streams a fixed URL into its
 * VideoView, attaches a MediaController as the transport controls and starts playback at once.
 * videoPlayer sets the layout again itself, so it also works when called on its own.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlayVideoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.playvideo);

		videoPlayer("http://media.example/video/clip.3gp");

	}

	public void videoPlayer(String VideoURL) {

		setContentView(R.layout.playvideo);
		VideoView vv = (VideoView) findViewById(R.id.videoView);
		vv.setVisibility(View.VISIBLE);
		vv.setVideoURI(Uri.parse(VideoURL));

		MediaController mc = new MediaController(this);

		mc.setMediaPlayer(vv);
		vv.setMediaController(mc);

		vv.start();
		mc.show();
	}	
	
}
