/*
 * Binds an ImageViewModel to an ImageView from layout XML. It sets the alt text as the content
 * description, loads the URL as a bitmap behind a skeleton placeholder with optional corner
 * rounding, and swaps in a fallback drawable if the load fails. The fallback stacks a
 * skeleton-coloured rounded rectangle under a centred loading picture. It uses the same
 * RoundedCorners value as the load, so the success and error states share one shape.
 */
package com.elrefen.explore.content.ui.view.databinding

import telefonica.de.blau.R

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter

import com.elrefen.common.imageloader.interfaces.Callback
import com.elrefen.common.imageloader.transformations.RoundedCornersTransformation
import com.elrefen.explore.content.ui.viewmodel.ImageViewModel
import com.elrefen.explore.ui.RoundedCorners
import com.elrefen.ui.common.component.skeleton.SkeletonDrawable
import com.elrefen.ui.utils.getThemeColor

/**
 * Reads the view's width and height when called, so the fallback is sized to the view as laid out
 * at failure time.
 */
private fun createErrorDrawableWithBackground(image: ImageView, roundedCorners: RoundedCorners): Drawable {
    // RoundRectShape expects eight radii, an x and y pair per corner going clockwise from
    // top-left; Top fills the first four, so only the top-left and top-right corners are rounded.
    val radius = when (roundedCorners) {
        RoundedCorners.None -> {
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        is RoundedCorners.Top -> {
            floatArrayOf(
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                0f,
                0f,
                0f,
                0f
            )
        }

        is RoundedCorners.All -> {
            floatArrayOf(
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius,
                roundedCorners.radius
            )
        }
    }
    val backgroundShape = ShapeDrawable(RoundRectShape(radius, null, null))
    backgroundShape.intrinsicWidth = image.width
    backgroundShape.intrinsicHeight = image.height

    val paint = backgroundShape.paint
    paint.color = getThemeColor(image.context, R.attr.colorBackgroundSkeleton)

    val fallbackDrawable: Drawable? = AppCompatResources.getDrawable(image.context, R.drawable.plh_loading_picture)
    val backgroundWithPlaceHolderLayer = LayerDrawable(arrayOf(backgroundShape, fallbackDrawable)).apply {
        fallbackDrawable?.run {
            // Centres the picture by insetting it by half the spare space on each side. For
            // example, a 200px-wide view and an 80px-wide picture give 60px insets; a picture at
            // least as large as the view gets no inset.
            val horizontalInset = if (fallbackDrawable.intrinsicWidth < image.width) {
                (image.width - fallbackDrawable.intrinsicWidth) / 2
            } else 0
            val verticalInset = if (fallbackDrawable.intrinsicHeight < image.height) {
                (image.height - fallbackDrawable.intrinsicHeight) / 2
            } else 0
            // Index 1 is the placeholder layer, drawn over the background at index 0.
            setLayerInset(
                1,
                horizontalInset,
                verticalInset,
                horizontalInset,
                verticalInset
            )
        }
    }

    return backgroundWithPlaceHolderLayer
}

/**
 * requireAll = false lets a layout set just one of the attributes; the one left out then arrives
 * as null.
 */
@BindingAdapter(value = ["imageViewModel", "roundedCorners"], requireAll = false)
fun ImageView.setImageViewModel(imageViewModel: ImageViewModel?, roundedCornersOrNull: RoundedCorners?) {
    if (imageViewModel == null) return
    val roundedCorners = roundedCornersOrNull ?: RoundedCorners.None
    contentDescription = imageViewModel.alt
    // Crop is applied only when the view already uses CENTER_CROP, so the bitmap is scaled the way
    // the view expects.
    imageViewModel
        .imageLoader
        .loadAsBitmap(context, imageViewModel.url)
        .apply { if (this@setImageViewModel.scaleType == ImageView.ScaleType.CENTER_CROP) centerCrop() }
        .placeholder(SkeletonDrawable(context))
        .apply {
            when (roundedCorners) {
                RoundedCorners.None -> Unit
                is RoundedCorners.All -> transform(
                    RoundedCornersTransformation(
                        radius = roundedCorners.radius,
                        onlyTop = false
                    )
                )

                is RoundedCorners.Top -> transform(
                    RoundedCornersTransformation(
                        radius = roundedCorners.radius,
                        onlyTop = true
                    )
                )
            }
        }
        .into(
            this,
            object : Callback {
                // Replaces whatever the loader showed with the fallback built for this view's
                // corners.
                override fun onError() {
                    this@setImageViewModel.setImageDrawable(createErrorDrawableWithBackground(this@setImageViewModel, roundedCorners))
                }

                override fun onSuccess() {}
            }
        )
}
