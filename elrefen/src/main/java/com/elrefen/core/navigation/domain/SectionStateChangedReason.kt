package com.elrefen.core.navigation.domain

/** Why the selected section changed: the user tapped a tab (or went back), or anything else. */
enum class SectionStateChangedReason {
    CLICK_ON_TAB_OR_BACK, OTHER
}
