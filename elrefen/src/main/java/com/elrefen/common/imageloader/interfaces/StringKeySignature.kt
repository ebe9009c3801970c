/*
 * Image signature whose cache identity is the given string, written into the digest in Glide's key
 * charset.
 */
package com.elrefen.common.imageloader.interfaces

import shared.ImageSignature

import com.bumptech.glide.load.Key

import java.security.MessageDigest

class StringKeySignature(private val stringKey: String) : ImageSignature {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(stringKey.toByteArray(Key.CHARSET))
    }
}
