/*
 * Wraps one support topic so it can appear as a SearchTopicRowViewModel row.
 */
package com.elrefen.support.area.ui.viewmodels

data class SearchTopicViewModel(val supportTopic: SupportTopicViewModel) : SearchTopicRowViewModel()
