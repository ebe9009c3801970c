/*
 * A serializable GraphQL request body pairing an operation name with its query text, compared and
 * hashed by both fields.
 */
package com.usercentrics.sdk.models.api

import kotlinx.serialization.Serializable

@Serializable
internal class GraphQLQuery(
    val operationName: String,
    val query: String
) {
    override fun toString() = "GraphQLQuery(operationName=$operationName, query=$query)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphQLQuery) return false

        if (operationName != other.operationName) return false
        if (query != other.query) return false

        return true
    }

    /**
     * The result equals 31 * operationName.hashCode() + query.hashCode(), wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = operationName.hashCode()
        result = 31 * result + query.hashCode()
        return result
    }
}
