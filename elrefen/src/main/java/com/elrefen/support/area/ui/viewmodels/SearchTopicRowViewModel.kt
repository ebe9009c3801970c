package com.elrefen.support.area.ui.viewmodels

/** A row of the support tab's search results: their header or a topic found. */
abstract class SearchTopicRowViewModel
