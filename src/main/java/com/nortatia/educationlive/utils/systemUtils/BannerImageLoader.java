/*
 * Gives the banner widget an ImageLoader that fills each page through Glide.
 */
package com.nortatia.educationlive.utils.systemUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner page's image (its url) with Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide as given; when loading fails, test_default_pic is shown instead.
        Glide.with(context).load(path).error(R.mipmap.test_default_pic).into(imageView);
    }
}
