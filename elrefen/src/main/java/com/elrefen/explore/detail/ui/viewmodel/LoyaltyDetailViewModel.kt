/*
 * Detail display model for loyalty content: screen name, optional button, sections.
 */
package com.elrefen.explore.detail.ui.viewmodel

data class LoyaltyDetailViewModel(
    override val screenName: String,
    override val button: Button?,
    override val sections: List<DetailSection>
) : DetailViewModel()
