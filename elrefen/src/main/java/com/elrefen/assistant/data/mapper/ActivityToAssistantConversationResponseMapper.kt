/*
 * Turns a batch of Direct Line activities into one assistant conversation response by folding
 * every valid activity into a single shared builder. For each activity, its speak text, its hero,
 * adaptive and image attachments, and any intent in its channel data are passed to the builder in
 * activity order. Card actions, adaptive cards and intents are converted by the injected mappers.
 * Any exception along the way, including an empty input list, is logged and becomes a server error
 * on the left side of the Either.
 */
package com.elrefen.assistant.data.mapper

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper.MapperExt.isValidActivityAndAttachment
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper.MapperExt.notNull
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper.MapperExt.notNullNorEmpty
import com.elrefen.assistant.data.model.Action
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantConversationalResponseBuilder
import com.elrefen.assistant.data.model.AssistantImage
import com.elrefen.assistant.data.model.AssistantResponse
import com.elrefen.assistant.data.model.cards.Card
import com.elrefen.assistant.data.model.cards.mapper.AdaptiveCardToCardMapperAdapter
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.commons.log.Logger
import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.CardAction
import com.elrefen.directline.model.HeroCard
import com.elrefen.directline.model.adaptivecard.AdaptiveCard
import com.elrefen.directline.model.channeldata.response.ResponseChannelData
import java.security.InvalidParameterException

class ActivityToAssistantConversationResponseMapper(
        private val cardActionMapper: CardActionToAssistantActionMapper,
        private val intentMapper: ChannelDataIntentToAssistantIntentMapper,
        private val adaptiveCardMapper: AdaptiveCardToCardMapperAdapter,
        private val channelDataMapper: ChannelDataDTOMapper
) : MapperAdapter<List<Activity>, Either<AssistantError, AssistantResponse>>() {

    /**
     * Empty input is thrown here so that it ends in the same logged Left as any other failure
     * while mapping, such as a failed cast or a null image URL below.
     */
    override fun map(activities: List<Activity>): Either<AssistantError, AssistantResponse> = try {
        if (activities.isEmpty()) {
            throw InvalidParameterException("Activities can't be empty")
        }
        mapActivities(activities).right()
    } catch (e: Exception) {
        Logger.e("ActivityToAssistantResponseMapper", "Error mapping to assistant response", e)
        AssistantError(AssistantServerError()).left()
    }

    /**
     * The builder is the reduce identity and each step returns it, so every activity that passes
     * the filter changes one instance. If every activity is filtered out, build runs on an
     * untouched builder.
     */
    private fun mapActivities(activities: List<Activity>): AssistantConversationResponse =
            AssistantConversationalResponseBuilder().let { builder ->
                Stream.of(activities)
                        .filter { isValidActivityAndAttachment(it) }
                        .reduce(builder) { resultBuilder, activity ->

                            activity.speak?.let { resultBuilder.withSpeak(it) }
                            activity.text?.let { resultBuilder.withText(it) }

                            if (notNullNorEmpty(activity.attachments)) {
                                // These lists collect across all attachments of one activity, so
                                // each withActions or withCards call receives everything gathered
                                // so far. For example, hero cards with 2 buttons and then 1 button
                                // pass 2 actions, then 3 actions with the second card's title.
                                val actions = ArrayList<Action>()
                                val cards = ArrayList<Card>()
                                Stream.of(activity.attachments!!).forEach {
                                    // An attachment without a content type is skipped, and unknown
                                    // content types fall through the when with no effect.
                                    when (it.contentType ?: return@forEach) {
                                        "application/vnd.microsoft.card.hero" -> {
                                            resultBuilder.withActions(
                                                    actions.apply { addAll(getAssistantActions((it.content as HeroCard).buttons)) },
                                                    (it.content as HeroCard).title)
                                        }
                                        "application/vnd.microsoft.card.adaptive" -> {
                                            resultBuilder.withCards(
                                                    cards.apply {
                                                        // Adaptive cards also need the activity's custom
                                                        // channel data. If the channel data mapper does not
                                                        // return ResponseChannelData, the cast throws and
                                                        // the whole batch maps to an error.
                                                        add(adaptiveCardMapper.map(
                                                                it.content as AdaptiveCard,
                                                                (channelDataMapper.map(activity) as ResponseChannelData).customData)
                                                        )
                                                    })
                                        }
                                        "image/jpeg", "image/png" -> {
                                            // A null content URL throws here, which also turns the
                                            // whole result into an error.
                                            resultBuilder.withImage(AssistantImage(it.contentUrl!!))
                                        }
                                    }
                                }
                            }

                            // The intent is set only when the channel data is a
                            // ResponseChannelData with an intent result. The channel data mapper
                            // is then called a second time to read that value.
                            if (channelDataMapper.map(activity).let {
                                        notNull(it) && it is ResponseChannelData && it.intentResult != null
                                    })
                                resultBuilder.withIntent(intentMapper.map((channelDataMapper.map(activity) as ResponseChannelData).intentResult))

                            resultBuilder
                        }!!.build()
            }

    /**
     * Null buttons yield no actions rather than failing.
     */
    private fun getAssistantActions(actions: List<CardAction>?): List<Action> =
            actions.orEmpty().map(cardActionMapper::map)
}
