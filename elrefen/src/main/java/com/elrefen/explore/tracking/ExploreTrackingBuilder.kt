/*
 * Builds the TrackingInfo for one explore card from the card, its position and the surrounding
 * module's context. It returns null when no module context is known. Module and card types form
 * the list name, while module position, module name, source and rcmd form the variant.
 */
package com.elrefen.explore.tracking

import com.elrefen.explore.content.repository.CardData
import com.elrefen.explore.content.usecase.TrackingInfo
import java.util.Locale

class ExploreTrackingBuilder {
  companion object {
    /**
     * These are type renames applied to each list part; a type not in this map passes through
     * unchanged.
     */
    private val translations = mapOf(
      "list" to "rows",
      "feature" to "featured",
      "product" to "device",
    )
  }

  fun buildCardTracking(
    card: CardData,
    cardPosition: Int,
    moduleContext: ModuleContext?,
    selectedCategoryId: String,
    selectedCategoryName: String,
    isLimitedOffer: Boolean,
  ): TrackingInfo? {
    if (moduleContext == null) return null
    // The destructuring is positional over ModuleContext, so moduleName is name and modulePosition
    // is position.
    val (_, _, moduleName, modulePosition) = moduleContext

    // The list joins cardsType then type, skipping null: "product" and "list" give "device_rows".
    // The variant drops null parts: position 2 with name " Top  Deals " and no source or rcmd
    // gives "2_top-deals". validUntilSeconds is set only when the validity period asks to show its
    // indicator.
    return TrackingInfo(
      id = card.id,
      name = card.name,
      list = listOf(moduleContext.cardsType, moduleContext.type)
        .filterNotNull()
        .joinToString("_") { translations[it] ?: it },
      position = cardPosition,
      variant = listOf(
        modulePosition,
        moduleName.lowercase(Locale.getDefault()).trim().replace("\\s+".toRegex(), "-"),
        card.source?.let { "source:$it" },
        card.rcmd,
      ).mapNotNull { it }.joinToString("_"),
      categoryId = selectedCategoryId,
      categoryName = selectedCategoryName,
      validUntilSeconds = card.validityPeriod
        ?.takeIf { it.showIndicator }
        ?.toSeconds,
      audiences = card.trackingAudiences,
      isLimitedOffer = isLimitedOffer,
    )
  }
}
