/*
 * Sends the login, logout and re-authentication POST requests, with credentials in the headers,
 * and turns the response headers into integer result codes. Each public method checks its input
 * and connectivity, builds the headers and calls HttpLoginRequest, which runs the request on the
 * inherited client and maps the X-returncode header through getWhat. The method then stores the
 * token and session details through LoginData and ReauthData. doReauth and other providers call
 * doAutoRelogin first, which logs in again with the persistent credentials only when the stored
 * login has expired. The class is a singleton, and getInstance must run before any other call
 * because it sets the shared LoginData and ReauthData references.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.login.ReauthData;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import com.google.gson.annotations.SerializedName;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class LoginRequestProvider extends BaseRequestProvider
{
    /**
     * Static references set only on the first getInstance call; every request method reads and
     * writes login state through them.
     */
    private static LoginData mLoginData;
    private static ReauthData mReauthData;

    /**
     * Instance-wide result that doAutoRelogin updates and returns; because it outlives a single
     * call, a what value of -101 left by an earlier relogin is returned again when no persistent
     * credentials remain.
     */
    private volatile RequestResult reqresult = new RequestResult(RequestUrls.getLOGIN_URL());

    private static LoginRequestProvider mInstance = null;
    private static Context mContext;

    /**
     * Lazily creates the single instance; the context is used only on the first call, and later
     * calls return the existing instance whatever context they pass.
     */
    public static LoginRequestProvider getInstance(Context context) {
        Validate.notNull(context, "You have to provide a context");
        if (mInstance == null) {
            mInstance = new LoginRequestProvider(context);

            mLoginData = LoginData.getInstance(context);
            mReauthData = ReauthData.getInstance(context);
        }
        return mInstance;
    }

    private LoginRequestProvider(Context context) {
        super(context);

        // Stores the application context rather than the passed one, so the static field keeps no
        // shorter-lived context.
        mContext = context.getApplicationContext();
    }

    /**
     * Registers the request with AddRequest and removes it in the finally block whatever the
     * outcome. Any exception during execution becomes status, content and what through
     * DefaultExceptionHandling, so only URL building or AddRequest can throw from here. On failure
     * the three login fields stay null.
     */
    private LoginRequestResult HttpLoginRequest(Context context, String url, String postStr,
                                                RequestType requestType, Map<String, String> headers) throws IOException {
        LoginRequestResult reqresult = new LoginRequestResult(url);

        HttpPost request = new HttpPost(EnsureFullUrl(url));

        HttpResponse response;
        AddRequest(context, request);

        try {
            AddHeaders(request, requestType, null, headers);

            // Every caller in this class passes an empty body, so the credentials travel only in
            // the headers.
            request.setEntity(new StringEntity(postStr, Consts.UTF_8));

            response = mBox7HttpClient.execute(request);

            reqresult.setStatusCode(response.getStatusLine().getStatusCode());
            reqresult.setContent(GetHttpContent(response));
            reqresult.setWhat(getWhat(response));

            // These three values come from response headers, not from the body, so they are read
            // here while the response is still at hand.
            reqresult.loginTariffType = getLoginTariffType(response);
            reqresult.loginType = getLoginType(response);
            reqresult.loginStackType = getLoginStackType(response);

            // the body and headers carry the session token, so only the status is logged
            L.i(MakeTimeStamp(mContext, SysUtils.GetNowMillis()) + request.getRequestLine().toString() +
                    response.getStatusLine().toString());
        } catch (Exception ex) {
            // DefaultExceptionHandling returns a plain RequestResult, so its fields are copied
            // into the LoginRequestResult that the callers expect.
            RequestResult failed = DefaultExceptionHandling(url, request, ex);
            reqresult.setStatusCode(failed.getStatusCode());
            reqresult.setContent(failed.getContent());
            reqresult.setWhat(failed.getWhat());
        } finally {
            RemoveRequest(request);
        }
        return reqresult;
    }

    /**
     * Maps the numeric X-returncode header to an internal code. A missing header, a non-numeric
     * value or an unlisted code yields -15. For example, "0" gives 1, "7" gives -4, and "abc" is
     * logged and gives -15.
     */
    private int getWhat(HttpResponse response) {
        final Header header = response.getLastHeader("X-returncode");
        if (header != null) {
            try {
                int returncode = Integer.valueOf(header.getValue()).intValue();
                switch (returncode) {
                    case 0: return 1;
                    case 1: return -101;
                    case 14: return -26;
                    case 2: return -14;
                    case 3: return -13;
                    case 5: return -2;
                    case 6: return -3;
                    case 7: return -4;
                    case 8: return -5;
                    case 10: return -6;

                    case 11: return -20;
                    // Code 12 is refined by an exact, case-sensitive match on X-message, so a
                    // message that differs only in case falls to -15.
                    case 12:
                        final Header messageHeader = response.getLastHeader("X-message");
                        if (messageHeader != null && StringUtils.isNotEmpty(messageHeader.getValue()))
                        {
                            switch (messageHeader.getValue()) {
                                case "Login Failed - EPlus Customer": return -19;
                                case "Login Failed - Alice Customer": return -18;
                                case "Login Failed - Base Customer": return -27;
                                default: return -15;
                            }
                        }
                        return -15;
                    case 13: // login failure wrong brand -28/-29, otherwise -16
                        final Header messageHeaderWrongBrand = response.getLastHeader("X-message");
                        if (messageHeaderWrongBrand != null && StringUtils.isNotEmpty(messageHeaderWrongBrand.getValue())
                                && messageHeaderWrongBrand.getValue().equalsIgnoreCase("Login Failed - Wrong Brand")) {
                            // Code 13 becomes -28 or -29 only when the message matches the
                            // wrong-brand text (ignoring case) and X-legacy-brand equals one of
                            // two values (ignoring case). A matching message without a brand
                            // header still gives -16.
                            final Header brandHeader = response.getLastHeader("X-legacy-brand");
                            if (brandHeader != null) {
                                final String brand = brandHeader.getValue();
                                if (brand != null) {
                                    if (brand.equalsIgnoreCase("SIMYO")) {
                                        return -28;
                                    } else if (brand.equalsIgnoreCase("BLAU")) {
                                        return -29;
                                    }
                                }
                            }
                        }
                        return -16;
                    default: return -15;
                }
            } catch (NumberFormatException nfe) {
                L.e("Cannot get return code from header " +header.getValue());
            }
        }
        return -15;
    }

    /**
     * Like getLoginType and getLoginStackType, returns the last header's value, or "" when the
     * header is absent or empty, so the saved login fields are never null after a completed
     * response.
     */
    private String getLoginTariffType(HttpResponse response) {
        String ret = "";
        final Header header = response.getLastHeader("X-tarifftype");
        if (header != null) {
            final String value = header.getValue();
            if (StringUtils.isNotEmpty(value)) {
                ret = value;
            }
        }
        return ret;
    }

    private String getLoginType(HttpResponse response) {
        String ret = "";
        final Header header = response.getLastHeader("X-subscriptiontype");
        if (header != null) {
            final String value = header.getValue();
            if (StringUtils.isNotEmpty(value)) {
                ret = value;
            }
        }
        return ret;
    }

    private String getLoginStackType(HttpResponse response) {
        String ret = "";
        final Header header = response.getLastHeader("X-stack");
        if (header != null) {
            final String value = header.getValue();
            if (StringUtils.isNotEmpty(value)) {
                ret = value;
            }
        }
        return ret;
    }

    /**
     * Adds the three header-derived values to the base result so that doLogin can save them after
     * a successful request.
     */
    private class LoginRequestResult extends RequestResult {
        public String loginTariffType;
        public String loginType;
        public String loginStackType;

        public LoginRequestResult(String absoluteUrl) {
            super(absoluteUrl);
        }
    }

    /**
     * Gson target for the JSON response body; getTokenId returns "" for a null or empty token so
     * callers can test it with isNotEmpty.
     */
    private class TokenId {
        @SerializedName("tokenId")
        private String tokenId;

        public String getTokenId() {
            return (StringUtils.isNotEmpty(tokenId) ? tokenId : "");
        }
    }

    /**
     * Checks run in order: an empty number or password gives -100, a missing connection gives
     * -111, and otherwise the request is sent. Login data is stored only for a what of 1 with a
     * non-empty token.
     */
    public RequestResult doLogin(String number, String pw)
    {
        LoginRequestResult reqresult = new LoginRequestResult(RequestUrls.getLOGIN_URL());

        try {
            if(StringUtils.isEmpty(number) || StringUtils.isEmpty(pw)) {
                reqresult.setWhat(-100);
                return reqresult;
            }
            else if (!SysUtils.isConnectionAvailable(mContext)) {
                reqresult.setWhat(-111);
                return reqresult;
            }

            String postStr = "";

            // The username and password go in the headers built by getHeadersForLogin; the request
            // body stays empty.
            reqresult = HttpLoginRequest(mContext,
                                         RequestUrls.getLOGIN_URL(),
                                         postStr,
                                         RequestType.READ,
                                         getHeadersForLogin(number, pw));

            TokenId tokenId;
            switch(reqresult.getWhat()) {
                case 1: // success
                    tokenId = getTokenIdFromRequestResult(reqresult);
                    // The time, the three header values, the credentials and the token are saved
                    // together, and only then is the reauth state reset.
                    if (StringUtils.isNotEmpty(tokenId.getTokenId())){
                        mLoginData.saveLoginTime();
                        mLoginData.saveLoginTariffType(reqresult.loginTariffType);
                        mLoginData.saveLoginType(reqresult.loginType);
                        mLoginData.saveLoginStackType(reqresult.loginStackType);
                        mLoginData.saveLoginData(number, pw, tokenId.getTokenId());
                        mReauthData.resetReauth();
                    }
                    break;
                case -105: // canceled, no need to set anything
                default:
                    ;
            }
        } catch (Exception ex) {
            // A status of 0 means no HTTP status was recorded, so the result becomes -110. A
            // status that was set, for example 200 followed by a token body Gson cannot parse,
            // gives -20.
            if (reqresult.getStatusCode() == 0) {
                reqresult.setWhat(-110);
            }
            else {
                reqresult.setWhat(-20);
            }
        }

        return reqresult;
    }

    /**
     * Sends the logout request and maps HTTP 200 to 31 and any other status to -31. The finally
     * block clears session and reauth data on every path, including the early return on cancel and
     * a missing connection.
     */
    public RequestResult doLogout() {
        RequestResult reqresult = new RequestResult(RequestUrls.getLOGOUT_URL());

        try {
            if (!SysUtils.isConnectionAvailable(mContext)) {
                reqresult.setWhat(-110);
                // Throwing routes to the catch block, where the status of 0 keeps -110 and the
                // finally block still clears the session.
                throw new IOException();
            }

            String postStr = "";

            reqresult = HttpLoginRequest(mContext,
                                         RequestUrls.getLOGOUT_URL(),
                                         postStr,
                                         RequestType.READ,
                                         getHeadersForLogout());

            // This return still runs the finally block, so the session data is cleared even when
            // the request was cancelled.
            if(reqresult.getWhat() == -105) {
                return reqresult; // canceled, no further changes
            }

            // The outcome is decided by the HTTP status here, not by the what value that getWhat
            // mapped.
            if(reqresult.getStatusCode() == 200) { // 200: Ok
                reqresult.setWhat(31);
            }
            else {
                reqresult.setWhat(-31);
            }

        } catch (Exception ex) {
            if (reqresult.getStatusCode() == 0) {
                reqresult.setWhat(-110);
            }
            else {
                reqresult.setWhat(-31);
            }
        } finally {
            // clear all login info in any case
            mLoginData.resetSessionData();
            mReauthData.resetReauth();
        }


        return reqresult;
    }

    /**
     * Re-authenticates with a password. When the login is older, doAutoRelogin runs first: a
     * listed code is passed through, and any other non-success becomes -21. The stored login key
     * is then sent as a query parameter and the password as a header. On success the new token
     * replaces the login key and the result becomes 21.
     */
    public RequestResult doReauth(String pw)
    {
        RequestResult reqresult = new RequestResult(RequestUrls.getREAUTH_URL());

        try {
            if (!SysUtils.isConnectionAvailable(mContext)) {
                reqresult.setWhat(-110);
                return reqresult;
            }

            // Relogging in first means the token read below is the one doLogin has just saved.
            if (mLoginData.isLoginOlder()) {
                reqresult = doAutoRelogin();

                switch(reqresult.getWhat()) {
                    case 1: // success
                        break;
                    case -14:
                    case -17:
                    case -101:
                    case -105:  // canceled
                    case -110:
                    case -111:
                        return reqresult;
                    default:
                        reqresult.setWhat(-21);
                        return reqresult;
                }
            }

            String tokenId = mLoginData.getLoginKey();

            String postStr = "";

            // The token is URL-encoded as UTF-8 before it is appended, so a token containing '='
            // is sent as %3D.
            String requestUrl = RequestUrls.getREAUTH_URL() + "?sessionUpgradeSSOTokenId=" +
                                URLEncoder.encode(tokenId, Charset.forName("UTF-8").name());

            reqresult = HttpLoginRequest(mContext, requestUrl, postStr, RequestType.READ, getHeadersForReauth(pw));

            // 1 records the reauth time, resets the try count and stores the new token. -101
            // increments the try count and becomes -22. The listed codes pass through unchanged,
            // and anything else becomes -21.
            switch(reqresult.getWhat()) {
                case 1: // success
                    mReauthData.saveReauthTime();
                    mReauthData.resetReauthTries();
                    mLoginData.saveLoginKey(getTokenIdFromRequestResult(reqresult).getTokenId());
                    reqresult.setWhat(21);
                    break;
                case -14:
                case -17:
                case -105:
                case -110:
                case -111:
                    break; // no further changes
                case -101: // count the failed reauth try
                    mReauthData.countReauthTries();
                    reqresult.setWhat(-22);
                    break;
                default:
                    reqresult.setWhat(-21);
                    break;
            }

        } catch (Exception ex) {
            L.e("Reauth requestFailed", ex);
            // A status of 0, as with a failure before any response, gives -110. A set status, for
            // example a success whose token body cannot be parsed, gives -21.
            if (reqresult.getStatusCode() == 0) {
                reqresult.setWhat(-110);
            }
            else {
                reqresult.setWhat(-21);
            }
        }

        return reqresult;
    }

    // attempt to renew a token only if necessary
    public synchronized RequestResult doAutoRelogin()
    {
        // Synchronized, so concurrent callers wait for each other and a relogin runs at most once
        // at a time. A non-expired login returns 1 with no request. Otherwise the persistent
        // credentials decide between -100 and a fresh doLogin.
        if (!mLoginData.isLoginExpired()) {
            reqresult.setWhat(1); // it is still valid.
        }
        else if (!mLoginData.hasPersistentCredentials()) {
            if (reqresult.getWhat() != -101) { //a previous access was unauthorized
                //login was  removed, user must login again
                reqresult.setWhat(-100);
            }
            //else reqResult has still the value from reauth

        } else {
            // The result from doLogin replaces the shared field. -101 also removes the stored
            // password and session data, and any code other than 1, -100, -101 or -105 becomes
            // -10.
            reqresult = doLogin(mLoginData.getPersistentUsername(), mLoginData.getPersistentPassword());
            switch(reqresult.getWhat()) {
                case 1: // success
                    // all set by doLogin
                    break;
                case -100:
                case -105: // cancelled by user
                    break; // no further changes
                case -101:
                    mLoginData.removePersistentPassword();
                    mLoginData.resetSessionData();
                    break;
                default:
                    reqresult.setWhat(-10);
                    break;
            }
        }

        return reqresult;
    }

    // parse TokenId from a RequestResult
    private TokenId getTokenIdFromRequestResult(RequestResult reqresult) {
        // Parses the response body as JSON. Malformed JSON throws, and the callers' catch blocks
        // turn that into an error code.
        return GsonFactory.getGson().fromJson(reqresult.getContent(), TokenId.class);
    }

// headers for different requests
    private Map<String, String> getHeadersForLogin(String number, String pw) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-OpenAM-Username", number);
        headers.put("X-OpenAM-Password", pw);
        headers.putAll(getHeaderForResourceVersion("2.0"));
        return headers;
    }

    private Map<String, String> getHeadersForReauth(String pw) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-OpenAM-Password", pw);
        headers.putAll(getHeaderForResourceVersion("2.0"));
        headers.put("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
        return headers;
    }

    private Map<String, String> getHeadersForLogout() {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(getHeaderForResourceVersion("1.1"));
        headers.put("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
        return headers;
    }

    private Map<String, String> getHeaderForResourceVersion(String resourceVersion) {
        Map<String, String> headers = new HashMap<>();
        // For example, "2.0" produces "resource=2.0, protocol=1.0".
        headers.put("Accept-API-Version", "resource=" + resourceVersion + ", protocol=1.0");
        return headers;
    }
}
