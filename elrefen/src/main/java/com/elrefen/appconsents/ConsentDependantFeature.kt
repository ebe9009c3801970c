/*
 * Features gated on user consent, each mapped to a UserCentrics consent id.
 */
package com.elrefen.appconsents

enum class ConsentDependantFeature {
    ADJUST_ANALYTICS,
    FIREBASE,
    MEDALLIA,
}
