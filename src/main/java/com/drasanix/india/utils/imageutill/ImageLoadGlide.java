package com.drasanix.india.utils.imageutill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadGlide {

    /**
     * Loads the image at url into view and tells listener how it went; Glide still places the
     * image, or nothing, into the view.
     */
    public void imageLoad(String url, ImageView view, Context context, final ImageLoad listener) {
        // A null view returns without calling listener at all.
        if (view == null)
            return;
        // listener must not be null: both callbacks call it with no check.
        Glide.with(context).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadFailed(e, model, target, isFirstResource);
                        // Returning false lets Glide go on and put its error drawable, if any,
                        // into the view; true would stop it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess(resource, model, target, dataSource, isFirstResource);
                        // Returning false lets Glide set the drawable into the view after listener
                        // has seen it.
                        return false;
                    }
                }).into(view);
    }

    /**
     * Mirrors Glide's RequestListener without the return value, so an implementer cannot stop
     * Glide from updating the view.
     */
    public interface ImageLoad {

        void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);

        void onSuccess(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource);
    }
}
