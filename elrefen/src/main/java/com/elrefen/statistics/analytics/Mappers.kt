package com.elrefen.statistics.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.elrefen.statistics.analytics.domain.CampaignEvent
import com.elrefen.statistics.analytics.domain.PerformanceEvent
import com.elrefen.statistics.analytics.domain.Product
import com.elrefen.statistics.analytics.domain.ProductEcommerceEvent
import com.elrefen.statistics.analytics.domain.properties

/**
 * Maps each ecommerce event to a Firebase standard event name and its parameters. Both `when`
 * blocks must cover every subtype.
 */
fun ProductEcommerceEvent.mapToCampaignEvent(): Pair<String, Map<String, Any>> {
    val ecommerceEventType = when (this) {
        is ProductEcommerceEvent.ProductDetailEvent -> FirebaseAnalytics.Event.VIEW_ITEM
        is ProductEcommerceEvent.ListedProductsImpressionEvent -> FirebaseAnalytics.Event.VIEW_ITEM_LIST
        is ProductEcommerceEvent.SearchedProductsImpressionEvent -> FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS
        is ProductEcommerceEvent.ProductSelectionEvent -> FirebaseAnalytics.Event.SELECT_CONTENT
        is ProductEcommerceEvent.PurchaseEvent -> FirebaseAnalytics.Event.PURCHASE
    }
    // Builds one map per product. Optional fields are added only when they are non-null.
    val productPropsList = products.orEmpty().map { product ->
        properties().apply {
            put(FirebaseAnalytics.Param.ITEM_ID, product.id)
            put(FirebaseAnalytics.Param.ITEM_NAME, product.name)
            product.category?.let { put(FirebaseAnalytics.Param.ITEM_CATEGORY, it) }
            product.variant?.let { put(FirebaseAnalytics.Param.ITEM_VARIANT, it) }
            product.brand?.let { put(FirebaseAnalytics.Param.ITEM_BRAND, it) }
            product.remainingSeconds?.let {
                // toInt() is applied because toBundle accepts Int but not Long or Float.
                put("dimension19", it.toInt())
            }
            product.audiences?.let {
                put("dimension29", it)
            }
            product.additionalProductInfo?.let {
                put(
                    "dimension32",
                    it
                )
            }
            // Listed products carry their list position, while chosen products carry a quantity.
            when (product) {
                is Product.ListedProduct -> put(FirebaseAnalytics.Param.INDEX, product.position)
                is Product.ChosenProduct -> put(FirebaseAnalytics.Param.QUANTITY, product.quantity)
            }
        }
    }
    val eventProperties = when (this) {
        is ProductEcommerceEvent.ListedProductsImpressionEvent ->
            withAPropertyFromAListOfPropertiesDo(productPropsList) {
                this@mapToCampaignEvent.listName?.let { name -> it.put(FirebaseAnalytics.Param.ITEM_LIST_NAME, name) }
            }
        is ProductEcommerceEvent.SearchedProductsImpressionEvent ->
            withAPropertyFromAListOfPropertiesDo(productPropsList) {
                this@mapToCampaignEvent.listName?.let { name -> it.put(FirebaseAnalytics.Param.ITEM_LIST_NAME, name) }
            }
        is ProductEcommerceEvent.ProductSelectionEvent ->
            properties().apply {
                listName?.let { put(FirebaseAnalytics.Param.ITEM_LIST_NAME, it) }
                // Only the first product is sent. first() throws NoSuchElementException when the
                // product list is empty.
                put(FirebaseAnalytics.Param.ITEMS, productPropsList.first())
            }
        is ProductEcommerceEvent.ProductDetailEvent ->
            properties().apply { put(FirebaseAnalytics.Param.ITEMS, productPropsList.first()) }
        is ProductEcommerceEvent.PurchaseEvent ->
            properties().apply {
                // Copied into an ArrayList because toBundle only recognises ArrayList for list
                // values.
                put(FirebaseAnalytics.Param.ITEMS, ArrayList(productPropsList))
                this@mapToCampaignEvent.transaction?.let {
                    put(FirebaseAnalytics.Param.VALUE, it.value)

                    put(FirebaseAnalytics.Param.TRANSACTION_ID, it.transactionId)
                    it.coupon?.let { coupon ->
                        put(FirebaseAnalytics.Param.COUPON, coupon)
                    }
                }
            }
    }
    return ecommerceEventType to eventProperties
}

/**
 * func runs before ITEMS is written, so an ITEMS entry set by func is overwritten.
 */
fun withAPropertyFromAListOfPropertiesDo(
    properties: List<Map<String, Any>>,
    func: (MutableMap<String, Any>) -> Unit
): Map<String, Any> =
    com.elrefen.statistics.analytics.domain.properties().apply {
        func(this)
        put(FirebaseAnalytics.Param.ITEMS, ArrayList(properties))
    }

fun PerformanceEvent.mapToCampaignEvent(): Pair<String, Map<String, Any>> {
    val eventAction = when (this) {
        is PerformanceEvent.DevelopmentTimerEvent -> "performance_timer"
        is PerformanceEvent.DevelopmentCounterEvent -> "performance_counter"
    }
    // Timer and counter events use different key sets under the same event name.
    return eventAction to properties().apply {
        when (this@mapToCampaignEvent) {
            is PerformanceEvent.DevelopmentTimerEvent -> {
                put("timingCategory", eventAction)
                put("timingVar", this@mapToCampaignEvent.name)
                this@mapToCampaignEvent.label?.let { label -> put("timingLabel", label) }
                // The time is truncated with toInt().
                put("timingValue", this@mapToCampaignEvent.time.toInt())
            }
            is PerformanceEvent.DevelopmentCounterEvent -> {
                put("eventCategory", eventAction)
                put("eventAction", this@mapToCampaignEvent.name)
                // Missing values are replaced with "null_label" and 0, so all four counter keys
                // are always present.
                put("eventLabel", this@mapToCampaignEvent.label ?: "null_label")
                put("eventValue", this@mapToCampaignEvent.value?.toInt() ?: 0)
            }
        }
    }
}

/**
 * All five UTM keys are always present, with placeholders for missing values.
 */
fun CampaignEvent.mapToCampaignEvent(name: String): Pair<String, Map<String, Any>> {
    return name to properties().also { props ->
        props.putUtmParameter("campaign", campaign)
        props.putUtmParameter("medium", medium)
        props.putUtmParameter("source", source)
        props.putUtmParameter("content", content)
        props.putUtmParameter("term", term)
    }
}

private fun MutableMap<String, Any>.putUtmParameter(
    utmKey: String,
    value: String?
) = put(utmKey, value ?: "unknown_utm_$utmKey")
