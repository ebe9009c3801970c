/*
 * Secure-session flows; BiometricController gives SETUP_PIN its own prompt texts, others share
 * one.
 */
package com.elrefen.securesession

enum class Mode {
    SETUP_PIN,
    CHANGE_PIN,
    DISABLE_PIN,
    UNLOCK
}
