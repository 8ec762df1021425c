/*
 * Volley listener that stores the downloaded bitmap in the device's media-store image collection,
 * with the given name as title and an empty description; the headers and the returned URI string
 * are ignored.
 */
package com.cyleren.android.ads.common.mraid.controller;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.cyleren.android.ads.volley.Response;

import java.util.Map;

final class SaveImageListener implements Response.Listener<Bitmap> {
    private MraidAdController adController;
    private final String imageName;

    SaveImageListener(MraidAdController adController, String imageName) {
        this.adController = adController;
        this.imageName = imageName;
    }

    public final void onResponse(Bitmap response, Map headers) {
        MediaStore.Images.Media.insertImage(this.adController.adView.getContext().getContentResolver(),
                response,
                imageName,
                "");
    }
}
