package com.elrefen.explore.resolveurl.network

/** The request body of an explore url to resolve: its params. */
data class ExploreResolveUrlApiRequest(val params: String)
