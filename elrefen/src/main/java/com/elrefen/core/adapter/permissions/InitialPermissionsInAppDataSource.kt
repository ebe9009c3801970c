/*
 * Builds a one-card carousel in-app message that lists the initial permissions, takes its text
 * from Android string resources, and returns it as an already-resolved promise from the deferred
 * factory. The message is rebuilt on each get call and does not depend on messageId. Since remove
 * does nothing, no state is kept between calls.
 */
package com.elrefen.core.adapter.permissions

import android.content.Context
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.resolve
import com.elrefen.inappmessages.lib.CallToActionDO
import com.elrefen.inappmessages.lib.CardDO
import com.elrefen.inappmessages.lib.CarouselModuleDO
import com.elrefen.inappmessages.lib.DrawableImageDO
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource
import com.elrefen.inappmessages.lib.IntentActionDO
import com.elrefen.inappmessages.lib.MessageDO
import com.elrefen.messenger.permissions.domain.GetInitialPermissionsData
import telefonica.de.blau.R

/**
 * DataSource that exposes the initial permissions in-app message.
 */
class InitialPermissionsInAppDataSource(
  private val deferredFactory: DeferredFactory,
  private val getInitialPermissionsData: GetInitialPermissionsData,
  private val context: Context,
  override val scheme: String
) : ExternalInAppMessageDataSource {

  override fun get(messageId: String): Promise<MessageDO, Unit, Unit> {
    // There is one list item per entry returned by the permissions data, each read from its title
    // resource; an empty result gives a card with no list items.
    val items = getInitialPermissionsData().map { context.getString(it.titleRes) }
    val card =
        CardDO(
            title = context.getString(R.string.initial_permissions_basic_title),
            description = context.getString(R.string.initial_permissions_basic_description),
            listItems = items,
            image = DrawableImageDO("icn_inapp_permissions", null)
        )

    val ctaButton =
        CallToActionDO(context.getString(R.string.initial_permissions_basic_button), null, null, false)
    // The link carries the "permissions" intent action, while the button above has no action set.
    val ctaLink =
        CallToActionDO(
            context.getString(R.string.initial_permissions_basic_link),
            IntentActionDO("permissions"),
            "link",
            true
        )

    val carousel =
        CarouselModuleDO(
            false,
            null,
            ctaButton,
            null,
            ctaLink,
            listOf(card)
        )

    return deferredFactory.resolve(
        MessageDO(
            "ID",
            "permissions",
            null,
            null,
            "global",
            carousel,
            null
        )
    )
  }

  /**
   * Nothing is stored, so there is nothing to delete.
   */
  override fun remove(messageId: String) = Unit
}
