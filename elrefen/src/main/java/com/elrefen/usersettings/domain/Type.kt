/*
 * The kinds of entry a user setting can be.
 */
package com.elrefen.usersettings.domain

enum class Type { GROUP, SECTION, NATIVE, WEBVIEW, SWITCH }
