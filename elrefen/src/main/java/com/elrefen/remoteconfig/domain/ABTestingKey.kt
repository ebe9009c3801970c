/*
 * Maps each A/B test to the key string read from remote config.
 */
package com.elrefen.remoteconfig.domain

enum class ABTestingKey(val remoteConfigKey: String) {
    POC(remoteConfigKey = "poc"),
    EXPLORE_DYNAMIC_CONTENT(
        remoteConfigKey = "experiment_likes_dynamic_card_order"
    )
}
