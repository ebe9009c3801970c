/*
 * Adapts one inflated top-bar icon to the TopBarIconView contract that its presenter drives. The
 * controller calls onCreate once, which routes clicks on the icon to the presenter and then gives
 * the presenter this view. onUpdate, onUpdateIconTint and onDestroy are passed straight through to
 * the presenter. The presenter calls back into the view methods to set the image, tint,
 * description and badge, and URL image loads report success or failure back to it.
 */
package com.elrefen.messenger.topbar.ui

import android.view.View
import com.lordalin.mistica.badge.Badge
import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.common.imageloader.interfaces.Callback
import com.elrefen.common.imageloader.interfaces.Transformation
import com.elrefen.messenger.databinding.TopBarIconBinding
import com.elrefen.ui.common.component.topbar.TopNavBarActionBadge
import com.elrefen.ui.utils.getThemeDrawable
import telefonica.de.blau.R

class TopBarActionViewHolder(
    private val binding: TopBarIconBinding,
    private val imageLoader: ImageLoader,
    private val presenter: TopBarActionPresenter
) : TopBarIconView {

    fun onCreate() {
        binding.root.setOnClickListener {
            presenter.onIconClicked()
        }

        presenter.onCreate(this)
    }

    fun onUpdate(badge: TopNavBarActionBadge?, observerId: String?) =
        presenter.update(badge, observerId)

    fun onUpdateIconTint(iconTint: Int) = presenter.onUpdateIconTint(iconTint)

    fun onDestroy() {
        presenter.onDestroy()
    }

    fun getView(): View = binding.root

    override fun hideBadge() {
        Badge.removeBadge(binding.iconBadgeHolder)
    }

    override fun setContentDescription(contentDescription: String?) {
        binding.iconView.contentDescription = contentDescription
    }

    override fun setImageResource(iconRes: Int, tintColor: Int?) {
        val context = binding.root.context
        binding.iconView.setImageResource(getThemeDrawable(context, iconRes))
        // A null tint leaves whatever color filter the icon already has.
        tintColor?.let(::tintIcon)
    }

    /**
     * The placeholder and the transformation are applied only when given, while fitCenter is
     * always applied before the image is loaded into the icon.
     */
    override fun setImageUrl(url: String, placeholderResId: Int?, transformation: Transformation?) {
        imageLoader
            .load(url)
            .apply {
                if (null != placeholderResId) {
                    val context = binding.root.context

                    placeholder(getThemeDrawable(context, placeholderResId))
                }
            }
            .fitCenter()
            .apply {
                transformation?.let(::transform)
            }
            .drawableInto(binding.iconView, object : Callback {
                override fun onSuccess() = presenter.onLoadUrlIconSuccess()
                override fun onError() = presenter.onLoadUrlIconError()
            })
    }

    override fun tintIcon(tintColor: Int) {
        binding.iconView.setColorFilter(tintColor)
    }

    override fun showBadge() {
        // Clears the holder first, the same way hideBadge does, before adding the plain badge.
        Badge.removeBadge(binding.iconBadgeHolder)
        Badge.showBadgeIn(binding.iconBadgeHolder, binding.root)
    }

    override fun showNumericBadge(number: Int) {
        val context = binding.root.context
        // The count is both the plural quantity and the format argument, so 3 selects the plural
        // form for 3 and fills in 3, and the resulting text becomes the badge's description.
        val description = context.resources.getQuantityString(
            R.plurals.badge_notifications,
            number,
            number,
        )

        Badge.showNumericBadgeIn(
            binding.iconBadgeHolder,
            binding.root,
            number,
            description
        )
    }
}
