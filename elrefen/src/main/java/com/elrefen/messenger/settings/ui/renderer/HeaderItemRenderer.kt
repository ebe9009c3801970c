/*
 * Binds the settings header item: it sets the view model, loads the avatar as a circle or a
 * placeholder, shows the priority label only for priority users, and recolours the header from
 * theme attributes when white nav bars are enabled. The avatar field is observed so later URL
 * changes reload the image, and the renderer keeps the callback and its field so each rebind can
 * detach the old one first.
 */
package com.elrefen.messenger.settings.ui.renderer

import OKL.ItemRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.interfaces.Priority
import com.elrefen.common.imageloader.transformations.CircleTransformation
import com.elrefen.core.util.ResourceProvider
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.messenger.databinding.SettingsFragmentItemHeaderBinding
import com.elrefen.messenger.settings.ui.viewmodel.HeaderItemViewModel
import com.elrefen.messenger.users.data.UserType
import com.elrefen.messenger.users.domain.GetUserType
import telefonica.de.blau.R

class HeaderItemRenderer(
    private val imageLoader: ImageLoader,
    private val whiteNavBarsEnabled: WhiteNavBarsEnabled,
    private val resourceProvider: ResourceProvider,
    private val getUserType: GetUserType
) : ItemRenderer() {

    /**
     * Kept with observedAvatar so the next bind can unregister the callback from the field it was
     * attached to, even after content points to another view model.
     */
    private var avatarCallback: Observable.OnPropertyChangedCallback? = null
    private var observedAvatar: Observable? = null

    override fun bind() {
        val avatarField = (content as HeaderItemViewModel).getAvatar()

        (binding as SettingsFragmentItemHeaderBinding).let { binding ->
            binding.viewModel = content as HeaderItemViewModel
        }
        loadAvatar(avatarField.get())
        val hasTag = getUserType() == UserType.PRIORITY
        (binding as SettingsFragmentItemHeaderBinding).priorityLabel.visibility = if (hasTag) View.VISIBLE else View.GONE
        // Without this, each rebind would leave another callback on the earlier field, keeping
        // this renderer reachable and reloading the avatar whenever that field changes.
        avatarCallback?.let { observedAvatar?.removeOnPropertyChangedCallback(it) }
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Reads the avatar from the current content rather than from sender, so it follows
                // whichever item is bound when the change fires.
                loadAvatar((content as HeaderItemViewModel).getAvatar().get())
            }
        }
        avatarField.addOnPropertyChangedCallback(callback)
        avatarCallback = callback
        observedAvatar = avatarField
        if (whiteNavBarsEnabled()) {
            (binding as SettingsFragmentItemHeaderBinding).also {
                it.rootLayout.setBackgroundColor(resourceProvider.getThemeColor(R.attr.colorBackground))
                it.priorityLabel.setTagStyle(1)
                it.titleView.setTextColor(resourceProvider.getThemeColor(R.attr.colorTextPrimary))
                it.subtitleView.setTextColor(resourceProvider.getThemeColor(R.attr.colorTextSecondary))
                it.multiAccountButton.setColorFilter(resourceProvider.getThemeColor(R.attr.colorTextPrimary))
            }
        }
    }

    /**
     * A null URL loads the placeholder drawable itself without the circle transform; a non-null
     * URL shows the placeholder until the image arrives.
     */
    private fun loadAvatar(photoUrl: String?) {
        photoUrl?.let {
            imageLoader.load(it)
                .priority(Priority.HIGH)
                .fitCenter()
                .placeholder(R.drawable.plh_avatar_settings)
                .transform(CircleTransformation())
                .into((binding as SettingsFragmentItemHeaderBinding).avatarView)
        } ?: run {
            imageLoader.load(R.drawable.plh_avatar_settings)
                .priority(Priority.HIGH)
                .fitCenter()
                .placeholder(R.drawable.plh_avatar_settings)
                .into((binding as SettingsFragmentItemHeaderBinding).avatarView)
        }
    }

    override fun getViewDataBind(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return SettingsFragmentItemHeaderBinding.inflate(inflater, parent, false)
    }
}
