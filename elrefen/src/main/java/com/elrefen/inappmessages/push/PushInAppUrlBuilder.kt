/*
 * Rebuilds a URL unchanged except for an added isPushInApp=true query parameter; open so
 * subclasses can override it.
 */
package com.elrefen.inappmessages.push

import android.net.Uri

open class PushInAppUrlBuilder {

    open fun build(originalUrl: String): String {

        val oldUrl = Uri.parse(originalUrl)

        val newUrlBuilder = Uri.Builder()
        newUrlBuilder.scheme(oldUrl.scheme)
            .authority(oldUrl.authority)
            .encodedPath(oldUrl.encodedPath)
            .encodedQuery(oldUrl.encodedQuery)
            .appendQueryParameter("isPushInApp", "true")
            .encodedFragment(oldUrl.encodedFragment)

        return newUrlBuilder.build().toString()
    }
}
