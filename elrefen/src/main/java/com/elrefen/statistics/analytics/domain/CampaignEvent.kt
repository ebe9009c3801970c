/*
 * Holds optional campaign attribution fields; every field may be null.
 */
package com.elrefen.statistics.analytics.domain

data class CampaignEvent(
    val campaign: String?,
    val medium: String?,
    val source: String?,
    val content: String?,
    val term: String?
) {
    companion object
}
