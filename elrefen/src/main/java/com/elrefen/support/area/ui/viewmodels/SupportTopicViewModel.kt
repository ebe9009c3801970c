/*
 * Builds a topic tree through subtopics; Serializable needs every nested node to be serializable
 * too.
 */
package com.elrefen.support.area.ui.viewmodels

import java.io.Serializable

data class SupportTopicViewModel(
    val title: String,
    val url: String?,
    val category: String?,
    val subtopics: List<SupportTopicViewModel>
) : Serializable {
    companion object
}
