package com.elrefen.common.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Entry to the app's Glide, as Glide's annotation processor makes it: request managers are GlideRequests. */
public final class ElrefenGlide {
    private ElrefenGlide() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
