package com.evtavo.hdmeasure

class Enums {
    /** The span a dashboard card shows. */
    enum class TimePeriod { TODAY, ONE_WEEK, ALL_TIME }
}
