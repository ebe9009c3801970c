/*
 * Holds the avatar row's full name and avatar path as observable fields and acts on taps on the
 * avatar. A tap opens a bottom sheet with entries to view, take from camera, pick from gallery or
 * delete the photo. The view and delete entries appear only while a path is set. New images enter
 * through onChangeAvatar, which resolves them through the change use case, then stores the path
 * and notifies the caller. The two setters feed the inherited dirty flag.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import androidx.databinding.ObservableField
import com.elrefen.core.util.ResourceProvider
import com.elrefen.messenger.settings.ProfileNavigator
import com.elrefen.messenger.settings.usecase.ChangeUserAvatar
import com.elrefen.messenger.settings.usecase.DeleteUserAvatar
import com.elrefen.statistics.analytics.OwnProfileAnalyticsTracker
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import java.io.File
import telefonica.de.blau.R

open class AvatarItemViewModel(
    private val navigator: ProfileNavigator,
    private val ownProfileAnalyticsTracker: OwnProfileAnalyticsTracker,
    private val feedbackProvider: FeedbackProvider,
    private val changeUserAvatar: ChangeUserAvatar,
    private val resourceProvider: ResourceProvider,
    private val deleteUserAvatar: DeleteUserAvatar
) : SettingsItemViewModel() {

    private val fullName = ObservableField<String>()
    private val avatarPath = ObservableField<String>()

    interface OnChangeAvatarListener{
        fun onAvatarChanged()
    }

    /**
     * Two instances are equal when both fields match, with nulls matching nulls; hashCode combines
     * the same two fields, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val viewModel = other as AvatarItemViewModel
        return (if (fullName.get() != null) fullName.get() == viewModel.fullName.get() else viewModel.fullName.get() == null) &&
                avatarPath.get() == viewModel.avatarPath.get()
    }

    override fun hashCode(): Int {
        val hashFullName = fullName.get()?.hashCode() ?: 0
        val hashAvatar = avatarPath.get()?.hashCode() ?: 0
        return hashFullName * 31 + hashAvatar
    }

    fun getAvatarPath(): ObservableField<String> {
        return avatarPath
    }

    fun setFullName(fullName: String) {
        // Once dirty is true it stays true; here it becomes true only when the name differs from
        // the stored one.
        dirty = dirty || this.fullName.get() != fullName
        this.fullName.set(fullName)
    }

    fun setAvatarPath(avatarPath: String) {
        dirty = dirty || this.avatarPath.get() == null || avatarPath != this.avatarPath.get()
        this.avatarPath.set(avatarPath)
    }

    fun onChangeAvatar(newAvatarUri: String, listener: OnChangeAvatarListener) {
        val optionalAvatar = changeUserAvatar.fromLocal(newAvatarUri)
        // If the use case yields nothing or no path, the stored path is kept and the listener is
        // not called.
        optionalAvatar?.path?.ifPresent({ path: String ->
            avatarPath.set(path)
            listener.onAvatarChanged()
        })
    }
    fun onClickAvatar() {
        ownProfileAnalyticsTracker.trackPhotoTapped()
        feedbackProvider.itemListBottomSheetDialog().apply {

            // Each entry gets the next position. With a path set, view is 1, camera 2, gallery 3
            // and delete 4; without one, camera is 1 and gallery 2.
            var counter = 1
            if (avatarPath.get() != null) {
                addItem(R.string.profile_see_your_avatar,
                    R.drawable.icn_view, ::onSeeAvatar.menuAction(counter++))
            }
            addItem(R.string.new_status_photo_from_camera,
                R.drawable.icn_chatbar_camera_default, ::onTakePictureFromCamera.menuAction(counter++))


            addItem(R.string.new_status_photo_from_gallery,
                R.drawable.icn_chatbar_gallery_default, ::onTakePictureFromLibrary.menuAction(counter++))


            if (avatarPath.get() != null) {
                addItem(R.string.new_status_delete_photo,
                    R.drawable.icn_delete_picture, R.attr.colorError, ::onDelete.menuAction(counter++))
            }
        }.build().show()
    }

    private fun onSeeAvatar() {
        // Any exception, including one from a missing path, is swallowed, so the tap then does
        // nothing.
        runCatching {
            changeUserAvatar.fromLocal(avatarPath.get()!!)?.path?.map { resourceProvider.getFileUri(File(it)) }
                ?.ifPresent({ avatarUri -> navigator.navigateToPhotoView(avatarUri.toString()) })
        }
    }

    private fun onTakePictureFromCamera() {
        navigator.navigateToPickFromCamera()
    }

    private fun onTakePictureFromLibrary() {
        navigator.navigateToPickFromGallery()
    }

    private fun onDelete() = deleteUserAvatar()
}
