/*
 * Shows a splash layout while an interstitial ad loads, then after a fixed delay shows the ad if
 * it has loaded and moves on to the main screen. onCreate starts loading the ad and launches a
 * background thread. That thread sleeps, posts the show step to the UI thread, then starts
 * MainScreen and finishes this activity. Back presses are ignored, so the splash stays up for the
 * whole delay.
 */
package com.valrenor.entitysensor_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashScreen extends Activity {

	private static final String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";

	  private InterstitialAd interstitialAd;
	  AdRequest adRequestInter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);
		
		// The ads SDK is initialized with the app id before the interstitial is created and its
		// request is loaded.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

	    interstitialAd = new InterstitialAd(this);

	    interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);

	    interstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() {
	    	  
	      }

	      @Override
	      public void onAdFailedToLoad(int errorCode) {
	      }
	    });
	    adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
		// Wait a few seconds, show the interstitial if ready, then go to the main screen
		Thread splashDelay =new Thread(new Runnable() {
			public void run() {
				try {
					// This 6000 ms sleep is the only wait, so an ad that has not loaded within six
					// seconds is skipped.
					Thread.sleep(6000);
					// The load check and show are posted to the UI thread and queued there, so the
					// startActivity call below does not wait for them.
					runOnUiThread(new Runnable()
					{

		    			@Override
		    			public void run() {
		    			    if (interstitialAd.isLoaded()) {
		    			        interstitialAd.show();
		    			      }
		    								    			    
		    			}
					});
					Intent mainScreenIntent = new Intent(SplashScreen.this, MainScreen.class);	
					startActivity(mainScreenIntent);
					finish();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
		
		splashDelay.start();
	}

	/**
	 * Leaving this empty swallows Back, so the user cannot exit the splash early.
	 */
	@Override
	public void onBackPressed() {
	
	}
}
