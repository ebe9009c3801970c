/*
 * TRANSIENT marks failed requests, and GENERIC marks unusable responses.
 */
package com.elrefen.explore.detail.network

enum class ExploreDetailApiError {
    TRANSIENT,
    GENERIC
}
