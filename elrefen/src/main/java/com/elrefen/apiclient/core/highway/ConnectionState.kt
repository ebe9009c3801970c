/*
 * An event that carries a connection Step on the highway stream. Equality and hash depend only on
 * step, so two instances with the same step compare equal.
 */
package com.elrefen.apiclient.core.highway

class ConnectionState(val step: Step) : ApiHighwayEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionState) return false

        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun toString(): String {
        return "ConnectionState(step=$step)"
    }


}
