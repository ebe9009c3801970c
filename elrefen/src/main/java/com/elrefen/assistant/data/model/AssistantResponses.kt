package com.elrefen.assistant.data.model

import com.elrefen.assistant.data.model.cards.Card
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/** An answer of the assistant's bot, of the kind its type tells; resources are fetched before it shows. */
abstract class AssistantResponse : Serializable {
    abstract val type: AssistantResponseType
    open val resources: List<String> get() = emptyList()
}

/** An answer in the conversation: its text, what to say, its components and what the bot asks the app to do. */
data class AssistantConversationResponse(
    @Json(name = "text") val text: String = "",
    @Json(name = "speak") val speak: String? = null,
    @Json(name = "components") val components: List<AssistantResponseComponent> = emptyList(),
    @Json(name = "intent") val intent: AssistantIntent? = null,
    @Json(name = "responseType") val responseType: AssistantResponseType = AssistantResponseType.CONVERSATION
) : AssistantResponse() {
    override val type: AssistantResponseType get() = responseType
    val shouldSpeech: Boolean get() = !speak.isNullOrBlank()
    override val resources: List<String>
        get() = components.flatMap { component ->
            when (component) {
                is AssistantResponseImage -> listOf(component.assistantImage.url)
                is AssistantResponseCompositeCard -> component.cards.flatMap { card -> listOfNotNull(card.headerImage) + card.cardImages.map { it.url } }
                else -> emptyList()
            }
        }

    companion object {
        val empty = AssistantConversationResponse()
    }
}

/** The discoverability tree the bot sends. */
data class AssistantDiscoverabilityResponse(
    @Json(name = "discoverabilityRootElement")
    val discoverabilityRootElement: com.elrefen.assistant.data.model.discoverability.DiscoverabilityRootElementData
) : AssistantResponse() {
    override val type: AssistantResponseType get() = AssistantResponseType.DISCOVERABILITY
}

/** Gathers the parts of the bot's activities into one answer. */
class AssistantConversationalResponseBuilder {
    private var text: String? = null
    private var speak: String? = null
    private var intent: AssistantIntent? = null
    private var actions: AssistantResponseActions? = null
    private var cards: AssistantResponseCompositeCard? = null
    private val images = mutableListOf<AssistantResponseImage>()

    fun withText(text: String) = apply { this.text = if (this.text.isNullOrEmpty()) text else "${this.text}\n\n$text" }
    fun withSpeak(speak: String) = apply { this.speak = if (this.speak.isNullOrEmpty()) speak else "${this.speak} $speak" }
    fun withActions(actions: List<Action>, title: String?) = apply { this.actions = AssistantResponseActions(actions, title) }
    fun withCards(cards: List<Card>) = apply { this.cards = AssistantResponseCompositeCard(cards) }
    fun withImage(image: AssistantImage) = apply { images += AssistantResponseImage(image) }
    fun withIntent(intent: AssistantIntent?) = apply { this.intent = intent }

    fun build(): AssistantConversationResponse =
        AssistantConversationResponse(text.orEmpty(), speak, images + listOfNotNull(cards, actions), intent)
}

/** The buttons of an answer, with their title. */
@JsonClass(generateAdapter = true)
class AssistantResponseActions(
    @Json(name = "actions") val actions: List<Action>,
    @Json(name = "actionsTitle") val actionsTitle: String? = null
) : AssistantResponseComponent(ComponentType.ACTIONS)

/** The cards of an answer. */
@JsonClass(generateAdapter = true)
class AssistantResponseCompositeCard(@Json(name = "cards") val cards: List<Card>) :
    AssistantResponseComponent(ComponentType.COMPOSITE_CARD)

/** An image of an answer. */
@JsonClass(generateAdapter = true)
class AssistantResponseImage(@Json(name = "assistantImage") val assistantImage: AssistantImage) :
    AssistantResponseComponent(ComponentType.IMAGE)

/** Where an image of an answer is. */
data class AssistantImage(@Json(name = "url") val url: String) : Serializable

/** What the bot asks the app to do with an answer: the screen it names. */
@JsonClass(generateAdapter = true)
open class AssistantIntent(@Json(name = "screen") val screen: AssistantScreen? = AssistantScreen.UNKNOWN) : Serializable {
    enum class AssistantScreen { SUPPORT, UNKNOWN }
}

/** The bot hands the conversation to a support agent, with what was said so far. */
@JsonClass(generateAdapter = true)
class AssistantIntentHandover(@Json(name = "history") val history: List<String> = emptyList()) :
    AssistantIntent(AssistantScreen.SUPPORT)

/** An intent the app does not act on. */
class AssistantIntentUnknown : AssistantIntent(AssistantScreen.UNKNOWN)

/** A button that opens a URL. */
class OpenUrlAction(title: String, icon: String?, url: String) :
    Action(title, ActionType.OPENURL, icon, OpenUrlAssistantRequest(title, url))

/** The conversation config could not be had. */
class AssistantConversationConfigError(message: String? = null) : Exception(message)
