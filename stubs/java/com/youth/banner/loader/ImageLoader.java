/*
 * Stand-in for the Banner 1.x library's image loader (not served by any registry): the app
 * subclasses it to put one image into one ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Only displayImage is declared here; Banner 1.x's ImageLoader also provides createImageView,
 * which subclasses may override to supply the ImageView.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
