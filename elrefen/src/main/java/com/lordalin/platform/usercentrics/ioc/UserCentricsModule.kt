/*
 * Builds a Moshi instance with default settings and no custom adapters added.
 */
package com.lordalin.platform.usercentrics.ioc

import com.squareup.moshi.Moshi

class UserCentricsModule {

    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }
}
