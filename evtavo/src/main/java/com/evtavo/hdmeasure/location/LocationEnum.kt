package com.evtavo.hdmeasure.location

/** How precise a single location request should be. */
enum class LocationEnum { HIGH_ACCURACY, BALANCED }
