package com.elrefen.web.adapter

/**
 * Group of info available for sharing files.
 *
 * @property[fileName] nullable string that represents the file to be shared.
 * @property[url] nullable string that represents the URL to be shared if the file is not available.
 * @property[recipient] nullable string that represents the recipient to send the message.
 * @property[subject] nullable string that represents the subject of the message.
 * @property[body] nullable string that represents the body of the message.
 */
data class ShareInfo(
    val fileName: String? = null,
    val url: String? = null,
    val recipient: String? = null,
    val subject: String? = null,
    val body: String? = null,
)
