/*
 * Static for Java callers; the animated setter runs from the bar's current progress to the new
 * value over 500 ms, without cancelling an earlier animation.
 */
package common

import android.animation.ObjectAnimator
import android.widget.ProgressBar

/** Sets a progress bar's progress, at once or animated. */
object ProgressBarCompat {
    @JvmStatic
    fun setProgress(progressBar: ProgressBar, progress: Int) {
        progressBar.progress = progress
    }

    @JvmStatic
    fun setProgressAnimated(progressBar: ProgressBar, progress: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress).setDuration(500).start()
    }
}
