// Stand-in for the OAuth 2 client library the elrefen app uses (served only outside Maven
// Central): the members the app calls. refreshAccessToken posts a refresh_token grant to the
// token endpoint and reads the tokens or the OAuth error from the JSON answer.
package ca.mimic.oauth2library;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OAuth2Client {

    private final String clientId;
    private final String clientSecret;
    private final String site;
    private final OkHttpClient okHttpClient;

    private OAuth2Client(Builder builder) {
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        site = builder.site;
        okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    public OAuthResponse refreshAccessToken(String refreshToken) throws IOException {
        FormBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .build();
        Request request = new Request.Builder().url(site).post(body).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            return new OAuthResponse(response.isSuccessful(), response.body() != null ? response.body().string() : "");
        }
    }

    public static class Builder {
        private final String clientId;
        private final String clientSecret;
        private final String site;
        private OkHttpClient okHttpClient;

        public Builder(String clientId, String clientSecret, String site) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.site = site;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public OAuth2Client build() {
            return new OAuth2Client(this);
        }
    }
}
