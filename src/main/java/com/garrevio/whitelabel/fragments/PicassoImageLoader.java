/*
 * Loads an image URL into an ImageView with Picasso, falling back to a second URL both before the
 * request and after a failed load.
 */
package com.garrevio.whitelabel.fragments;

import android.widget.ImageView;

import com.garrevio.whitelabel.util.AppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader {

    public static void loadImage(Picasso picasso, ImageView imageView, String primaryImageUrl, String fallbackImageUrl) {

        // A primary URL rejected by AppUtils.isNotNullOrEmpty is replaced by the fallback before
        // anything loads.
        if (!AppUtils.isNotNullOrEmpty(primaryImageUrl)) {
            primaryImageUrl = fallbackImageUrl;
        }

        // Nothing is requested without a target view or when neither URL passes the check.
        if (imageView == null || !AppUtils.isNotNullOrEmpty(primaryImageUrl)) {
            return;
        }

        picasso
                .load(primaryImageUrl)
                .into(imageView, new Callback() {
                    @Override
                    public void onError() {
                        // Loading failed, show the fallback image
                        if (fallbackImageUrl != null && fallbackImageUrl.trim().isEmpty()) {
                            // Only a non-null, blank fallback such as one of spaces stops the
                            // retry; a null fallback still reaches load.
                            return;
                        }
                        picasso
                                .load(fallbackImageUrl)
                                .into(imageView);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }
}
