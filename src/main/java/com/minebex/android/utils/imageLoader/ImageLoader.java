package com.minebex.android.utils.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images into views through Picasso, which fetches them off the UI thread and caches them.
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Shows the placeholder until the image at url arrives; it stays when the load fails.
     */
    public void displayImage(String url, int placeholderResId, ImageView imageView) {
        Picasso.with(context).load(url).placeholder(placeholderResId).into(imageView);
    }
}
