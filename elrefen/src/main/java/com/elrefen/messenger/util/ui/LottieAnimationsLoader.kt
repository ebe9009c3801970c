/*
 * Caches Lottie composition load tasks keyed by raw resource id; init must run before get, which
 * returns null for any id not started there.
 */
package com.elrefen.messenger.util.ui

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import telefonica.de.blau.R

class LottieAnimationsLoader {

    private val animations: MutableMap<Int, LottieTask<LottieComposition>> = mutableMapOf()

    fun init(context: Context) {
        // Only the start screen animation is preloaded.
        animations[R.raw.start_screen_lottie] = LottieCompositionFactory.fromRawRes(context, R.raw.start_screen_lottie)
    }

    fun get(id: Int): LottieTask<LottieComposition>? {
        return animations[id]
    }
}
