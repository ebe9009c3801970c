package com.elrefen.web.adapter

/** The apps web pages may open, by the token a page names them with: token to package name. */
fun interface GetWhitelistedPackagesByAppToken {
    operator fun invoke(): Map<String, String>
}
