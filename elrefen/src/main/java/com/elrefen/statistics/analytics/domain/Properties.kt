package com.elrefen.statistics.analytics.domain

/**
 * A new, empty and ordered map of event properties. Built in Java so that its values keep a
 * platform type: each caller reads them as nullable or not, as it declares.
 */
fun properties() = PropertiesMap.create()
