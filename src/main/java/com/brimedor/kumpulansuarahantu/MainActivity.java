/*
 * Acts as a menu that opens one of eight screens or the about screen, each after a short vibration
 * and click sound. onCreate sets up a banner and an interstitial from one shared request, looks up
 * the vibrator, then attaches the button listeners; the goClickedGambar methods handle the choice
 * of screen. Every navigation starts the target activity and then finishes this one, so Back from
 * the next screen does not come here. Unlike the screen activities, this class keeps no long-lived
 * player: each click sound lives in its own MediaPlayer that frees itself.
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
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity {

	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	
	/**
	 * Looked up in onCreate before any listener is attached, so klik always finds it set.
	 */
	Vibrator mVibrator;
	private InterstitialAd interstitial;
	private AdView adView;
	private Button btnHome, btnPlay, btnAbout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//INTERSTITIAL
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("");
				
		//BANNER
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// The layout must hold a LinearLayout with id iklan, or this lookup fails before the banner
		// is added.
		LinearLayout lay = findViewById(R.id.iklan);
		lay.addView(adView);
		
		// One request feeds both the banner and the interstitial; the addTestDevice entries make
		// the listed devices receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	    adView.loadAd(adRequest);
	    interstitial.loadAd(adRequest);

	    //tampilkan interstitial kira-kira sekali dari 4 kali dimuat
	    interstitial.setAdListener(new AdListener(){

	   	 	@Override
	        public void onAdLoaded() {
	        		Random random = new Random();
	        		// nextInt(4) yields 0 to 3 with equal chance and only 1 shows the ad, so about
	        		// one load in four displays it; for example, a draw of 2 leaves it hidden.
	        		if (random.nextInt(4)==1) {
	        			displayInterstitial();	
	        		}
	        }
		});
	    
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		addListenerOnButton();	
	}
	
	public void displayInterstitial() {
		// Showing is skipped unless the interstitial has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
	  	}
	}
	
	public void addListenerOnButton() {
		
		btnHome = findViewById(R.id.btnHome);
		btnPlay = findViewById(R.id.btnPlay);
		btnAbout = findViewById(R.id.btnAbout);
		
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
			
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {			
			}
		});
			
		btnAbout.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View view) {
				// The click sound starts before the switch, and finish drops this menu from the
				// back stack.
				klik();
				startActivity(new Intent(view.getContext(),AboutActivity.class));	
				finish();	
			}
		});
		
	}
		
	/**
	 * Public with a single View parameter, the form that a layout's onClick attribute can bind to;
	 * the view's context starts the next screen.
	 */
	public void goClickedGambar1 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar1Activity.class));
		finish();
	}
	
	/**
	 * Same as the first handler; only the target activity differs, and this holds for each
	 * goClickedGambar method.
	 */
	public void goClickedGambar2 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar2Activity.class));
		finish();
	}

	public void goClickedGambar3 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar3Activity.class));
		finish();
	}

	public void goClickedGambar4 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar4Activity.class));
		finish();
	}

	public void goClickedGambar5 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar5Activity.class));
		finish();
	}

	public void goClickedGambar6 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar6Activity.class));
		finish();
	}

	public void goClickedGambar7 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar7Activity.class));
		finish();
	}

	public void goClickedGambar8 (View view){ 
		klik();
		startActivity(new Intent(view.getContext(),Gambar8Activity.class));
		finish();
	}
	
	private void klik() {
	   
		// Vibrates for 100 milliseconds, then plays the click on a new MediaPlayer for every
		// press, so it can keep sounding after this activity finishes.
		mVibrator.vibrate(100);
		MediaPlayer mp1 = new MediaPlayer();
		try (AssetFileDescriptor afd1 = getAssets().openFd("sound/button-on.mp3")) {
			mp1.setDataSource(afd1.getFileDescriptor(),afd1.getStartOffset(),afd1.getLength());
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// No field refers to the click player, so it releases itself once the sound
					// ends.
					mp.release();
				}
			});
			mp1.prepare();
			mp1.start();
		
		} catch (Exception e) {		 
			// If the asset cannot be opened or prepared, the player is released here and
			// navigation still goes ahead without sound.
			mp1.release();
			e.printStackTrace();
		}
			
	}
	
}
