/*
 * Stand-in for the Direct Line service and the assistant's bot behind it, for tests and local runs
 * on 127.0.0.1 only (plain HTTP and web socket). It speaks what the app's Direct Line client
 * speaks: POST /v3/directline/conversations starts a conversation, GET .../conversations/{id}
 * reconnects to one, POST .../conversations/{id}/activities posts an activity, and the
 * conversation's stream socket delivers activity sets {activities, watermark}: first the posted
 * activity, then the bot's replies to it, the last one expecting input. A stream gets the
 * conversation's activities after the watermark its reconnect named (all, without one) that it
 * hasn't got, 200 ms after each post and after it opens. Ids are the conversation's
 * running activity numbers. A wrong token is refused with 403.
 *
 * The bot answers from the run's data, nothing canned:
 * - "token", "auraId": the conversation the app is given (register() adds the backend method
 *   AssistantAgent.1.getConversationConfig that hands them out, with this service's address),
 *   and the run's "channelId", "auraDeploymentEnvironment" and "auraCognitiveApisEndpoint" where
 *   it gives them (Aura's; read at each call);
 * - "topics": [{keywords: [...], intent?, text, speak?, facts?: {title: value}, url?, images?: [url],
 *   handover?}]: the first topic whose keyword the question contains, or whose intent a suggestion
 *   asks for, answers with its text, an adaptive card of its facts, its images as one image set and
 *   a link to its url, and a handover to a support agent when asked;
 * - "fallback": the answer to anything else, "%s" standing for the question;
 * - "discoverability": {greetings, elements}: what the bot offers when the app asks for it.
 */
package stubs.elrefen

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class DirectLineBot(private val data: JSONObject) {

    /** One conversation: its activities in order, and the stream sockets open on it, each with how many activities it got. */
    class Conversation(val id: String) {
        val activities: MutableList<JSONObject> = CopyOnWriteArrayList()
        internal val sockets: MutableMap<WebSocket, Int> = ConcurrentHashMap()
    }

    private val server = MockWebServer()
    private val sender = Executors.newSingleThreadScheduledExecutor()
    val conversations: MutableMap<String, Conversation> = ConcurrentHashMap()

    /** The activities the app posted, in order, across conversations. */
    val received: MutableList<JSONObject> = CopyOnWriteArrayList()

    fun start(port: Int = 0): DirectLineBot {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = route(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() {
        sender.shutdownNow()
        server.shutdown()
    }

    /** The base URL the app's Direct Line client is pointed at. */
    val url: String
        get() = "http://127.0.0.1:${server.port}/"

    /** Adds the backend method that hands out the conversation token, bot id and this service's address. */
    fun register(backend: Backend): DirectLineBot = apply {
        backend.handle("AssistantAgent.1.getConversationConfig") { _, _ ->
            JSONObject().put("token", data.getString("token")).put("auraId", data.getString("auraId"))
                .put("channelId", data.opt("channelId")).put("auraDeploymentEnvironment", data.opt("auraDeploymentEnvironment"))
                .put("auraCognitiveApisEndpoint", data.opt("auraCognitiveApisEndpoint")).put("directLineApisEndpoint", url)
        }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trimEnd('/').split("/").drop(1)
        if (path.take(3) != listOf("v3", "directline", "conversations")) return MockResponse().setResponseCode(404)
        val watermark = request.requestUrl!!.queryParameter("watermark")
        if (path.size == 5 && path[4] == "stream") return stream(path[3], watermark)
        if (request.getHeader("Authorization") != "Bearer ${data.getString("token")}") {
            return MockResponse().setResponseCode(403)
        }
        return when {
            path.size == 3 && request.method == "POST" -> conversation(
                Conversation("conv-${conversations.size + 1}").also { conversations[it.id] = it })
            path.size == 4 && request.method == "GET" -> conversations[path[3]]?.let { conversation(it, watermark) }
                ?: MockResponse().setResponseCode(404)
            path.size == 5 && path[4] == "activities" && request.method == "POST" ->
                conversations[path[3]]?.let { post(it, JSONObject(request.body.readUtf8())) }
                    ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(405)
        }
    }

    private fun conversation(conversation: Conversation, watermark: String? = null) = json(
        JSONObject().put("conversationId", conversation.id).put("token", data.getString("token")).put("expires_in", 1800)
            .put("streamUrl", "ws://127.0.0.1:${server.port}/v3/directline/conversations/${conversation.id}/stream" +
                (watermark?.let { "?watermark=$it" } ?: ""))
    )

    private fun stream(conversationId: String, watermark: String?): MockResponse {
        val conversation = conversations[conversationId] ?: return MockResponse().setResponseCode(404)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                conversation.sockets[webSocket] = watermark?.toIntOrNull() ?: 0
                sender.schedule({ deliver(conversation) }, 200, TimeUnit.MILLISECONDS)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                conversation.sockets -= webSocket
                webSocket.close(code, null)
            }
        })
    }

    /** Sends each open socket the conversation's activities it hasn't got, as one set. */
    private fun deliver(conversation: Conversation) = synchronized(conversation) {
        val count = conversation.activities.size
        conversation.sockets.forEach { (socket, sent) ->
            if (sent < count) {
                socket.send(JSONObject().put("activities", JSONArray(conversation.activities.subList(sent, count)))
                    .put("watermark", count.toString()).toString())
                conversation.sockets[socket] = count
            }
        }
    }

    /** Takes the app's activity, answers its id, then delivers it and the bot's replies on the stream. */
    private fun post(conversation: Conversation, activity: JSONObject): MockResponse {
        received += activity
        val answer = answer(activity)
        // The replies' ids follow the posted activity's at once, as the client counts on.
        val posted = synchronized(conversation) {
            add(conversation, activity).also { posted ->
                answer.forEachIndexed { index, reply ->
                    add(conversation, reply.put("type", "message").put("replyToId", posted.getString("id"))
                        .put("from", JSONObject().put("id", "bot").put("name", "bot"))
                        .put("inputHint", if (index == answer.lastIndex) "expectingInput" else "ignoringInput"))
                }
            }
        }
        sender.schedule({ deliver(conversation) }, 200, TimeUnit.MILLISECONDS)
        return json(JSONObject().put("id", posted.getString("id")))
    }

    private fun add(conversation: Conversation, activity: JSONObject): JSONObject {
        conversation.activities += activity
        return activity.put("id", conversation.activities.size.toString())
    }

    /** The bot's replies to an activity: what it was asked for, or the topic the question is about. */
    private fun answer(activity: JSONObject): List<JSONObject> {
        val command = activity.optJSONObject("channelData")?.optJSONObject("auraCommand")?.optJSONObject("value")
        when (command?.optString("intent")) {
            "getAlfred" -> return listOfNotNull(data.optJSONObject("discoverability")?.let {
                JSONObject().put("attachments", JSONArray().put(
                    JSONObject().put("contentType", "application/vnd.microsoft.card.discoverability").put("content", it)))
            })
            "deeplink" -> return emptyList()
        }
        if (activity.optString("type") != "message") return emptyList()
        val question = activity.optString("text")
        val topics = (data.optJSONArray("topics") ?: JSONArray()).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        // A command names its topic by intent; a question by a keyword it contains.
        val topic = if (command != null) topics.firstOrNull { it.optString("intent") == command.optString("intent") } ?: return emptyList()
        else topics.firstOrNull { topic ->
            val keywords = topic.getJSONArray("keywords")
            (0 until keywords.length()).any { question.contains(keywords.getString(it), ignoreCase = true) }
        } ?: return listOf(JSONObject().put("text", data.optString("fallback", "%s").replace("%s", question)))
        val reply = JSONObject().put("text", topic.getString("text")).put("speak", topic.optString("speak", topic.getString("text")))
        val attachments = JSONArray()
        topic.optJSONObject("facts")?.let { facts -> attachments.put(card(topic.getString("text"), facts, topic.optString("url"), topic.optJSONArray("images"))) }
        reply.put("attachments", attachments)
        reply.put("channelData", JSONObject())
        if (topic.optBoolean("handover")) {
            reply.put("channelData", JSONObject().put("intentResult", JSONObject().put("name", "HandoverToSupportAgent")
                .put("entities", JSONArray().put(JSONObject().put("name", "history").put("values", JSONArray().put(question))))))
        }
        return listOf(reply)
    }

    /** An adaptive card of the facts and the images, with a link to the url when there is one. */
    private fun card(title: String, facts: JSONObject, url: String, images: JSONArray?): JSONObject {
        val factList = JSONArray()
        facts.keys().forEach { factList.put(JSONObject().put("title", it).put("value", facts.get(it).toString())) }
        val content = JSONObject().put("type", "AdaptiveCard").put("version", "1.0").put("body", JSONArray()
            .put(JSONObject().put("type", "TextBlock").put("text", title).put("weight", "bolder"))
            .put(JSONObject().put("type", "FactSet").put("facts", factList)))
        images?.let { urls -> content.getJSONArray("body").put(JSONObject().put("type", "ImageSet")
            .put("images", JSONArray((0 until urls.length()).map { JSONObject().put("type", "Image").put("url", urls.getString(it)) }))) }
        if (url.isNotEmpty()) {
            content.put("actions", JSONArray().put(JSONObject().put("type", "Action.OpenUrl").put("title", "Open").put("url", url)))
        }
        return JSONObject().put("contentType", "application/vnd.microsoft.card.adaptive").put("content", content)
    }

    private fun json(body: JSONObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
}
