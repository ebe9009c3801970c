/*
 * Groups e-commerce analytics events that each carry a product list. A purchase takes chosen
 * products and an optional transaction, and the selection and impression events take listed
 * products.
 */
package com.elrefen.statistics.analytics.domain

sealed class ProductEcommerceEvent {
  abstract val products: List<Product>?

  data class PurchaseEvent(
    override val products: List<Product.ChosenProduct>? =
      null,
    val transaction: Transaction? = null
  ) : ProductEcommerceEvent()

  data class ProductSelectionEvent(
    override val products: List<Product.ListedProduct>? =
      null,
    val listName: String? = null
  ) : ProductEcommerceEvent()

  data class ListedProductsImpressionEvent(
    override val products: List<Product.ListedProduct>? =
      null,
    val listName: String? = null
  ) : ProductEcommerceEvent()

  data class SearchedProductsImpressionEvent(
    override val products: List<Product.ListedProduct>? =
      null,
    val listName: String? = null
  ) : ProductEcommerceEvent()

  data class ProductDetailEvent(val product: Product) : ProductEcommerceEvent() {

    // Set once at construction, so this event's list is never null and holds exactly one product.
    override val products = listOf(product)
  }

}
