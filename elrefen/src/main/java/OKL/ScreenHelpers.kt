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
