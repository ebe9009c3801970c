/*
 * A single-method yes-or-no check that a lambda can implement.
 */
package com.elrefen.appupdate.adapter

fun interface HasLoggedAccount {
    fun get(): Boolean
}
