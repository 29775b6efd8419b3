package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * Start screen: copies the bundled database into place and opens the home screen.
 */
public class IntroActivity extends Activity {

	/**
	 * Constant so that it holds before any activity starts; DataBaseHelper reads it when it loads.
	 */
	public static final String PACKAGE_NAME = "com.sytebex.muiderslot";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);

		DataBaseHelper dbh = new DataBaseHelper(this);
		try {
			dbh.createDataBase();
		} catch (IOException e) {
			// A failure is only logged; the home screen opens regardless.
			Log.e("muiderslot", "database could not be created");
		}
		dbh.close();

		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		// The start screen leaves the back stack, so back from home does not return to it.
		finish();
	}
}
