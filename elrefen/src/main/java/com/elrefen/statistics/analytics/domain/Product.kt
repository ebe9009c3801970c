/*
 * Describes products for e-commerce analytics in two shapes that share one set of fields.
 */
package com.elrefen.statistics.analytics.domain

sealed class Product {

  /**
   * Every field is nullable here so both subclasses can override it. A chosen product may leave
   * all of them empty and has a quantity that defaults to 0.
   */
  abstract val id: String?
  abstract val price: Price?
  abstract val name: String?
  abstract val category: String?
  abstract val variant: String?
  abstract val brand: String?
  abstract val remainingSeconds: Int?
  abstract val audiences: String?
  abstract val additionalProductInfo: String?

  data class ChosenProduct(
    override val id: String? = null,
    override val price: Price? = null,
    override val name: String? = null,
    override val category: String? = null,
    override val variant: String? = null,
    override val brand: String? = null,
    override val remainingSeconds: Int? = null,
    override val audiences: String? = null,
    override val additionalProductInfo: String? = null,
    val quantity: Long = 0
  ) : Product()

  /**
   * Narrows id and name to non-null, and requires additionalProductInfo and position to be passed,
   * even when the info is null.
   */
  data class ListedProduct(
    override val id: String,
    override val price: Price? = null,
    override val name: String,
    override val category: String? = null,
    override val variant: String? = null,
    override val brand: String? = null,
    override val remainingSeconds: Int? = null,
    override val audiences: String? = null,
    override val additionalProductInfo: String?,
    val position: Long
  ) : Product()
}
