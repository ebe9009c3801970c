/*
 * Called like a function, it answers whether any user is logged in.
 */
package com.elrefen.topaz.adapter

interface IsAnyUserLoggedIn {
    operator fun invoke(): Boolean
}
