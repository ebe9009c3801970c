/*
 * Support-area module wrapping a list of domain support topics.
 */
package com.elrefen.support.area.domain

data class MainTopicsModule(
        val topics: List<SupportTopic>
) : SupportAreaModule()
