package com.elrefen.messenger.bottomnavbar.data.api

/** One tab of the backend's list. */
data class TabDTO(
    val id: String,
    val isLanding: Boolean? = null,
    val screenName: String? = null,
    val functionality: FunctionalityDTO,
    val deeplinks: List<DeepLinkDTO> = emptyList(),
    val topNavBar: TopNavBarDTO,
    val bottomNavBar: BottomNavBarDTO,
) {
    data class DeepLinkDTO(val regex: String)
}

/** The backend's answer to getTabs. */
data class GetTabsResponseDTO(val tabs: List<TabDTO>)
