/*
 * Stand-in for the Banner 1.x carousel (not served by any registry): one ImageView shows the
 * current image through the given ImageLoader and, while auto-play is on, moves to the next
 * image every delay until it leaves its window.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % images.size();
            show();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The style is ignored and no indicator or title is drawn, unlike Banner 1.x, where it picks
     * the indicator and title layout.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        current = 0;
        if (!images.isEmpty()) {
            show();
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    private void show() {
        removeCallbacks(next);
        imageLoader.displayImage(getContext(), images.get(current), imageView);
        if (autoPlay && images.size() > 1) {
            postDelayed(next, delayTime);
        }
    }
}
