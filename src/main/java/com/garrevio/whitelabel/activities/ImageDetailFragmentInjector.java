/*
 * One static setter that writes the given Picasso into the nested fragment's picasso field,
 * unchecked.
 */
package com.garrevio.whitelabel.activities;

import com.squareup.picasso.Picasso;

/**
 * Sets the gallery image fragment's Picasso.
 */
public final class ImageDetailFragmentInjector {
  private ImageDetailFragmentInjector() {
  }

  public static void injectPicasso(ImageDetailActivity.ImageDetailFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }
}
