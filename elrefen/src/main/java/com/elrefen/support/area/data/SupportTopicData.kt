package com.elrefen.support.area.data

/** Model class representing a support topic (title, url, category, subTopics) */
data class SupportTopicData(
    val title: String,
    val url: String?,
    val category: String?,
    val subTopics: List<SupportTopicData>
)
