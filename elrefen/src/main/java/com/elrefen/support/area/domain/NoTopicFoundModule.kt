package com.elrefen.support.area.domain

/** The search found no topic. */
object NoTopicFoundModule : SupportAreaModule()
