/*
 * Collects the hostnames the app accepts for deep links from string resources.
 */
package com.elrefen.messenger.deeplinking

import android.content.Context

import telefonica.de.blau.R

open class DeepLinkingHostsProvider(private val context: Context) {
    /**
     * Hostnames whose resource is an empty string are dropped. Identical values collapse because
     * the result is a set, so the set may hold fewer than eleven entries.
     */
    open fun get(): Set<String> =
        setOf(
            context.getString(R.string.deep_linking_next_hostname),
            context.getString(R.string.deep_linking_cert_hostname),
            context.getString(R.string.deep_linking_cert0_hostname),
            context.getString(R.string.deep_linking_cert1_hostname),
            context.getString(R.string.deep_linking_cert2_hostname),
            context.getString(R.string.deep_linking_cert3_hostname),
            context.getString(R.string.deep_linking_dev_hostname),
            context.getString(R.string.deep_linking_test_dev_hostname),
            context.getString(R.string.deep_linking_qa_hostname),
            context.getString(R.string.deep_linking_hostname),
            context.getString(R.string.deep_linking_acceptance_hostname),
        ).filterNot { it.isEmpty() }.toSet()
}
