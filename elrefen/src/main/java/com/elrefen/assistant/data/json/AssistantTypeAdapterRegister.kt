/*
 * Sets up a Moshi builder so that assistant and Direct Line JSON is read into class hierarchies.
 * Each polymorphic family picks its subtype from a label field; a few types get adapters written
 * by hand that look at the value's shape or redirect it; a catch-all factory handles the rest.
 * Moshi asks the factories in the order they were added, and before its built-in adapters, so the
 * specific ones added first win over OwnTypesFactory, which comes last. The catch-all looks for a
 * generated adapter by its class name, then treats Kotlin objects as singletons, and as a last
 * step reads Kotlin properties by reflection.
 */
package com.elrefen.assistant.data.json

import com.elrefen.assistant.data.model.AssistantIntent
import com.elrefen.assistant.data.model.AssistantIntentHandover
import com.elrefen.assistant.data.model.AssistantIntentUnknown
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.AssistantResponseActions
import com.elrefen.assistant.data.model.AssistantResponseComponent
import com.elrefen.assistant.data.model.AssistantResponseCompositeCard
import com.elrefen.assistant.data.model.AssistantResponseImage
import com.elrefen.assistant.data.model.AssistantStateData
import com.elrefen.assistant.data.model.ConversationInitialStateData
import com.elrefen.assistant.data.model.DiscoverabilityStateData
import com.elrefen.assistant.data.model.ErrorStateData
import com.elrefen.assistant.data.model.FAQRequest
import com.elrefen.assistant.data.model.GetDiscoverabilityElementsRequest
import com.elrefen.assistant.data.model.GetPreSuggestionsRequest
import com.elrefen.assistant.data.model.ImBackAssistantRequest
import com.elrefen.assistant.data.model.ListeningStateData
import com.elrefen.assistant.data.model.MessageRequest
import com.elrefen.assistant.data.model.OOTSRequest
import com.elrefen.assistant.data.model.OpenUrlAssistantRequest
import com.elrefen.assistant.data.model.PostBackAssistantRequest
import com.elrefen.assistant.data.model.ShowingResponseStateData
import com.elrefen.assistant.data.model.ThinkingStateData
import com.elrefen.assistant.data.model.UnknownStateData
import com.elrefen.assistant.data.model.WritingStateData
import com.elrefen.assistant.data.model.cards.AllowanceAccountV2Circular
import com.elrefen.assistant.data.model.cards.AllowanceBar
import com.elrefen.assistant.data.model.cards.CardAction
import com.elrefen.assistant.data.model.cards.CardActionOpenUrl
import com.elrefen.assistant.data.model.cards.CardActionSubmit
import com.elrefen.assistant.data.model.cards.CardColumn
import com.elrefen.assistant.data.model.cards.CardColumnSet
import com.elrefen.assistant.data.model.cards.CardComponent
import com.elrefen.assistant.data.model.cards.CardComponentType
import com.elrefen.assistant.data.model.cards.CardContainer
import com.elrefen.assistant.data.model.cards.CardFact
import com.elrefen.assistant.data.model.cards.CardFactSet
import com.elrefen.assistant.data.model.cards.CardGraph
import com.elrefen.assistant.data.model.cards.CardGraphContainer
import com.elrefen.assistant.data.model.cards.CardImage
import com.elrefen.assistant.data.model.cards.CardImageSet
import com.elrefen.assistant.data.model.cards.CardText
import com.elrefen.assistant.data.model.cards.CardUnknown
import com.elrefen.assistant.data.model.cards.Graph
import com.elrefen.assistant.data.model.cards.GraphType
import com.elrefen.assistant.data.model.cards.RemainingAccountV2Circular
import com.elrefen.assistant.data.model.cards.RemainingBar
import com.elrefen.assistant.data.model.cards.RemainingCircular
import com.elrefen.assistant.data.model.cards.UnknownGraph
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.directline.model.AttachmentContent
import com.elrefen.directline.model.HeroCard
import com.elrefen.directline.model.channeldata.request.AuraCommand
import com.elrefen.directline.model.channeldata.request.SuggestionAuraCommand
import com.elrefen.directline.model.adaptivecard.AdaptiveCard
import com.elrefen.directline.model.adaptivecard.AdaptiveCardAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardColumnSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardContainer
import com.elrefen.directline.model.adaptivecard.AdaptiveCardElement
import com.elrefen.directline.model.adaptivecard.AdaptiveCardFactSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageElement
import com.elrefen.directline.model.adaptivecard.AdaptiveCardImageSet
import com.elrefen.directline.model.adaptivecard.AdaptiveCardOpenUrlAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardShowCardAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardSubmitAction
import com.elrefen.directline.model.adaptivecard.AdaptiveCardTextBlockElement
import com.elrefen.directline.model.channeldata.response.discoverability.Discoverability
import com.elrefen.directline.model.channeldata.response.discoverability.DiscoverabilityElementDataTypeAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The assistant's and Direct Line's JSON: each family of types is read by the field that tells
 * its kind, and every type of the two features by its generated adapter (or, where none was
 * generated, by its Kotlin properties).
 */
class AssistantTypeAdapterRegister {

    /**
     * Adds every factory to the caller's builder and returns nothing, so it must run before that
     * builder's build for the adapters to exist.
     */
    fun register(builder: Moshi.Builder) {
        // On reading, each PolymorphicJsonAdapterFactory reads the label and hands the value to
        // the subtype's adapter; on writing, it adds the label. Most labels are enum constant
        // names, so renaming a constant changes the JSON. Only the response-component family has a
        // default, so a component with an unknown type becomes an empty
        // AssistantResponseComponent. The other families fail on an unknown or missing label; for
        // example, a state with type "paused" throws. The literal state labels match the names
        // that the state objects pass to their base class.
        builder
            .add(PolymorphicJsonAdapterFactory.of(AssistantRequest::class.java, "type")
                .withSubtype(MessageRequest::class.java, AssistantRequest.Type.MESSAGE.name)
                .withSubtype(ImBackAssistantRequest::class.java, AssistantRequest.Type.IMBACK.name)
                .withSubtype(PostBackAssistantRequest::class.java, AssistantRequest.Type.POSTBACK.name)
                .withSubtype(OpenUrlAssistantRequest::class.java, AssistantRequest.Type.OPENURL.name)
                .withSubtype(GetDiscoverabilityElementsRequest::class.java, AssistantRequest.Type.ALFRED.name)
                .withSubtype(GetPreSuggestionsRequest::class.java, AssistantRequest.Type.PRESUGGESTIONS.name)
                .withSubtype(OOTSRequest::class.java, AssistantRequest.Type.OOTS.name)
                .withSubtype(FAQRequest::class.java, AssistantRequest.Type.FAQ.name))
            .add(PolymorphicJsonAdapterFactory.of(AssistantResponseComponent::class.java, "type")
                .withSubtype(AssistantResponseActions::class.java, AssistantResponseComponent.ComponentType.ACTIONS.name)
                .withSubtype(AssistantResponseCompositeCard::class.java, AssistantResponseComponent.ComponentType.COMPOSITE_CARD.name)
                .withSubtype(AssistantResponseImage::class.java, AssistantResponseComponent.ComponentType.IMAGE.name)
                .withDefaultValue(AssistantResponseComponent()))
            .add(PolymorphicJsonAdapterFactory.of(CardComponent::class.java, "type")
                .withSubtype(CardColumn::class.java, CardComponentType.Column.name)
                .withSubtype(CardColumnSet::class.java, CardComponentType.ColumnSet.name)
                .withSubtype(CardText::class.java, CardComponentType.Text.name)
                .withSubtype(CardFact::class.java, CardComponentType.Fact.name)
                .withSubtype(CardFactSet::class.java, CardComponentType.FactSet.name)
                .withSubtype(CardImage::class.java, CardComponentType.Image.name)
                .withSubtype(CardImageSet::class.java, CardComponentType.ImageSet.name)
                .withSubtype(CardContainer::class.java, CardComponentType.Container.name)
                .withSubtype(CardGraphContainer::class.java, CardComponentType.GraphContainer.name)
                .withSubtype(CardGraph::class.java, CardComponentType.Graph.name)
                .withSubtype(CardUnknown::class.java, CardComponentType.Unknown.name))
            .add(PolymorphicJsonAdapterFactory.of(Graph::class.java, "type")
                .withSubtype(AllowanceBar::class.java, GraphType.ALLOWANCE.name)
                .withSubtype(RemainingBar::class.java, GraphType.REMAINING.name)
                .withSubtype(RemainingCircular::class.java, GraphType.REMAINING_CIRCULAR.name)
                .withSubtype(AllowanceAccountV2Circular::class.java, GraphType.ALLOWANCE_ACCOUNT_V2_CIRCULAR.name)
                .withSubtype(RemainingAccountV2Circular::class.java, GraphType.REMAINING_ACCOUNT_V2_CIRCULAR.name)
                .withSubtype(UnknownGraph::class.java, GraphType.UNKNOWN.name))
            .add(PolymorphicJsonAdapterFactory.of(CardAction::class.java, "type")
                .withSubtype(CardActionOpenUrl::class.java, "Action.OpenUrl")
                .withSubtype(CardActionSubmit::class.java, "Action.Submit"))
            .add(PolymorphicJsonAdapterFactory.of(AssistantIntent::class.java, "screen")
                .withSubtype(AssistantIntentHandover::class.java, AssistantIntent.AssistantScreen.SUPPORT.name)
                .withSubtype(AssistantIntentUnknown::class.java, AssistantIntent.AssistantScreen.UNKNOWN.name))
            .add(PolymorphicJsonAdapterFactory.of(AssistantStateData::class.java, "type")
                .withSubtype(ConversationInitialStateData::class.java, "conversation_initial")
                .withSubtype(ShowingResponseStateData::class.java, "showing_response")
                .withSubtype(ErrorStateData::class.java, "error")
                .withSubtype(DiscoverabilityStateData::class.java, "discoverability")
                .withSubtype(ListeningStateData::class.java, "listening")
                .withSubtype(WritingStateData::class.java, "writing")
                .withSubtype(ThinkingStateData::class.java, "thinking")
                .withSubtype(UnknownStateData::class.java, "unknown"))
            .add(JsonAdapter.Factory { type, annotations, moshi ->
                if (annotations.isEmpty() && type == AdaptiveCardElement::class.java) {
                    // Built inside a factory because the fallback needs this Moshi instance. Only
                    // an exact, unannotated request for the base type is answered, so the subtype
                    // lookups that the polymorphic adapter makes fall through to later factories
                    // and do not loop back here. An element with an unlisted label is read by the
                    // base class's generated adapter instead of failing, so that adapter must
                    // exist.
                    PolymorphicJsonAdapterFactory.of(AdaptiveCardElement::class.java, "type")
                        .withSubtype(AdaptiveCardTextBlockElement::class.java, "TextBlock")
                        .withSubtype(AdaptiveCardImageElement::class.java, "Image")
                        .withSubtype(AdaptiveCardContainer::class.java, "Container")
                        .withSubtype(AdaptiveCardColumnSet::class.java, "ColumnSet")
                        .withSubtype(AdaptiveCardFactSet::class.java, "FactSet")
                        .withSubtype(AdaptiveCardImageSet::class.java, "ImageSet")
                        .withFallbackJsonAdapter(generated(AdaptiveCardElement::class.java, moshi))
                        .create(type, annotations, moshi)
                } else null
            })
            .add(JsonAdapter.Factory { type, annotations, moshi ->
                if (annotations.isEmpty() && type == AdaptiveCardAction::class.java) {
                    // The same pattern for card actions. Any label other than the three listed,
                    // for example "Action.Other", goes to AdaptiveCardAction's generated adapter.
                    PolymorphicJsonAdapterFactory.of(AdaptiveCardAction::class.java, "type")
                        .withSubtype(AdaptiveCardOpenUrlAction::class.java, "Action.OpenUrl")
                        .withSubtype(AdaptiveCardSubmitAction::class.java, "Action.Submit")
                        .withSubtype(AdaptiveCardShowCardAction::class.java, "Action.ShowCard")
                        .withFallbackJsonAdapter(generated(AdaptiveCardAction::class.java, moshi))
                        .create(type, annotations, moshi)
                } else null
            })
            .add(JsonAdapter.Factory { type, annotations, moshi ->
                when {
                    // Requests that carry a qualifier annotation are left to other factories.
                    annotations.isNotEmpty() -> null
                    // Attachment content has no label field, so the shape of the object decides
                    // its kind.
                    type == AttachmentContent::class.java -> AttachmentContentAdapter(moshi)
                    // With nullSafe, a JSON null reads as null without reaching the adapter.
                    type == DiscoverabilityElementData::class.java -> DiscoverabilityElementDataTypeAdapter(moshi).nullSafe()
                    // AuraCommandAdapter writes null itself when writing.
                    type == AuraCommand::class.java -> AuraCommandAdapter(moshi)
                    else -> null
                }
            })
            .add(OwnTypesFactory)
    }

    /** An attachment's content: an adaptive card, the discoverability tree, or a hero card. */
    private class AttachmentContentAdapter(private val moshi: Moshi) : JsonAdapter<AttachmentContent>() {
        /**
         * Reads the value twice. A peeked copy is parsed into a plain map to choose the type, and
         * then that type's adapter reads the real reader.
         */
        override fun fromJson(reader: JsonReader): AttachmentContent? {
            // A value that is not an object, such as null, an array or a string, is skipped and
            // yields null, and the reader moves past it.
            val fields = reader.peekJson().readJsonValue() as? Map<*, *> ?: return reader.skipValue().let { null }
            // Order matters. An object whose type is "AdaptiveCard" is an adaptive card even if it
            // also has elements. Otherwise an elements key marks a discoverability tree. Anything
            // else, including an empty object, is read as a hero card.
            val adapter: JsonAdapter<out AttachmentContent> = when {
                fields["type"] == "AdaptiveCard" -> moshi.adapter(AdaptiveCard::class.java)
                fields.containsKey("elements") -> moshi.adapter(Discoverability::class.java)
                else -> moshi.adapter(HeroCard::class.java)
            }
            // Peeking did not move the reader, so the chosen adapter reads the whole object from
            // its start.
            return adapter.fromJson(reader)
        }

        /**
         * Writes with the adapter for the value's runtime class, and this adapter adds no marker
         * of its own. Reading tells the kinds apart again only by the shape rules above.
         */
        override fun toJson(writer: JsonWriter, value: AttachmentContent?) {
            if (value == null) writer.nullValue()
            else (moshi.adapter(value.javaClass) as JsonAdapter<AttachmentContent>).toJson(writer, value)
        }
    }

    /** A command for the bot: written as what it is, read as a suggestion's intent. */
    private class AuraCommandAdapter(private val moshi: Moshi) : JsonAdapter<AuraCommand>() {
        /**
         * Every command read from JSON becomes a SuggestionAuraCommand, whatever fields it has, so
         * other command classes cannot be read back as themselves.
         */
        override fun fromJson(reader: JsonReader): AuraCommand? = moshi.adapter(SuggestionAuraCommand::class.java).fromJson(reader)

        /**
         * Writes with the adapter for the value's runtime class. The cast is unchecked because
         * moshi.adapter returns an adapter typed to that exact class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: AuraCommand?) {
            // A null command becomes JSON null and never reaches a subtype adapter.
            if (value == null) writer.nullValue()
            else (moshi.adapter(value.javaClass) as JsonAdapter<AuraCommand>).toJson(writer, value)
        }
    }

    /** The two features' own types: their generated adapters, or their Kotlin properties. */
    private object OwnTypesFactory : JsonAdapter.Factory {
        /**
         * One reflective factory, created once and reused for every type that reaches the last
         * step of create.
         */
        private val kotlin = KotlinJsonAdapterFactory()

        /**
         * Answers only for classes in the two features' packages that have no annotations.
         * Everything else returns null and goes to later factories or Moshi's built-in adapters; a
         * String, for example, falls through.
         */
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // A parameterized type is reduced to its raw class: List<CardText> becomes
            // java.util.List, which then fails the package check.
            val raw = Types.getRawType(type)
            // Enums are left to Moshi's built-in enum adapter; an interface has no constructor to
            // build from fields.
            if (annotations.isNotEmpty() || raw.isEnum || raw.isInterface ||
                !(raw.name.startsWith("com.elrefen.assistant.") || raw.name.startsWith("com.elrefen.directline."))) return null
            // A generated adapter, when its class exists, comes before any reflection.
            generatedOrNull(raw, moshi)?.let { return it }
            // A Kotlin object compiles to a class with a static INSTANCE field of its own type,
            // and reading that field gives the singleton, for example ThinkingStateData.
            val instance = raw.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == raw }?.get(null)
            // An object holds no data of its own to write, so the singleton adapter is used;
            // nullSafe turns a JSON null into null before that adapter sees it.
            if (instance != null) return ObjectAdapter(instance).nullSafe()
            // A reflective adapter cannot create an abstract class, so the type is declined.
            if (java.lang.reflect.Modifier.isAbstract(raw.modifiers)) return null
            // Last step: KotlinJsonAdapterFactory reads and writes constructor properties by
            // reflection, and returns null for classes that are not Kotlin classes.
            return kotlin.create(type, annotations.toMutableSet(), moshi)
        }
    }

    /** A Kotlin object: written as an empty JSON object, read back as the object itself. */
    private class ObjectAdapter(private val instance: Any) : JsonAdapter<Any>() {
        /**
         * Any object, with or without fields, reads as the singleton.
         */
        override fun fromJson(reader: JsonReader): Any {
            reader.skipValue()
            // The same instance every time, so checks by identity against the object hold after
            // reading.
            return instance
        }

        /**
         * Always writes an empty object whatever the value is. Inside a polymorphic family the
         * label is added around it, so ThinkingStateData is written as {"type":"thinking"}.
         */
        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject().endObject()
        }
    }

    /**
     * Helpers shared by the factory lambdas and OwnTypesFactory for finding generated adapters.
     */
    private companion object {
        /**
         * Looks for the class that Moshi's code generator makes next to a type, named by adding
         * JsonAdapter, for example
         * com.elrefen.assistant.data.model.AssistantResponseImageJsonAdapter. Returns null when
         * that class does not exist.
         */
        fun generatedOrNull(raw: Class<*>, moshi: Moshi): JsonAdapter<*>? = try {
            // Loads the class with the type's own class loader and initialises it.
            val adapterClass = Class.forName(raw.name + "JsonAdapter", true, raw.classLoader)
            // Generated adapters take Moshi first, and an adapter for a generic type also takes
            // the type arguments. So the first constructor that starts with Moshi is chosen, and
            // an empty type array is passed when it takes two parameters. If there is no such
            // constructor, first throws, and that error is not caught here.
            val constructor = adapterClass.declaredConstructors.first { it.parameterTypes.firstOrNull() == Moshi::class.java }
            // Lets the call go through even when the constructor is not public.
            constructor.isAccessible = true
            // Moshi writes a null as null around generated adapters; so does this.
            ((if (constructor.parameterCount == 1) constructor.newInstance(moshi)
            else constructor.newInstance(moshi, arrayOf<Type>())) as JsonAdapter<*>).nullSafe()
        } catch (e: ClassNotFoundException) {
            // A type without a generated adapter is not an error, and the caller moves on to its
            // next strategy.
            null
        }

        /**
         * The unchecked cast fits withFallbackJsonAdapter's JsonAdapter<Any> parameter. Callers
         * must pass a class whose generated adapter exists, since the cast does not accept null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> generated(raw: Class<T>, moshi: Moshi): JsonAdapter<Any> = generatedOrNull(raw, moshi) as JsonAdapter<Any>
    }
}
