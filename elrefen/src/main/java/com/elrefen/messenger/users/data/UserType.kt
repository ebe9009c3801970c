/*
 * Two user categories kept by the app, STANDARD and PRIORITY.
 */
package com.elrefen.messenger.users.data

enum class UserType {
    STANDARD,
    PRIORITY
}
