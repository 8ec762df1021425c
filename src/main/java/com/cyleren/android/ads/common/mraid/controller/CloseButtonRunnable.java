/*
 * Sets the close button's image, position and wiring for the MRAID controller. The close size
 * picks the large or small branch, and the ad view's frame flags then pick a frame-specific image
 * or the generic advertisement image. Drawables are looked up by name in the app's own package at
 * run time, so each name must exist there as a drawable resource. The button is then pinned to the
 * top-right corner, and the controller's setupCloseButton finishes the wiring with the content
 * view.
 */
package com.cyleren.android.ads.common.mraid.controller;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cyleren.android.ads.util.Constants.Frames;

final class CloseButtonRunnable implements Runnable {
	private MraidAdController adController;
    private final int closeSize;

    CloseButtonRunnable(MraidAdController adController, int closeSize) {
        this.adController = adController;
        this.closeSize = closeSize;
    }

    public final void run() {
        // The same FRAME_WIDTH threshold as the frame image splits large from small frame artwork.
        if(this.closeSize >= Frames.FRAME_WIDTH){
        	if(this.adController.adView.isCloseFramePresent){
        		this.adController.frameCloseButton.setImageResource(this.adController.adView.getContext().getResources().getIdentifier("cyleren_close_frame", "drawable", this.adController.adView.getContext().getPackageName()));
        	}else{
        		this.adController.frameCloseButton.setImageResource(this.adController.adView.getContext().getResources().getIdentifier("cyleren_close_advertisement", "drawable", this.adController.adView.getContext().getPackageName()));
        	}
        }else{
        	if(this.adController.adView.isCloseSmallFramePresent){
        		this.adController.frameCloseButton.setImageResource(this.adController.adView.getContext().getResources().getIdentifier("cyleren_close_small_frame", "drawable", this.adController.adView.getContext().getPackageName()));
        	}else{
        		this.adController.frameCloseButton.setImageResource(this.adController.adView.getContext().getResources().getIdentifier("cyleren_close_advertisement", "drawable", this.adController.adView.getContext().getPackageName()));
        	}
        }
        // Wrap-content keeps the button at the chosen drawable's own size instead of stretching it
        // over the frame.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        parms.gravity = Gravity.TOP | Gravity.RIGHT;
        this.adController.frameCloseButton.setLayoutParams(parms);
        // Runs last so setupCloseButton sees the final image and layout; the cast requires
        // adContentView to be a WebView at this point.
        this.adController.setupCloseButton((WebView) this.adController.adContentView);
    }
}
