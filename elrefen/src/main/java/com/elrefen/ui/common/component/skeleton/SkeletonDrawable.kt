/*
 * Paints a rounded placeholder in the theme's skeleton background color and slides a diagonal band
 * in the wave color across it. A SkeletonDrawableAnimator feeds a 0..1 fraction into a cached
 * callback. The callback turns that fraction into shimmerOffset and invalidates. On each draw, the
 * rounded shape is redrawn into an ALPHA_8 mask bitmap, and the gradient is painted through that
 * mask with a DST_IN ComposeShader, so the band shows only inside the shape. startAnimation builds
 * the mask bitmap, its canvas, the shimmer paint and the callback together, and releaseResources
 * tears them down together. Bounds and visibility changes call these two, and isListening keeps a
 * start from running twice. When the bitmap cannot be built, only the background is drawn.
 */
package com.elrefen.ui.common.component.skeleton

import telefonica.de.blau.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import com.elrefen.ui.utils.getDisplayWidth
import com.elrefen.ui.utils.getThemeColor
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Draws a background with the given radius, that can have a highlight that travels along itself from left to right.
 *
 * @param context Needed for obtaining some colors.
 * @param radiusPx The radius of the background corners, in px. Defaults to the default skeleton radius if not specified.
 * @param animator Used for the highlight animation. `defaultAnimator` as default.
 */
class SkeletonDrawable(
    context: Context,
    radiusPx: Float? = null,
    private val animator: SkeletonDrawableAnimator = defaultAnimator
) : Drawable() {

    private val backgroundPaint = Paint()
    /**
     * Used at full strength for the band's center, and createShimmerPaint derives a fully
     * transparent copy with the same RGB for the gradient's faded ends.
     */
    private val waveColor = getThemeColor(context, R.attr.colorSkeletonWave)
    /**
     * An explicit radiusPx wins, and null falls back to the theme dimension; the same radius
     * shapes both the background and the shimmer mask.
     */
    private val cornerRadius = radiusPx ?: context.resources.getDimension(R.dimen.default_skeleton_radius)
    private var shimmerPaint: Paint?

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var maskRect: Rect? = null
    /**
     * Horizontal position of the band's left edge in px, set on every animation frame by the
     * callback; draw uses it to shift both the mask and the band.
     */
    private var shimmerOffset: Int = 0

    private var shimmerAngle = 0 // in degrees
    /**
     * Band width as a fraction of half the display width, kept in (0, 1]; 0.9 on a 1080 px display
     * gives 486 px before angle correction.
     */
    private var maskWidth = 0.9f
    private var gradientCenterWidth = 0.2f
    /**
     * The band's width and its travel range are sized from the display width rather than from this
     * drawable's own width.
     */
    private val displayWidth: Int
    private var drawBounds: RectF? = null

    @Suppress("TooGenericExceptionCaught")
    private var animationCallback: SkeletonDrawableAnimator.Callback? = null

    /**
     * Stays true from the first startAnimation until releaseResources, even when the bitmap could
     * not be built, so a later bounds change knows to rebuild.
     */
    private var isListening = false

    init {
        val backgroundSkeletonColor = getThemeColor(context, R.attr.colorBackgroundSkeleton)
        // Initializes this Drawable's state.
        shimmerPaint = null
        shimmerAngle = 0
        maskWidth = 0.9f
        gradientCenterWidth = 0.2f
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = backgroundSkeletonColor

        drawBounds = RectF(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())

        displayWidth = getDisplayWidth(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        require(maskWidth <= 1.0f && maskWidth > 0.0f) {
            "maskWidth value must be higher than 0 and less or equal to 1"
        }
        maskWidth = maskWidth
        if (isListening) {
            releaseResources()
            startAnimation()
        }

        require(gradientCenterWidth < 1.0f && gradientCenterWidth > 0.0f) {
            "gradientCenterColorWidth value must be higher than 0 and less than 1"
        }
        gradientCenterWidth = gradientCenterWidth
        if (isListening) {
            releaseResources()
            startAnimation()
        }

        require(shimmerAngle in -45..45) {
            "shimmerAngle value must be between -45 and 45"
        }
        shimmerAngle = shimmerAngle
        if (isListening) {
            releaseResources()
            startAnimation()
        }

        // Bounds are still empty here, so createShimmerPaint fails and no callback is registered,
        // but isListening stays true, so the first onBoundsChange releases and rebuilds everything
        // at the real size.
        startAnimation()
    }

    @SuppressLint("SyntheticAccessor")
    private fun obtainCallback(): SkeletonDrawableAnimator.Callback {
        // The callback is cached so that releaseResources can later unregister the same object
        // that was registered.
        val callback = animationCallback
        if (callback != null) {
            return callback
        }

        val maxWidth = displayWidth
        // With a 1080 px display and angle 0, the base is 540 * 0.9 = 486, cos is 1 and tan is 0,
        // so the mask is 486 px wide; a tilt widens it so the slanted band still covers the full
        // height.
        val baseWidth = maxWidth / 2 * maskWidth
        val maskWidth = (
            baseWidth / cos(Math.toRadians(abs(shimmerAngle).toDouble())) +
                tan(Math.toRadians(abs(shimmerAngle).toDouble())) * height
            ).toInt()
        val rect = Rect(0, 0, maskWidth, height)
        maskRect = rect
        val rectWidth = rect.width()
        // A drawable wider than the band starts a full display width off to the left, and a
        // narrower one starts one band width to the left. For example, start -1080 and end 1080
        // give a range of 2160, and fraction 0.5 puts the offset at 0.
        val start = if (width > rectWidth) -maxWidth else -rectWidth
        val end = maxWidth
        val range = end - start

        val newCallback = object : SkeletonDrawableAnimator.Callback {
            override fun onUpdate(animationFraction: Float) {
                shimmerOffset = start + (range * animationFraction).toInt()
                val left = shimmerOffset + rectWidth
                val right = 0
                // Redraws only while the band overlaps the drawable horizontally: its right edge
                // must be at or past x 0 and its left edge before width.
                if (left >= right && shimmerOffset < width) {
                    invalidateSelf()
                }
            }
        }
        animationCallback = newCallback
        return newCallback
    }

    @Suppress("TooGenericExceptionCaught")
    private fun createShimmerPaint(): Boolean {
        val width = width
        val height = height
        maskBitmap = try {
            // ALPHA_8 is enough because the mask only supplies alpha to DST_IN. A zero dimension
            // or a failed allocation leaves no bitmap, and false is returned.
            if (width == 0 || height == 0) null else Bitmap.createBitmap(Math.abs(width), Math.abs(height), Bitmap.Config.ALPHA_8)
        } catch (error: OutOfMemoryError) {
            null
        }
        if (maskBitmap == null) {
            return false
        }

        maskCanvas = Canvas(maskBitmap!!)
        shimmerPaint = maskBitmap?.let { maskBitmap ->
            val shimmerColor = Color.argb(
                0, Color.red(waveColor),
                Color.green(waveColor), Color.blue(waveColor)
            )
            val maxWidth = displayWidth / 2 * maskWidth
            // The gradient line runs maxWidth px along the shimmer angle. At 0 degrees it goes
            // from (0, height) to (maxWidth, height), and stops 0, 0.4, 0.6 and 1 give a solid
            // middle fifth that fades to transparent on both sides.
            val lineStart = if (shimmerAngle >= 0) height.toFloat() else 0f
            val lineEnd = maxWidth * cos(Math.toRadians(shimmerAngle.toDouble())).toFloat()
            val shimmerStartPointY = lineStart + maxWidth * sin(Math.toRadians(shimmerAngle.toDouble())).toFloat()
            val centerColorOffset = gradientCenterWidth / 2
            val shimmerShader: Shader = LinearGradient(
                0f,
                lineStart,
                lineEnd,
                shimmerStartPointY,
                intArrayOf(shimmerColor, waveColor, waveColor, shimmerColor),
                floatArrayOf(
                    0.0f,
                    MIDDLE_POINT_OFFSET - centerColorOffset,
                    MIDDLE_POINT_OFFSET + centerColorOffset,
                    1.0f
                ),
                Shader.TileMode.CLAMP
            )
            val bitmapShader = BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // DST_IN keeps the gradient only where the mask bitmap has alpha, which cuts the band
            // to the rounded shape drawn into the mask.
            val composeShader: Shader = ComposeShader(shimmerShader, bitmapShader, PorterDuff.Mode.DST_IN)
            Paint().apply {
                isAntiAlias = true
                isDither = false
                isFilterBitmap = false
                shader = composeShader
            }
        }
        return shimmerPaint != null
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun releaseResources() {
        // Unregistering comes first so no further frames are requested for a mask that is about to
        // be recycled; the animator stops its loop once no callback remains.
        animationCallback?.let {
            animator.stopListeningAnimation(it)
        }

        animationCallback = null
        shimmerPaint = null
        isListening = false
        maskCanvas = null
        maskBitmap?.recycle()
        maskBitmap = null
    }

    @SuppressLint("SyntheticAccessor")
    @Synchronized
    private fun startAnimation() {
        // isListening is set before the paint is created, so a failed start is not retried until
        // releaseResources clears the flag.
        if (isListening) {
            return
        }
        isListening = true
        if (!createShimmerPaint()) {
            return
        }
        animator.startListeningAnimation(obtainCallback())
    }

    override fun draw(canvas: Canvas) {
        val drawBounds = drawBounds ?: return
        // background
        canvas.drawRoundRect(drawBounds, cornerRadius, cornerRadius, backgroundPaint)
        val maskRect = maskRect
        val shimmerPaint = shimmerPaint ?: return
        if (maskRect != null) {
            val maskCanvas = maskCanvas ?: return
            // shimmer to mask bitmap
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            maskCanvas.save()
            maskCanvas.translate(-shimmerOffset.toFloat(), 0f)
            this.drawBounds?.let {
                maskCanvas.drawRoundRect(it, cornerRadius, cornerRadius, backgroundPaint)
            }
            maskCanvas.restore()

            // draw shimmer
            canvas.save()
            canvas.translate(shimmerOffset.toFloat(), 0f)
            canvas.drawRect(maskRect, shimmerPaint)
            canvas.restore()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // setBounds notifies onBoundsChange only when the rect differs, and these bounds are
        // already current, so this call does not recurse.
        setBounds(bounds)
        drawBounds = RectF(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
        invalidateSelf()
        // The mask bitmap and the callback's range depend on width and height, so a running
        // shimmer is rebuilt at the new size.
        if (isListening) {
            releaseResources()
            startAnimation()
        }
    }

    override fun setAlpha(alpha: Int) {
        // Not used
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not used
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("This method is no longer used in graphics optimizations")
    override fun getOpacity() = PixelFormat.OPAQUE

    @SuppressLint("SyntheticAccessor")
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Only a real change in visibility starts or releases, and the release takes the same lock
        // as the synchronized startAnimation.
        val changed = super.setVisible(visible, restart)
        if (changed) {
            if (visible) {
                startAnimation()
            } else {
                synchronized(this) {
                    releaseResources()
                }
            }
        }
        return changed
    }

    /**
     * abs keeps the size positive even for bounds whose left exceeds right or whose top exceeds
     * bottom.
     */
    val height: Int
        get() = Math.abs(this.bounds.height())

    val width: Int
        get() = Math.abs(this.bounds.width())

    companion object {
        private const val MIDDLE_POINT_OFFSET = 0.5f

        // Every SkeletonDrawable built without its own animator shares this one, so their bands
        // follow a single 1500 ms ValueAnimator loop.
        private val defaultAnimator = SkeletonDrawableAnimator(1500L)
    }
}
