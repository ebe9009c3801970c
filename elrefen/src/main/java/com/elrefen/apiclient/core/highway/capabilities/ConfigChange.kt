package com.elrefen.apiclient.core.highway.capabilities

/** A config tag's name, as the server knows it. */
typealias TagKey = String

/** A config tag's value: any JSON value. */
typealias TagValue = Any

/** The version of a config tag's value; "null" before the first one. */
typealias TagVersion = String

/** The server's call telling which config tags changed; other server calls read as no change. */
internal data class ConfigChangeMessageDTO(val params: ConfigChangeDTO = ConfigChangeDTO())

internal data class ConfigChangeDTO(val tags: Map<TagKey, TagEntryDTO> = emptyMap())

internal data class TagEntryDTO(val version: TagVersion, val value: TagValue?)
