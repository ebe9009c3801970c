/*
 * Binds a settings option row: it sets the view model, applies the optional icon to the list row,
 * and shows or hides the avatar tooltip popover the same way section rows do.
 */
package com.elrefen.messenger.settings.ui.renderer

import OKL.ItemRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lordalin.mistica.feedback.popover.PopOver
import com.lordalin.mistica.feedback.popover.PopOverView
import com.lordalin.mistica.util.hide
import com.lordalin.mistica.util.show
import com.elrefen.messenger.databinding.SettingsFragmentItemOptionRowBinding
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

class SimpleOptionRenderer(private val feedbackProvider: FeedbackProvider) : ItemRenderer() {

    /**
     * Last popover shown by this renderer, kept so a rebind can dismiss it before creating another
     * or when the tooltip is off.
     */
    private var popOver: PopOver? = null

    override fun bind() {
        (binding as SettingsFragmentItemOptionRowBinding).also {
            // When iconId is empty, setAssetResource is not called, so the list row keeps whatever
            // asset it already had.
            it.viewModel = content as SimpleOptionItemViewModel
        }.run {
            (content as SimpleOptionItemViewModel).iconId.ifPresent { iconId: Int ->
                (this.listRowView).setAssetResource(iconId)
            }
        }
        // The flag is read once per bind, so a later change affects the popover only after the row
        // is rebound.
        if ((content as SimpleOptionItemViewModel).showTooltip.get()) {
            (binding as SettingsFragmentItemOptionRowBinding).tooltipBaseView.show()
            popOver?.hide(false)
            popOver = feedbackProvider.popOverWithoutReset((binding as SettingsFragmentItemOptionRowBinding).tooltipBaseView)
                .setDescription(R.string.settings_avatar_tooltip)
                .also { (content as SimpleOptionItemViewModel?)?.tooltipClickListener?.let { listener -> it.setListener(listener) } }
                .setPosition(PopOverView.Position.BOTTOM)
                .show((binding as SettingsFragmentItemOptionRowBinding).sectionView)
        } else {
            (binding as SettingsFragmentItemOptionRowBinding).tooltipBaseView.hide()
            popOver?.hide(false)
        }
    }

    override fun getViewDataBind(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return SettingsFragmentItemOptionRowBinding.inflate(inflater, parent, false)
    }
}
