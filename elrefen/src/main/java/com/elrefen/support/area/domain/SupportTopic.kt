/*
 * A support topic tree node with an optional link and category, nested sub-topics and a match
 * flag.
 */
package com.elrefen.support.area.domain

data class SupportTopic constructor(
        val title: String,
        val url: String?,
        val category: String?,
        val subTopics: List<SupportTopic>,
        val isMatchedTopic: Boolean
)
