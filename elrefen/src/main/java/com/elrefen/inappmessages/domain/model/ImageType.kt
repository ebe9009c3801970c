/*
 * Kinds of image: static, Lottie animation or drawable.
 */
package com.elrefen.inappmessages.domain.model

enum class ImageType {
    STATIC,
    LOTTIE,
    DRAWABLE
}
