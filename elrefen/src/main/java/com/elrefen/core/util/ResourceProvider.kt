/*
 * Wraps an Android Context so callers read strings, dimensions, drawables, assets, theme colors
 * and configuration through one open class, which a test can subclass instead of building a
 * Context.
 */
package com.elrefen.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import com.elrefen.ui.utils.getThemeColor
import java.io.File
import java.io.IOException

open class ResourceProvider(private val context: Context) {
    open fun getQuantityString(resourceId: Int, quantity: Int, vararg args: Any): String {
        return context.resources.getQuantityString(resourceId, quantity, *args)
    }

    open fun getString(resId: Int, vararg formatArgs: Any): String {
        // With no arguments the raw string comes back unformatted, so a literal percent sign in it
        // is left alone. With arguments it goes through format substitution.
        return if (formatArgs.isNotEmpty()) {
            context.getString(resId, *formatArgs)
        } else {
            context.getString(resId)
        }
    }

    @Throws(IOException::class)
    open fun openAsset(fileName: String): String {
        val inputStream = context.assets.open(fileName)
        // The buffer is sized from available() and filled by one read, and String(buffer) decodes
        // it with the platform default charset.
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer)
    }

    open fun getDimension(resId: Int): Int {
        // Truncates the float toward zero, so 10.7 px becomes 10, whereas getDimensionPixelSize
        // below rounds.
        return context.resources.getDimension(resId).toInt()
    }

    open fun getDimensionPixelSize(resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }

    open fun getDrawable(resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId)
    }

    @SuppressLint("DiscouragedApi")
    open fun getIdentifier(name: String, refType: String, defPackage: String): Int {
        // Returns 0 when no resource matches.
        return context.resources.getIdentifier(name, refType, defPackage)
    }

    open fun getOrientation(): Int {
        return context.resources.configuration.orientation
    }

    open fun getThemeColor(colorAttr: Int): Int {
        return getThemeColor(context, colorAttr)
    }

    /** The address of one of the app's own files, for a screen of the app to open. */
    open fun getFileUri(file: File): Uri = Uri.fromFile(file)
}
