package shared

import com.bumptech.glide.load.Key

/** A key that the image loader mixes into an image's cache key, so a new key loads the image anew. */
interface ImageSignature : Key
