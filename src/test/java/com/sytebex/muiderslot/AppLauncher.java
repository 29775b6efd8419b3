package com.sytebex.muiderslot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric from its launcher (README: mvn test -Dtest=AppLauncher): prints
 * each activity and the texts on its screen, and saves the screen it waits on as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Activity activity = App.launch(System.out);

		View screen = activity.getWindow().getDecorView();
		// Needs the laid-out decor view; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The stream closes even when compressing fails; the target directory must already exist.
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("screen saved as target/screen.png");
	}
}
