package com.elrefen.messenger.config.storage

/** The web navigation modes and, index for index, their URL patterns, as the MVNO config's storage keeps them. */
data class NavigationModesPatternsDTO(
    val modes: List<WebNavigationModeStorageDTO>,
    val patterns: List<Set<String>>,
)
