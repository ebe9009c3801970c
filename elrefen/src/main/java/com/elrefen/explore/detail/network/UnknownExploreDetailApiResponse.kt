package com.elrefen.explore.detail.network

/** A detail of a type this app does not know; the API client turns it into a generic error. */
object UnknownExploreDetailApiResponse : ExploreDetailApiResponse("unknown")
