/*
 * Reports whether an account is logged in; maintenance requests and storage depend on it.
 */
package com.elrefen.maintenance.adapter

fun interface HasLoggedAccount {
    operator fun invoke(): Boolean
}
