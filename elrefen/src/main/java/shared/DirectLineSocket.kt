package shared

import com.annimon.stream.function.Consumer
import com.elrefen.commons.log.Logger
import com.elrefen.directline.api.ApiClient
import com.elrefen.directline.api.DirectLineClient
import com.elrefen.directline.model.Conversation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.logging.HttpLoggingInterceptor

// The Direct Line client's callbacks.

/** Opens the conversation's stream socket for each subscriber. */
class OpenConversationSocket<T>(private val id: Int, private val client: DirectLineClient, private val conversation: Conversation) :
    ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) = DirectLineClient.openSocket(client, conversation, emitter)
}

/** Closes the client's socket when its subscriber goes. */
class CloseSocketAction(private val client: DirectLineClient, private val id: Int) : Action {
    override fun run() = client.disconnect()
}

/** Closes a socket normally. */
class SocketCloser(private val id: Int) : Consumer<WebSocket> {
    override fun accept(socket: WebSocket) {
        socket.close(1000, null)
    }
}

/** Writes the HTTP log to the app's log. */
class DirectLineHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = Logger.d("DirectLine", message)
}

/** Signs each request with the client's secret, once it has one. */
class AuthInterceptor(private val apiClient: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = apiClient.secret.map { chain.request().newBuilder().header("Authorization", "Bearer $it").build() }
            .orElse(chain.request())!!
        return chain.proceed(request)
    }
}
