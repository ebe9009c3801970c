/*
 * Retrofit description of three Direct Line calls: start a conversation, reconnect to one by id
 * from a watermark, and post an activity. Paths carry no leading slash, so they are resolved under
 * the base URL's path.
 */
package com.elrefen.directline.api;

import retrofit2.http.Body;

import com.elrefen.directline.model.Activity;
import com.elrefen.directline.model.Conversation;
import com.elrefen.directline.model.PostActivityResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConversationsApi {


    @POST("v3/directline/conversations")
    Observable<Conversation> conversationsStartConversation();

    @GET("v3/directline/conversations/{conversationId}")
    Observable<Conversation> conversationsReconnectToConversation(
        @Path("conversationId") String conversationId,
        @Query("watermark") String watermark
    );

    @Headers({
        "Content-Type:application/json"
    })
    @POST("v3/directline/conversations/{conversationId}/activities")
    Observable<PostActivityResponse> conversationsPostActivity(
        @Path("conversationId") String conversationId,
        @Body Activity activity
    );
}
