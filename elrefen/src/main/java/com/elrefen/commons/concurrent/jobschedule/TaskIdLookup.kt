/*
 * Returns the first TaskId whose taskName equals the given name, or null.
 */
package com.elrefen.commons.concurrent.jobschedule

fun taskNameToId(taskName: String) = TaskId.values().find { it.taskName == taskName }
