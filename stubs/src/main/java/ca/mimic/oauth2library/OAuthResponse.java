// Stand-in for the OAuth 2 client library's answer (see OAuth2Client): the tokens of a successful
// answer, or the OAuth error of a failed one.
package ca.mimic.oauth2library;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthResponse {

    private final boolean successful;
    private final String accessToken;
    private final String refreshToken;
    private final OAuthError oAuthError;

    OAuthResponse(boolean successful, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        this.successful = successful;
        this.accessToken = successful ? json.optString("access_token", null) : null;
        this.refreshToken = successful ? json.optString("refresh_token", null) : null;
        this.oAuthError = successful ? null
                : new OAuthError(json.optString("error", null), json.optString("error_description", null));
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public OAuthError getOAuthError() {
        return oAuthError;
    }

    public static class OAuthError {
        private final String error;
        private final String errorDescription;

        OAuthError(String error, String errorDescription) {
            this.error = error;
            this.errorDescription = errorDescription;
        }

        public String getError() {
            return error;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }
}
