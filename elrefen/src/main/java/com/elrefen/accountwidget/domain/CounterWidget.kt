/*
 * Sealed Widget subtype, so a when over counters can be exhaustive.
 */
package com.elrefen.accountwidget.domain

sealed class CounterWidget : Widget()
