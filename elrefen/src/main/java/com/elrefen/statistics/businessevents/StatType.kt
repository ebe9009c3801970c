/*
 * Kind of metric a Stat reports, held in its type field.
 */
package com.elrefen.statistics.businessevents

enum class StatType {
    COUNT,
    GAUGE,
    TIMING,
    SET
}
