/*
 * Strips one trailing slash from the base and one leading slash from the path, joins them with a
 * slash, and replaces every {name} placeholder with its value as given. For example, base/ plus
 * /users/{id} with id=7 gives base/users/7.
 */
package com.elrefen.fourthplatform.apiclient.client

open class FourthPlatformUrlBuilder {
    open fun buildUrl(
        baseUrl: String,
        path: String,
        pathParams: Map<String, String>
    ): String {
        var replacedPath = path.removePrefix("/")

        pathParams.toList().forEach { (pathKey, pathValue) ->
            val replaceKey = "{$pathKey}"
            replacedPath = replacedPath.replace(replaceKey, pathValue)
        }

        return baseUrl.removeSuffix("/") + "/" + replacedPath
    }
}
