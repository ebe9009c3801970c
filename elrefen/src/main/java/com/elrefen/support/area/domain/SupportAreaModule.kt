package com.elrefen.support.area.domain

/** A module of the support tab, as its screen shows it. */
abstract class SupportAreaModule
