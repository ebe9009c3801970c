/*
 * Intent kinds an IntentAction can carry; the only value is PERMISSIONS.
 */
package com.elrefen.inappmessages.domain.model

enum class IntentTypes {
    PERMISSIONS
}
