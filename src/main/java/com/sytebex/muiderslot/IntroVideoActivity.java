/*
 * Intro screen before the video. onCreate loads the introvideo layout and fits the banner image
 * through GuiManager. movieClick starts PlayVideoActivity and homeClick starts HomeActivity;
 * neither finishes this screen, so pressing back returns here.
 */
package com.sytebex.muiderslot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class IntroVideoActivity extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.introvideo);
        
        GuiManager.fitBanner(this,R.id.imageView, "afbeelding_play"); 
    }

    public void movieClick(View v)
    {
        Intent intent = new Intent(this, PlayVideoActivity.class);        
        startActivity(intent);
    }
    
    public void homeClick(View v)
    {
        Intent intent = new Intent(this, HomeActivity.class);        
        startActivity(intent);
    }
    
	
}
