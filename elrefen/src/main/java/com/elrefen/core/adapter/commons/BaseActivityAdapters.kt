package com.elrefen.core.adapter.commons

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.adapter.GetCapturedPhotoInternalUri
import com.elrefen.commons.ui.adapter.GetImageFromGallery
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.commons.ui.adapter.SetCapturedPhotoUri
import com.elrefen.commons.ui.adapter.ShowSimpleFeedbackDialog

// The adapters that CommonsActivityModule binds for BaseActivity and that the tree lacks, written
// from BaseActivity's calls.

/** Hands the screens' transitions to the app's screen transition controller. */
class ScreenTransitionControllerAdapter(
    private val controller: com.elrefen.messenger.ui.ScreenTransitionController
) : ScreenTransitionController {
    override fun onScreenChanged(screen: Screen) = controller.onScreenChanged(screen)

    override fun onScreenChanged(screenName: String) = controller.onScreenChanged(screenName)

    override fun onScreenChangedFromSettings(screenName: String) = controller.onScreenChangedFromSettings(screenName)
}

/** Opens the gallery; the picked image comes back to the activity's onActivityResult. */
class GetImageFromGalleryAdapter(private val activity: Activity) : GetImageFromGallery {
    override fun invoke(requestCode: Int) =
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), requestCode)
}

/** The photo being taken with the camera, kept by the app while the camera screen is in front. */
class CapturedPhotoUri {
    @Volatile var uri: Uri? = null
}

class GetCapturedPhotoInternalUriAdapter(private val capturedPhotoUri: CapturedPhotoUri) : GetCapturedPhotoInternalUri {
    override fun invoke(): Uri? = capturedPhotoUri.uri
}

class SetCapturedPhotoUriAdapter(private val capturedPhotoUri: CapturedPhotoUri) : SetCapturedPhotoUri {
    override fun invoke(uri: Uri?) {
        capturedPhotoUri.uri = uri
    }
}

/** A plain dialog with the given texts; a title or negative button of [BaseActivity.NONE] shows none. */
class ShowSimpleFeedbackDialogAdapter(private val activity: Activity) : ShowSimpleFeedbackDialog {
    override fun show(
        body: Int, title: Int, positiveButton: Int, negativeButton: Int,
        positiveAction: DialogInterface.OnClickListener, negativeAction: DialogInterface.OnClickListener, cancelable: Boolean
    ) {
        val builder = AlertDialog.Builder(activity)
            .setMessage(body)
            .setPositiveButton(positiveButton, positiveAction)
            .setCancelable(cancelable)
        if (title != BaseActivity.NONE) builder.setTitle(title)
        if (negativeButton != BaseActivity.NONE) builder.setNegativeButton(negativeButton, negativeAction)
        builder.show()
    }
}

/** The screens' connectivity diagnostics, as the app's diagnostics run them. */
class ConnectivityDiagnosticsManagerForBaseActivityAdapter(
    private val connectivityDiagnostics: com.elrefen.connectivitydiagnostics.domain.ConnectivityDiagnostics
) : com.elrefen.commons.ui.adapter.ConnectivityDiagnosticsManagerForBaseActivity {
    override fun onStart() = connectivityDiagnostics.onStart()

    override fun onPause() = connectivityDiagnostics.onPause()
}
