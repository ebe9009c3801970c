package com.elrefen.commons.ui.adapter

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elrefen.commons.analytics.Screen

// What BaseActivity takes from the app: each is bound by CommonsActivityModule to an adapter.

/** Tells analytics which screen the user sees. */
interface ScreenTransitionController {
    fun onScreenChanged(screen: Screen)

    fun onScreenChanged(screenName: String)

    /** A settings screen, named by its stats name. */
    fun onScreenChangedFromSettings(screenName: String)
}

/** Closes every screen and starts the app again. */
fun interface CloseAllActivitiesAndRestartActionCommand {
    operator fun invoke()
}

/** Closes every screen and goes back to the main one. */
fun interface CloseAllActivitiesAndReturnToMainActionCommand {
    operator fun invoke()
}

/** Runs the connectivity diagnostics while a screen is started. */
interface ConnectivityDiagnosticsManagerForBaseActivity {
    fun onStart()

    fun onPause()
}

/** The photo just taken with the camera, if any. */
fun interface GetCapturedPhotoInternalUri {
    operator fun invoke(): Uri?
}

/** Remembers the photo being taken with the camera. */
fun interface SetCapturedPhotoUri {
    operator fun invoke(uri: Uri?)
}

/** Opens the gallery to pick an image, answering to the given request code. */
fun interface GetImageFromGallery {
    operator fun invoke(requestCode: Int)
}

/** Builds the screens' progress dialogs. */
fun interface ProgressDialogProviderForBaseActivity {
    fun build(context: Context, text: String, title: String, cancelable: Boolean): ProgressDialog
}

/** The icons and texts BaseActivity shows. */
interface ResourceProviderForBaseActivity {
    @DrawableRes fun getCloseIcon(): Int
    @DrawableRes fun getInverseCloseIcon(): Int
    @DrawableRes fun getInverseBackIcon(): Int
    @StringRes fun getLoadingMessage(): Int
    @StringRes fun getDialogOkMessage(): Int
}

/** Shows a dialog with a body, a title and two buttons. */
fun interface ShowSimpleFeedbackDialog {
    fun show(
        @StringRes body: Int,
        @StringRes title: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        positiveAction: DialogInterface.OnClickListener,
        negativeAction: DialogInterface.OnClickListener,
        cancelable: Boolean
    )
}
