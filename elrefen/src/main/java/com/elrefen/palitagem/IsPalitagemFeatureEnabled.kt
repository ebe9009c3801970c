package com.elrefen.palitagem

/**
 * The feature ships on; whether a user's events are tracked is decided by the server's flag (see
 * PalitagemRepository).
 */
class IsPalitagemFeatureEnabled {
    operator fun invoke(): Boolean = true
}
