package com.elrefen.support.area.ui.view

/** What the support topic screen shows, as its presenter tells it. */
interface SupportTopicView {
    fun showTitle(title: String)

    fun showTopic(topic: String)

    fun showAuraOOTS(ootsText: String)

    fun showError()

    fun showNoConnectivityError()

    fun hideErrors()

    fun showLoading()

    fun hideLoading()
}
