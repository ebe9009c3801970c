/*
 * Supplies a fixed file provider authority string for the camera module.
 */
package com.elrefen.messenger.core.ioc

import com.elrefen.messenger.opencamera.AuthorityProvider

class CameraModuleAuthorityProvider : AuthorityProvider {
    override fun get(): String = "telefonica.de.blau.file.provider"
}
