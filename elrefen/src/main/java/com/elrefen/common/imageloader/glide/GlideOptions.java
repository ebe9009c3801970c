package com.elrefen.common.imageloader.glide;

import com.bumptech.glide.request.RequestOptions;

/** The request options type of the app's Glide requests, as Glide's annotation processor makes it. */
public final class GlideOptions extends RequestOptions {
}
