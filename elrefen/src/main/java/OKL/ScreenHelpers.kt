package OKL

import android.app.Activity
import android.content.DialogInterface

/** A screen that runs no connectivity diagnostics. */
interface ConnectivityExemptScreen

/** Closes the dialog's screen too when finishActivity is set. */
class FinishActivityOnClickListener(private val finishActivity: Boolean, private val activity: Activity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (finishActivity) activity.finish()
    }
}

/** A screen change handed to the analytics tracker on the main thread (the ScreenTransitionController's case). */
class ScreenChangeTask(private val case: Int, private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
