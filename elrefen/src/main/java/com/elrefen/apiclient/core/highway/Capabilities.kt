/*
 * A plain mutable list of Capability objects that ApiHighway.init starts in insertion order.
 */
package com.elrefen.apiclient.core.highway

import com.elrefen.apiclient.core.highway.capabilities.Capability

class Capabilities : ArrayList<Capability>()
