package com.elrefen.storage

/** Whether the user storages take writes; logging out locks them until it ends. */
class StoragesLockStatus {
    @Volatile
    var isWritingAllowed: Boolean = true
}
