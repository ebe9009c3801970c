/*
 * Extension functions that call the typed PackageManager, Intent and Bundle methods on API 33 and
 * later and the deprecated ones before it, so callers keep one signature on all versions.
 */
package com.lordalin.platform.commons.compat

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import java.io.Serializable

/**
 * The Int flags widen to Long for ResolveInfoFlags; the result is null when no service matches the
 * intent.
 */
fun PackageManager.resolveServiceCompat(intent: Intent, flags: Int): ResolveInfo? =
    if (Build.VERSION.SDK_INT >= 33) resolveService(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") resolveService(intent, flags)

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= 33) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else @Suppress("DEPRECATION") getPackageInfo(packageName, flags)

/**
 * Before API 33 the cast to T is unchecked, so the type argument is not verified here and a wrong
 * type fails later, where the caller uses the value.
 */
fun <T : Serializable> Intent.getSerializableCompat(key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializableExtra(key, type)
    else @Suppress("DEPRECATION", "UNCHECKED_CAST") (getSerializableExtra(key) as T?)

fun <T : Serializable> android.os.Bundle.getSerializableCompat(key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) getSerializable(key, type)
    else @Suppress("DEPRECATION", "UNCHECKED_CAST") (getSerializable(key) as T?)
