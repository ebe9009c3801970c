/*
 * Binds a settings section row. When the view model asks for a tooltip, it shows a
 * bottom-positioned popover with the avatar tooltip text and the model's click listener, anchored
 * to the tooltip base view and shown against the section view. The renderer keeps the last popover
 * so that each rebind hides it, both before showing a new one and when the tooltip is off.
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
import com.elrefen.messenger.databinding.SettingsFragmentItemSectionBinding
import com.elrefen.messenger.settings.ui.viewmodel.SectionItemViewModel
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import telefonica.de.blau.R

class SectionItemRenderer(private val feedbackProvider: FeedbackProvider) : ItemRenderer() {

    private var popOver: PopOver? = null

    override fun bind() {
        val sectionItemBinding = (binding as SettingsFragmentItemSectionBinding).also {
            it.viewModel = (content as SectionItemViewModel)
        }

        // The flag is read only here, so the popover appears or goes away only when the row is
        // bound again.
        if ((content as SectionItemViewModel).getShowTooltip().get()) {
            sectionItemBinding.tooltipBaseView.show()
            // Hiding the previous popover first keeps at most one open per renderer when a
            // recycled row is rebound.
            popOver?.hide(false)
            popOver = feedbackProvider.popOverWithoutReset(sectionItemBinding.tooltipBaseView)
                .setDescription(R.string.settings_avatar_tooltip)
                .also { (content as SectionItemViewModel?)?.getTooltipClickListener()?.let { listener -> it.setListener(listener) } }
                .setPosition(PopOverView.Position.BOTTOM)
                .show(sectionItemBinding.sectionView)
        } else {
            sectionItemBinding.tooltipBaseView.hide()
            popOver?.hide(false)
        }
    }

    override fun getViewDataBind(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding {
        return SettingsFragmentItemSectionBinding.inflate(inflater, parent, false)
    }
}
