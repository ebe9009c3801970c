package com.elrefen.messenger.global.login.model

import telefonica.de.blau.R

/**
 * Factory class responsible for creating the list of slide items for the login screen slideshow.
 */
open class LoginScreenSlideFactory {

    /**
     * Creates the predefined list of slide items for the Novum login tutorial.
     */
    open val novumTutorialItems: List<LoginScreenSlideItem>
        get() = listOf(
            LoginScreenSlideItem(R.string.slide_novum_login_title_1, R.string.slide_novum_login_subtitle_1),
            LoginScreenSlideItem(R.string.slide_novum_login_title_2, R.string.slide_novum_login_subtitle_2),
            LoginScreenSlideItem(R.string.slide_novum_login_title_3, R.string.slide_novum_login_subtitle_3),
        )
}
