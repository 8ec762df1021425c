/*
 * Loads a named drawable into the controller's frame image, scales it to the given ad size plus
 * frame padding, and centers it. A failed lookup is only logged, so scaling and layout still run
 * on the previous image. The scaled view replaces the controller's frameImage field.
 */
package com.cyleren.android.ads.common.mraid.controller;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cyleren.android.ads.util.Constants.Frames;
import com.cyleren.android.ads.util.Utility;

final class ResourceImageSetter implements Runnable {
    private MraidAdController adController;
    private final String drawableName;
    private final int height;
    private final int width;

    ResourceImageSetter(MraidAdController adController, String drawableName, int width, int height) {
        this.adController = adController;
        this.drawableName = drawableName;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        // The drawable is resolved by name from the app's package.
        try {
            this.adController.frameImage.setImageResource(adController.adView.getContext().getResources().getIdentifier(drawableName, "drawable", adController.adView.getContext().getPackageName()));
        }
        catch (Exception e) {
            Log.i("cyleren", "res excep : " + e);
            e.printStackTrace();
        }
        // Sizes at or above FRAME_WIDTH get padding on both sides, smaller ones on one side only:
        // with width 300 and framePaddingX 10, that is 320 in the first case and 310 in the
        // second.
        if (this.width >= Frames.FRAME_WIDTH) {
            this.adController.frameImage = this.adController.scaleFrameImage(this.adController.frameImage, this.width + this.adController.framePaddingX + this.adController.framePaddingX, this.height + this.adController.framePaddingY + this.adController.framePaddingY);
        } else {
            this.adController.frameImage = this.adController.scaleFrameImage(this.adController.frameImage, this.width + this.adController.framePaddingX, this.height + this.adController.framePaddingY);
        }
        // The layout size comes from the controller's imageWidth and imageHeight, read after
        // scaling and converted from dp to pixels, not from this runnable's width and height.
        int w = Utility.convertDpToPixel(this.adController.imageWidth);
        int h = Utility.convertDpToPixel(this.adController.imageHeight);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(w, h);
        parms.gravity = Gravity.CENTER;
        this.adController.frameImage.setLayoutParams(parms);
    }
}
