/*
 * Converts Activity objects to and from JSON objects for Moshi. Reading matches each key against
 * `options`, decodes its value with the adapter field for that key's type, and records both the
 * value and a flag saying the key appeared. Keys not in `options` are skipped. After the object
 * closes, a freshly built Activity receives only the properties whose keys appeared, so absent
 * keys keep Activity's own defaults. Writing emits all thirty keys in the same order as `options`,
 * handing each property to the same adapters used for reading.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.ChannelDataDTO
import com.elrefen.directline.model.channeldata.response.CardActionValue

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
  /**
   * selectName returns a name's position in this list, and the branches 0 to 29 in fromJson depend
   * on that position. Inserting or reordering a name shifts every later branch, so the list and
   * the `when` must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "attachmentLayout", "attachments", "channelData", "channelId", "code", "conversation", "entities", "from", "historyDisclosed", "id", "inputHint", "localTimestamp", "locale", "membersAdded", "membersRemoved", "name", "recipient", "relatesTo", "replyToId", "serviceUrl", "speak", "suggestedActions", "summary", "text", "textFormat", "timestamp", "topicName", "type", "value")

  // Shared by every plain string property except replyToId
  private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * The parameterized List type makes Moshi supply a list adapter that decodes each element as an
   * Attachment.
   */
  private val attachmentsAdapter: JsonAdapter<List<Attachment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachments")

  private val channelDataAdapter: JsonAdapter<ChannelDataDTO?> = moshi.adapter(ChannelDataDTO::class.java, emptySet(), "channelData")

  private val conversationAdapter: JsonAdapter<ConversationAccount?> = moshi.adapter(ConversationAccount::class.java, emptySet(), "conversation")

  private val entitiesAdapter: JsonAdapter<List<Entity>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Entity::class.java), emptySet(), "entities")

  // Shared by "from" and "recipient"
  private val fromAdapter: JsonAdapter<ChannelAccount?> = moshi.adapter(ChannelAccount::class.java, emptySet(), "from")

  /**
   * Uses the boxed Boolean type to match the nullable Boolean? it produces.
   */
  private val historyDisclosedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "historyDisclosed")

  // Shared by "membersAdded" and "membersRemoved"
  private val membersAddedAdapter: JsonAdapter<List<ChannelAccount>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ChannelAccount::class.java), emptySet(), "membersAdded")

  private val relatesToAdapter: JsonAdapter<ConversationReference?> = moshi.adapter(ConversationReference::class.java, emptySet(), "relatesTo")

  /**
   * Kept apart from actionAdapter because branch 19 of fromJson rejects a null result from this
   * adapter. No other property gets that check.
   */
  private val replyToIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(),"replyToId")

  private val suggestedActionsAdapter: JsonAdapter<SuggestedActions?> = moshi.adapter(SuggestedActions::class.java, emptySet(), "suggestedActions")

  /**
   * Decodes the JSON "value" key as a CardActionValue, and is also used to write it back out.
   */
  private val valueAdapter: JsonAdapter<CardActionValue?> = moshi.adapter(CardActionValue::class.java, emptySet(), "value")

  /**
   * Each property has a local value and a matching Set flag. The flag separates a key that
   * appeared with null from a key that never appeared. For example, {"text":null} sets textSet and
   * assigns null to result.text, while {} leaves result.text at Activity's default. replyToId has
   * no flag, because its presence is inferred from a non-null value.
   */
  override fun fromJson(reader: JsonReader): Activity {
    var action: String? = null
    var attachmentLayout: String? = null
    var attachments: List<Attachment>? = null
    var channelData: ChannelDataDTO? = null
    var channelId: String? = null
    var code: String? = null
    var conversation: ConversationAccount? = null
    var entities: List<Entity>? = null
    var from: ChannelAccount? = null
    var historyDisclosed: Boolean? = null
    var id: String? = null
    var inputHint: String? = null
    var localTimestamp: String? = null
    var locale: String? = null
    var membersAdded: List<ChannelAccount>? = null
    var membersRemoved: List<ChannelAccount>? = null
    var name: String? = null
    var recipient: ChannelAccount? = null
    var relatesTo: ConversationReference? = null
    var replyToId: String? = null
    var serviceUrl: String? = null
    var speak: String? = null
    var suggestedActions: SuggestedActions? = null
    var summary: String? = null
    var text: String? = null
    var textFormat: String? = null
    var timestamp: String? = null
    var topicName: String? = null
    var type: String? = null
    var value: CardActionValue? = null
    var actionSet = false
    var attachmentLayoutSet = false
    var attachmentsSet = false
    var channelDataSet = false
    var channelIdSet = false
    var codeSet = false
    var conversationSet = false
    var entitiesSet = false
    var fromSet = false
    var historyDisclosedSet = false
    var idSet = false
    var inputHintSet = false
    var localTimestampSet = false
    var localeSet = false
    var membersAddedSet = false
    var membersRemovedSet = false
    var nameSet = false
    var recipientSet = false
    var relatesToSet = false
    var serviceUrlSet = false
    var speakSet = false
    var suggestedActionsSet = false
    var summarySet = false
    var textSet = false
    var textFormatSet = false
    var timestampSet = false
    var topicNameSet = false
    var typeSet = false
    var valueSet = false
    // The input must start with a JSON object, or reading fails here before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later occurrence overwrites the earlier one because each
      // branch simply reassigns.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed, or the next hasNext/selectName would
          // read the unknown value as if it were a name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          action = actionAdapter.fromJson(reader)
          actionSet = true
        }
        1 -> {
          // attachmentLayout has no adapter of its own. It is read with the shared string adapter.
          attachmentLayout = actionAdapter.fromJson(reader)
          attachmentLayoutSet = true
        }
        2 -> {
          // This `val value` is a local that shadows the outer `value` variable, which is of type
          // CardActionValue?. Branches 2 to 28 all declare such a local, so only branch 29 writes
          // the outer variable.
          val value = attachmentsAdapter.fromJson(reader)
          attachments = value
          attachmentsSet = true
        }
        3 -> {
          val value = channelDataAdapter.fromJson(reader)
          channelData = value
          channelDataSet = true
        }
        4 -> {
          val value = actionAdapter.fromJson(reader)
          channelId = value
          channelIdSet = true
        }
        5 -> {
          val value = actionAdapter.fromJson(reader)
          code = value
          codeSet = true
        }
        6 -> {
          val value = conversationAdapter.fromJson(reader)
          conversation = value
          conversationSet = true
        }
        7 -> {
          val value = entitiesAdapter.fromJson(reader)
          entities = value
          entitiesSet = true
        }
        8 -> {
          val value = fromAdapter.fromJson(reader)
          from = value
          fromSet = true
        }
        9 -> {
          val value = historyDisclosedAdapter.fromJson(reader)
          historyDisclosed = value
          historyDisclosedSet = true
        }
        10 -> {
          val value = actionAdapter.fromJson(reader)
          id = value
          idSet = true
        }
        11 -> {
          val value = actionAdapter.fromJson(reader)
          inputHint = value
          inputHintSet = true
        }
        12 -> {
          val value = actionAdapter.fromJson(reader)
          localTimestamp = value
          localTimestampSet = true
        }
        13 -> {
          val value = actionAdapter.fromJson(reader)
          locale = value
          localeSet = true
        }
        14 -> {
          val value = membersAddedAdapter.fromJson(reader)
          membersAdded = value
          membersAddedSet = true
        }
        15 -> {
          // membersRemoved reuses membersAddedAdapter because both are lists of ChannelAccount.
          val value = membersAddedAdapter.fromJson(reader)
          membersRemoved = value
          membersRemovedSet = true
        }
        16 -> {
          val value = actionAdapter.fromJson(reader)
          name = value
          nameSet = true
        }
        17 -> {
          // recipient reuses fromAdapter because both are a single ChannelAccount.
          val value = fromAdapter.fromJson(reader)
          recipient = value
          recipientSet = true
        }
        18 -> {
          val value = relatesToAdapter.fromJson(reader)
          relatesTo = value
          relatesToSet = true
        }
        19 -> {
          val value = replyToIdAdapter.fromJson(reader)
          // An explicit null fails with a JsonDataException naming the property and the reader's
          // path. For example, {"replyToId":null} throws, while omitting the key leaves replyToId
          // null so the default is kept below.
          replyToId = value ?: throw Util.unexpectedNull("replyToId", "replyToId", reader)
        }
        20 -> {
          val value = actionAdapter.fromJson(reader)
          serviceUrl = value
          serviceUrlSet = true
        }
        21 -> {
          val value = actionAdapter.fromJson(reader)
          speak = value
          speakSet = true
        }
        22 -> {
          val value = suggestedActionsAdapter.fromJson(reader)
          suggestedActions = value
          suggestedActionsSet = true
        }
        23 -> {
          val value = actionAdapter.fromJson(reader)
          summary = value
          summarySet = true
        }
        24 -> {
          val value = actionAdapter.fromJson(reader)
          text = value
          textSet = true
        }
        25 -> {
          val value = actionAdapter.fromJson(reader)
          textFormat = value
          textFormatSet = true
        }
        26 -> {
          val value = actionAdapter.fromJson(reader)
          timestamp = value
          timestampSet = true
        }
        27 -> {
          val value = actionAdapter.fromJson(reader)
          topicName = value
          topicNameSet = true
        }
        28 -> {
          val value = actionAdapter.fromJson(reader)
          type = value
          typeSet = true
        }
        29 -> {
          // Unlike the other branches, this assigns the outer `value` directly and declares no
          // local.
          value = valueAdapter.fromJson(reader)
          valueSet = true
        }
      }
    }
    // Consumes the closing brace, so a caller reading a larger document continues after this
    // object.
    reader.endObject()
    // Starts from the no-argument constructor, so every property not copied below keeps whatever
    // default Activity gives it.
    val result = Activity()
    // Each guarded copy lets an explicit JSON null overwrite a default, while a missing key
    // changes nothing.
    if (actionSet) {
      result.action = action
    }
    if (attachmentLayoutSet) {
      result.attachmentLayout = attachmentLayout
    }
    if (attachmentsSet) {
      result.attachments = attachments
    }
    if (channelDataSet) {
      result.channelData = channelData
    }
    if (channelIdSet) {
      result.channelId = channelId
    }
    if (codeSet) {
      result.code = code
    }
    if (conversationSet) {
      result.conversation = conversation
    }
    if (entitiesSet) {
      result.entities = entities
    }
    if (fromSet) {
      result.from = from
    }
    if (historyDisclosedSet) {
      result.historyDisclosed = historyDisclosed
    }
    if (idSet) {
      result.id = id
    }
    if (inputHintSet) {
      result.inputHint = inputHint
    }
    if (localTimestampSet) {
      result.localTimestamp = localTimestamp
    }
    if (localeSet) {
      result.locale = locale
    }
    if (membersAddedSet) {
      result.membersAdded = membersAdded
    }
    if (membersRemovedSet) {
      result.membersRemoved = membersRemoved
    }
    if (nameSet) {
      result.name = name
    }
    if (recipientSet) {
      result.recipient = recipient
    }
    if (relatesToSet) {
      result.relatesTo = relatesTo
    }
    // replyToId is non-null: keep the default when it was absent
    result.replyToId = replyToId ?: result.replyToId
    if (serviceUrlSet) {
      result.serviceUrl = serviceUrl
    }
    if (speakSet) {
      result.speak = speak
    }
    if (suggestedActionsSet) {
      result.suggestedActions = suggestedActions
    }
    if (summarySet) {
      result.summary = summary
    }
    if (textSet) {
      result.text = text
    }
    if (textFormatSet) {
      result.textFormat = textFormat
    }
    if (timestampSet) {
      result.timestamp = timestamp
    }
    if (topicNameSet) {
      result.topicName = topicName
    }
    if (typeSet) {
      result.type = type
    }
    if (valueSet) {
      result.value = value
    }
    // The returned object is new on each call and shares no state with the adapter.
    return result
  }

  /**
   * Every key is written on each call, whether or not the property holds a value. Each value goes
   * through the same adapter used to read that key.
   */
  override fun toJson(writer: JsonWriter, value: Activity?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer,value.action)
    writer.name("attachmentLayout")
    actionAdapter.toJson(writer,value.attachmentLayout)
    writer.name("attachments")
    attachmentsAdapter.toJson(writer, value.attachments)
    writer.name("channelData")
    channelDataAdapter.toJson(writer, value.channelData)
    writer.name("channelId")
    actionAdapter.toJson(writer,value.channelId)
    writer.name("code")
    actionAdapter.toJson(writer,value.code)
    writer.name("conversation")
    conversationAdapter.toJson(writer, value.conversation)
    writer.name("entities")
    entitiesAdapter.toJson(writer, value.entities)
    writer.name("from")
    fromAdapter.toJson(writer, value.from)
    writer.name("historyDisclosed")
    historyDisclosedAdapter.toJson(writer, value.historyDisclosed)
    writer.name("id")
    actionAdapter.toJson(writer,value.id)
    writer.name("inputHint")
    actionAdapter.toJson(writer,value.inputHint)
    writer.name("localTimestamp")
    actionAdapter.toJson(writer,value.localTimestamp)
    writer.name("locale")
    actionAdapter.toJson(writer,value.locale)
    writer.name("membersAdded")
    membersAddedAdapter.toJson(writer, value.membersAdded)
    writer.name("membersRemoved")
    // membersRemoved is written with membersAddedAdapter, mirroring how it is read.
    membersAddedAdapter.toJson(writer, value.membersRemoved)
    writer.name("name")
    actionAdapter.toJson(writer,value.name)
    writer.name("recipient")
    // recipient is written with fromAdapter, mirroring how it is read.
    fromAdapter.toJson(writer, value.recipient)
    writer.name("relatesTo")
    relatesToAdapter.toJson(writer, value.relatesTo)
    writer.name("replyToId")
    replyToIdAdapter.toJson(writer, value.replyToId)
    writer.name("serviceUrl")
    actionAdapter.toJson(writer,value.serviceUrl)
    writer.name("speak")
    actionAdapter.toJson(writer,value.speak)
    writer.name("suggestedActions")
    suggestedActionsAdapter.toJson(writer, value.suggestedActions)
    writer.name("summary")
    actionAdapter.toJson(writer,value.summary)
    writer.name("text")
    actionAdapter.toJson(writer,value.text)
    writer.name("textFormat")
    actionAdapter.toJson(writer,value.textFormat)
    writer.name("timestamp")
    actionAdapter.toJson(writer,value.timestamp)
    writer.name("topicName")
    actionAdapter.toJson(writer,value.topicName)
    writer.name("type")
    actionAdapter.toJson(writer,value.type)
    writer.name("value")
    valueAdapter.toJson(writer,value.value)
    writer.endObject()
  }

  /**
   * The capacity 30 is exactly the length of the resulting text: 21 characters, plus 8 for
   * "Activity", plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Activity").append(')')
  }
}
