/*
 * Identifies each initial permission group; its key becomes part of the storage key for that
 * group's asked permissions.
 */
package com.elrefen.messenger.permissions.domain

enum class InitialPermissionId(val key: String) {
  CONNECTIVITY_DIAGNOSTICS("connectivity_diagnostics"),
  CONTACTS("contacts"),
  CALL_INTERCEPTOR("ivr"),
  DROID_AGENT("droidagent"),
  EVTAVO("evtavo"),
  TOPAZ("topaz"),
  AXIROS("axiros"),
  NOTIFICATIONS("notifications")
}
