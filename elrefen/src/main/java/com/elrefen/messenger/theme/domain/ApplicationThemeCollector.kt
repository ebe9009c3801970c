/*
 * Passes each Boolean emitted by the flow to LoadApplicationTheme, which applies the matching
 * theme.
 */
package com.elrefen.messenger.theme.domain

import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationThemeCollector(
    private val theme: LoadApplicationTheme
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        theme.loadTheme(value)
    }

}
