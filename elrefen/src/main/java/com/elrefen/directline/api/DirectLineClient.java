/*
 * Talks to Direct Line over REST and over a websocket. REST calls go through a ConversationsApi
 * built once from ApiClient's builders. Sends wrap text and mapped channel data in an activity
 * from the shared ChannelAccount. connectToConversation yields a cold Observable of Either values:
 * left for SocketEvent states, right for parsed ActivitySet messages. openSocket stores the
 * WebSocket in the socket field, which disconnect later reads.
 */
package com.elrefen.directline.api;

import shared.CloseSocketAction;
import shared.OpenConversationSocket;
import shared.SocketCloser;

import com.annimon.stream.Optional;
import com.squareup.moshi.JsonDataException;
import com.lordalin.platform.commons.base.Either;
import com.lordalin.platform.commons.base.EitherKt;
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper;
import com.elrefen.commons.log.Logger;
import com.elrefen.directline.DirectLine;
import com.elrefen.directline.api.builder.ActivityBuilder;
import com.elrefen.directline.model.ActivitySet;
import com.elrefen.directline.model.ChannelAccount;
import com.elrefen.directline.model.Conversation;
import com.elrefen.directline.model.PostActivityResponse;
import com.elrefen.directline.model.channeldata.request.RequestChannelData;
import com.elrefen.json.MoshiJson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class DirectLineClient implements DirectLine {

  private static final String TAG = "DirectLineClient";

  public final MoshiJson moshi;

  public final ConversationsApi conversationsApi;
  public final ApiClient apiClient;
  /**
   * Empty until openSocket runs, and each run replaces it with the newest socket.
   */
  public Optional<WebSocket> socket = Optional.empty();
  public final ChannelAccount channelAccount;

  public final ChannelDataDTOMapper channelDataMapper;

  public DirectLineClient(final MoshiJson moshi, final ApiClient apiClient, final ChannelDataDTOMapper channelDataMapper) {
    this.moshi = moshi;
    this.apiClient = apiClient;
    this.channelDataMapper = channelDataMapper;

    // The same ChannelAccount object is handed to every ActivityBuilder and changed in place by
    // setChannelAccountId.
    channelAccount = new ChannelAccount();
    channelAccount.id("novum_channel_id");
    channelAccount.name("novum");

    // The OkHttpClient is built here, once, so interceptors added to apiClient.clientBuilder
    // afterwards do not reach these calls.
    conversationsApi = apiClient.retrofitBuilder
        .client(apiClient.clientBuilder.build())
        .build()
        .create(ConversationsApi.class);
  }

  @Override
  public Observable<Conversation> startConversation() {
    Logger.i(TAG, "Start conversation");
    return conversationsApi.conversationsStartConversation();
  }

  @Override
  public Observable<Conversation> startConversation(final String conversationId,
      final String watermark) {
    Logger.i(TAG, "Start conversation with watermark: " + watermark);
    return conversationsApi.conversationsReconnectToConversation(conversationId, watermark);
  }

  @Override
  public Observable<Either<SocketEvent, ActivitySet>> connectToConversation(final Conversation conversation) {
    Logger.i(TAG, "connect to conversation");
    // Observable.create defers the work, so nothing connects until something subscribes, and each
    // subscription runs a new OpenConversationSocket.
    return Observable.create(new OpenConversationSocket(10, this, conversation));
  }

  public static void openSocket(
      final DirectLineClient client,
      final Conversation conversation,
      final ObservableEmitter emitter) {

    WebSocketListener socketListener = new WebSocketListener() {
      @Override
      public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
        Logger.i(TAG, "WS failure", t);
        // Failures become a SOCKET_ERROR item instead of onError, so the stream stays open and
        // subscribers must react to the left value.
        if(!emitter.isDisposed())
        {
          emitter.onNext(EitherKt.left(SocketEvent.SOCKET_ERROR));
        }
      }

      @Override
      public void onClosed(final WebSocket webSocket, final int code, final String reason) {
        Logger.i(TAG, "WS closed with code: " + code + " and reason: " + reason);
        // A close likewise emits SOCKET_DISCONNECTED rather than completing the stream.
        if(!emitter.isDisposed())
          emitter.onNext(EitherKt.left(SocketEvent.SOCKET_DISCONNECTED));
      }

      @Override
      public void onMessage(final WebSocket webSocket, final String text) {
        if(!emitter.isDisposed()) {
          Logger.i(TAG, "New message received: " + text);
          try {
            final ActivitySet results = client.moshi.fromJson(text, ActivitySet.class);
            // A parse that yields null emits nothing. A JsonDataException emits
            // SOCKET_CLIENT_ERROR, and later messages are still handled.
            if (results != null) {
              emitter.onNext(EitherKt.right(results));
            }
          } catch (final JsonDataException e) {
            Logger.e(TAG, "Error parsing the response", e);
            emitter.onNext(EitherKt.left(SocketEvent.SOCKET_CLIENT_ERROR));
          }
        }
      }

      @Override
      public void onOpen(final WebSocket webSocket, final Response response) {
        if(!emitter.isDisposed()) {
          Logger.i(TAG, "Socket opened");
          emitter.onNext(EitherKt.left(SocketEvent.SOCKET_OPENED));
        }
      }
    };

    // A read timeout of zero disables it, so a socket that stays quiet is not dropped by the
    // client. This client is separate from the REST one and has none of its interceptors.
    final OkHttpClient socketHttpClient = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    Logger.i(TAG, "Socket url: " + conversation.getStreamUrl());
    client.socket = Optional.ofNullable(socketHttpClient.newWebSocket(new Request.Builder().url(
        conversation.getStreamUrl()).build(), socketListener));
    // ExecutorService.shutdown refuses new tasks but lets tasks already submitted run to
    // completion.
    socketHttpClient.dispatcher().executorService().shutdown();

    // RxJava runs this action when the subscriber disposes or the emitter terminates.
    emitter.setDisposable(Disposables.fromAction(new CloseSocketAction(client, 2)));
  }

  @Override
  public Observable<PostActivityResponse> sendTextMessage(final String conversationId,
      final String text, final RequestChannelData customData) {

    final ActivityBuilder activityBuilder = new ActivityBuilder(channelAccount);
    // Only the activity type differs from sendConversationUpdate. Both map customData through
    // channelDataMapper and post to the same endpoint.
    activityBuilder.setType("message");
    activityBuilder.setText(text);
    activityBuilder.setChannelData(channelDataMapper.map(customData));

    return conversationsApi.conversationsPostActivity(conversationId, activityBuilder.build());
  }

  @Override
  public Observable<PostActivityResponse> sendConversationUpdate(final String conversationId,
      final String text, final RequestChannelData customData) {

      Logger.i(TAG, "Sending conversation update: " + text);

    final ActivityBuilder activityBuilder = new ActivityBuilder(channelAccount);
    activityBuilder.setType("conversationUpdate");
    activityBuilder.setText(text);
    activityBuilder.setChannelData(channelDataMapper.map(customData));

    return conversationsApi.conversationsPostActivity(conversationId, activityBuilder.build());
  }

  @Override
  public void disconnect() {
    // Does nothing when no socket has been opened.
    socket.executeIfPresent(new SocketCloser(14));
  }

  @Override
  public void setChannelAccountId(final String id) {
    channelAccount.setId(id);
  }

  @Override
  public DirectLine setSecret(final String secret) {
    // Optional.of rejects null, and returning this allows chained calls.
    apiClient.secret = Optional.of(secret);
    return this;
  }
}
