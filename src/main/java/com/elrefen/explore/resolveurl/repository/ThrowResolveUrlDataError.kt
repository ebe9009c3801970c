/*
 * A callback that never returns normally: every call, whatever ResolveUrlResult it is given,
 * throws ResolveUrlDataError.
 */
package com.elrefen.explore.resolveurl.repository

import OKL.ResolveUrlResult

internal class ThrowResolveUrlDataError : (ResolveUrlResult) -> Unit {
    // Any result is treated as an unresolvable URL.
    override fun invoke(apiResponse: ResolveUrlResult) {
        throw ResolveUrlDataError
    }
}
