package com.elrefen.palitagem

/** Whether a user is signed in; only then are events tracked. */
interface HasLoggedAccount {
    operator fun invoke(): Boolean
}
