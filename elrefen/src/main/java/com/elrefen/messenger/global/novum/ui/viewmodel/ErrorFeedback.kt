/*
 * ALL allows dialogs and snackbars, SNACKBAR only snackbars, NONE neither.
 */
package com.elrefen.messenger.global.novum.ui.viewmodel

enum class ErrorFeedback {
    NONE,
    SNACKBAR,
    ALL;

    fun allowsDialog() = this == ALL

    fun allowsSnackbar() = this == SNACKBAR || this == ALL
}
