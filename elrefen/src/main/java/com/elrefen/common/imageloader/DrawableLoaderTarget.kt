/*
 * Coil target that ends a suspended load: success resumes the continuation with the drawable, and
 * error resumes it with null.
 */
package com.elrefen.common.imageloader

import android.graphics.drawable.Drawable

import coil.target.Target

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DrawableLoaderTarget(
    private val errorContinuation: CancellableContinuation<Drawable?>,
    private val successContinuation: CancellableContinuation<Drawable?>,
) : Target {
    /**
     * Placeholders are ignored; only the final outcome resumes.
     */
    override fun onStart(placeholder: Drawable?) {
    }

    override fun onError(error: Drawable?) {
        errorContinuation.resume(null)
    }

    override fun onSuccess(result: Drawable) {
        successContinuation.resume(result)
    }
}
