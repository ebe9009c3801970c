/*
 * Renders a highlighted support entry as a boxed ListRowView. render first resolves the module's
 * icon key to an Image holding a drawable and an asset type. It then inflates the row, fills it
 * from the view model, picks the background and chevron layout by the inverse and emphasized
 * flags, and appends it. Tapping the row opens the module URL with its tracking context.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.lordalin.mistica.list.ListRowView
import com.elrefen.support.area.ui.fixMarginIfNotEmphasized
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.HighlightModuleViewModel
import com.elrefen.ui.utils.getThemeDrawable
import com.elrefen.ui.utils.inflate

class SupportAreaHighlightedModuleRenderer(
    private val supportAreaContainer: ViewGroup,
    private val module: HighlightModuleViewModel,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val context: Context
) : SupportAreaRenderer {

    override fun render() {

        // Unrecognised icon keys yield no drawable and asset type 0; report_problem resolves its
        // drawable from a theme attribute of context, so it follows the active theme.
        val image = when (module.icon) {
            "technical_support" -> Image(R.drawable.icn_technic_support, 0)
            "report_problem" -> Image(
                getThemeDrawable(context, R.attr.drawableMyOpenedTicketModuleIcon),
                0
            )
            "support_community" -> Image(R.drawable.icn_support_community, 0)
            "assistant" -> Image(R.drawable.icn_support_assistant, 1)
            else -> Image(null, 0)
        }
        supportAreaContainer
            .inflate<ViewGroup>(R.layout.support_area_boxed_row, false)
            .also { rowRoot ->
                with(rowRoot.findViewById<ListRowView>(R.id.support_area_boxed_row)!!) {
                    setOnClickListener { supportAreaActionsListener.onOpenDeepLink(module.url, module.trackingContext) }
                    setAssetType(image.type)
                    setAssetResource(image.resource)
                    setTitle(module.title)
                    setSubtitle(module.subtitle)
                    // Inverse rows keep their margins as inflated.
                    if (!module.inverse) {
                        module.fixMarginIfNotEmphasized(this)
                    }
                    if (module.shouldOverlayHeader) {
                        rowRoot.findViewById<View>(R.id.support_outer_highlighted_background)!!.isVisible = true
                    }
                    // Inverse wins over emphasized: a module with both flags set gets type 2,
                    // emphasized alone gets 1, and neither gets 0.
                    setBackgroundType(
                        when {
                            module.inverse -> 2
                            module.emphasized -> 1
                            else -> 0
                        }
                    )
                    setActionLayout(if (module.inverse) R.layout.list_row_chevron_inverse_action else R.layout.list_row_chevron_action)
                }
            }
            .also {
                supportAreaContainer.addView(it)
            }
    }

    /**
     * Pairs a drawable resource, null when no icon key matched, with the asset type passed to
     * setAssetType.
     */
    data class Image(val resource: Int?, val type: Int)
}
