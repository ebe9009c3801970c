package com.elrefen.directline.model

import com.elrefen.directline.model.channeldata.ChannelDataDTO
import com.elrefen.directline.model.channeldata.response.CardActionValue
import com.squareup.moshi.JsonClass

/** A Direct Line activity, read and written by ActivityJsonAdapter. */
@JsonClass(generateAdapter = true)
class Activity {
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
    var replyToId: String = ""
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
}

/** The conversation an activity belongs to. */
@JsonClass(generateAdapter = false)
class ConversationAccount {
    var id: String? = null
    var name: String? = null
    var isGroup: Boolean? = null
}

/** The conversation point an activity relates to. */
class ConversationReference {
    var activityId: String? = null
    var user: ChannelAccount? = null
    var bot: ChannelAccount? = null
    var conversation: ConversationAccount? = null
    var channelId: String? = null
    var serviceUrl: String? = null
}

/** The content of an attachment: a card of one of the kinds below, or a JSON payload. */
abstract class AttachmentContent

/** Attachment content given as a plain JSON object. */
abstract class JsonContent : AttachmentContent()
