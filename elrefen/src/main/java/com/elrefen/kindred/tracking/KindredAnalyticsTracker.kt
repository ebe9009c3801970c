package com.elrefen.kindred.tracking

interface KindredAnalyticsTracker {
    fun onMoreInformationButtonClicked()
}
