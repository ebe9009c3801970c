/*
 * Three states for a screen's home button: hidden, back or close.
 */
package com.elrefen.esim.ui

enum class HomeButton {
    HIDDEN,
    BACK,
    CLOSE
}
