/*
 * Declares what a detail screen state exposes: a screen name, a list of sections and an optional
 * Button.
 */
package com.elrefen.explore.detail.ui.viewmodel

sealed class DetailViewModel {

    abstract val screenName: String
    abstract val sections: List<DetailSection>
    abstract val button: Button?
}
