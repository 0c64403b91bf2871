/*
 * Gives the about screen one live control: its button runs klik for a short vibration and click
 * sound, starts a new MainActivity and finishes this screen.
 */
package com.brimedor.kumpulansuarahantu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

/**
 * About screen: shows the app's name. Home goes back to the menu through a new MainActivity.
 */
public class AboutActivity extends Activity {

	Vibrator mVibrator;
	private Button btnHome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		// Set before any listener can fire, because klik uses it on every tap.
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		btnHome = findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				klik();
				startActivity(new Intent(view.getContext(),MainActivity.class));
				// Finishing removes this screen, so Back from the new menu does not return here.
				finish();	
			}
		});
	}
	
	/**
	 * Vibrates 100 ms, then plays the button sound on a new player. A failed asset load is only
	 * printed, and the vibration still happens.
	 */
	private void klik() {
			   
		mVibrator.vibrate(100);
		MediaPlayer mp1 = new MediaPlayer();
		try (AssetFileDescriptor afd1 = getAssets().openFd("sound/button-on.mp3")) {
			mp1.setDataSource(afd1.getFileDescriptor(),afd1.getStartOffset(),afd1.getLength());
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Each tap makes its own player, which is freed when its sound ends, so quick
					// taps can overlap.
					mp.release();
				}
			});
			mp1.prepare();
			mp1.start();
		
		} catch (Exception e) {		 
			// Frees the player that never started, so a failed load leaves no player behind.
			mp1.release();
			e.printStackTrace();
		}
				
	}
	
}
