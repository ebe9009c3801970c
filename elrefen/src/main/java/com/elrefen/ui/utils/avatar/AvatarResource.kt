package com.elrefen.ui.utils.avatar

/**
 * Sealed root of avatar image sources, matched exhaustively by the renderer.
 */
sealed class AvatarResource
