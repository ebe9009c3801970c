package com.elrefen.messenger.appevent

/**
 * Private at top level, so it is only visible inside this file.
 */
private enum class Origin {
    PUSH,
    HIGHWAY
}
