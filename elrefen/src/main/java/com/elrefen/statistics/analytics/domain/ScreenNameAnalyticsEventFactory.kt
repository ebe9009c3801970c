package com.elrefen.statistics.analytics.domain

/**
 * The screen-name event factory, as its factory builds it. Its one use in the tree (the web
 * transitions) is not in this build, so it holds no member.
 */
open class ScreenNameAnalyticsEventFactory
