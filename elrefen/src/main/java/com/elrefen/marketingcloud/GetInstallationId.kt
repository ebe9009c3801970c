/*
 * Supplies the installation id that MarketingCloud sets as an SDK attribute.
 */
package com.elrefen.marketingcloud

interface GetInstallationId {
    operator fun invoke(): String
}
