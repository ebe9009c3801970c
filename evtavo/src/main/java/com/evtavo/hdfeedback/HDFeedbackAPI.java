package com.evtavo.hdfeedback;

import android.annotation.SuppressLint;
import android.util.Log;

import com.evtavo.hdauthenticate.HDAuthenticate;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.CRC32;
import java.util.zip.Checksum;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Performs all the call to and from the Feedback API.
 * 
 */
public class HDFeedbackAPI {

    /** Login details */
    private final String username = "anonymous";

    /** HD Feedback authentication object */
    private HDAuthenticate authObject;
    /** App user agent up */
    private String useragent;
    /** Configuration details retrieved from server */
    public String configurationJSONserverresponse;
    public String[] tokens;

    /**
     * Constructor.
     * 
     * @param AuthObject
     */
    public HDFeedbackAPI(HDAuthenticate AuthObject, String UserAgent) {
        this.authObject = AuthObject;
        this.useragent = UserAgent;
    }

    /**
     * Returns our position from a forward geocode API call
     * 
     * Geocode based on the address field.
     * 
     * @param Address
     *            the address to geocode.
     * @return JSON Object
     */
    public String getForwardGeocode(String Address) {
        String fragment = "";
        String URL = "";

        if (this.tokens == null || this.tokens.length < 12) {
            return "";
        }

        fragment = "/geocode/2010-11-22/forward/address/" + Address + this.authObject.cust_appid_auth + this.tokens[11];
        URL = this.getURLforFragment(fragment);

        return this.readAPI(URL);
    }

    /**
     * Returns our position from a reverse geocode API call
     * 
     * Geocode based on logitude/lattitude field.
     * 
     * @param lon
     *            Logitude
     * @param lat
     *            Lattitude
     * @return JSON Object
     */
    public String getReverseGeocode(float lon, float lat) {
        String fragment = "";
        String URL = "";

        if (this.tokens == null || this.tokens.length < 12) {
            return "";
        }

        fragment = "/geocode/2010-11-22/reverse/lon/" + lon + "/lat/" + lat + this.authObject.cust_appid_auth + this.tokens[11];
        URL = this.getURLforFragment(fragment);

        return this.readAPI(URL);
    }

    /**
     * Submit HTTP test information to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postHTTPTest(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");

        fragment = "/testnet/2010-11-22/throughputtests/user/" + this.username + "/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[7];
        URL = this.getURLforFragment(fragment);

        return this.writeAPI(URL, data);
    }

    /**
     * Submit Ping test information to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postPingTest(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }
        CRC = this.CRCCheck("POST:" + data + ":POST");
        fragment = "/testnet/2010-11-22/pingtests/user/" + this.username + "/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[7];
        URL = this.getURLforFragment(fragment);
        return this.writeAPI(URL, data);
    }

    /**
     * Submit overall test summary to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postTestRun(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");
        fragment = "/testnet/2010-11-22/testruns/user/" + this.username + "/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[7];
        URL = this.getURLforFragment(fragment);

        return this.writeAPI(URL, data);
    }

    /**
     * Submit issue details to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postIssueDetails(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");
        fragment = "/care/2010-11-22/issuedetails/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[4];
        URL = this.getURLforFragment(fragment);

        return this.writeAPI(URL, data);
    }

    /**
     * Submit issue update to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postIssueUpdate(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");

        fragment = "/care/2010-11-22/issueupdate/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[4];
        URL = this.getURLforFragment(fragment);

        return this.writeAPI(URL, data);
    }

    /**
     * Submit issue feedback to the API.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postFeedback(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }
        CRC = this.CRCCheck("POST:" + data + ":POST");
        fragment = "/care/2010-11-22/issues/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[4];
        URL = this.getURLforFragment(fragment);
        return this.writeAPI(URL, data);
    }

    /**
     * Register a KMP issue.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postKMPSubscribeRequest(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 8) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");

        fragment = "/care/2010-11-22/issue_kmp/request/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[4];
        URL = this.getURLforFragment(fragment);

        return this.writeAPI(URL, data);
    }

    /**
     * Register a KMP Alert for an individual device.
     * 
     * @param data
     *            JSON string of the data to be submitted.
     * @return API Response JSON Object
     */
    public String postKMPRegisterRequest(String data) {
        String fragment = "";
        String URL = "";
        String CRC = "";

        if (this.tokens == null || this.tokens.length < 15) {
            return "";
        }

        CRC = this.CRCCheck("POST:" + data + ":POST");

        fragment = "/alerts/2010-11-22/kmp/check/" + CRC + this.authObject.cust_appid_auth + this.tokens[14];
        URL = this.getURLforFragment(fragment);
        return this.writeAPI(URL, data);
    }

    /**
     * Log an event to the server
     * 
     * @param data
     *            The data to be logged to the server
     */
    public void sendLoggingtoAPI(String data) {

        String URL = this.authObject.domain + "/" + this.authObject.api + "/core/2010-11-22/logging/customer/" + this.authObject.applicationID + "?" + data;

        this.readAPI(URL);

    }

    /**
     * Read from an API using an http GET request
     * 
     * @param URL
     *            The URL and params to call when building the REST call.
     * @return xml/String The returns from the API call
     **/
    private String readAPI(String URL) {
        if (!URL.contains("?")) {
            if ((this.authObject.browser_uuid != null) && (!this.authObject.browser_uuid.equals(""))) {
                URL = URL + "?browser_uuid=" + this.authObject.browser_uuid;
                if ((this.authObject.user_uuid != null) && (!this.authObject.user_uuid.equals(""))) {
                    URL = URL + "&uuid=" + this.authObject.user_uuid;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        
        HttpParams httpParameters = new BasicHttpParams();
        // Set the default socket timeout (SO_TIMEOUT) 
        // in milliseconds which is the timeout for waiting for data.
        int socketTimeout = 5 * 1000;
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
        
    	HttpClient client = new DefaultHttpClient(httpParameters);    	
    	try {
    	HttpGet httpGet = new HttpGet(URL);
        
    	httpGet.setHeader("User-Agent", this.useragent);
    	httpGet.setHeader("Accept-Encoding", "gzip");
    	
    		HttpResponse response = client.execute(httpGet);
    		StatusLine statusLine = response.getStatusLine();
    		int statusCode = statusLine.getStatusCode();
    		if (statusCode == 200) {
    			HttpEntity entity = response.getEntity();
    			InputStream content = entity.getContent();
    			try {
    				Header contentEncoding = response
    						.getFirstHeader("Content-Encoding");
    				if (contentEncoding != null
    						&& contentEncoding.getValue().equalsIgnoreCase(
    								"gzip")) {
    					content = new GZIPInputStream(content);
    				}

    				BufferedReader reader = new BufferedReader(
    						new InputStreamReader(content));
    				String line;
    				while ((line = reader.readLine()) != null) {
    					builder.append(line);
    				}
    			} finally {
    				entity.consumeContent();
    				content.close();
    			}
    			return builder.toString();
    		}

    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.i("HDFeedback.readAPI","Failed to read file");
    	} finally {
    		client.getConnectionManager().shutdown();
    	}
    	return "";
    }

    /**
     * Write to an API using an http POST request
     * 
     * @param URL
     *            The URL to call when building the REST call.
     * @param Data
     *            The data to be posted to the url.
     * @return xml/String The returns from the API call
     **/
    private String writeAPI(String URL, String Data) {
    	if (!URL.contains("?")) {
    		if ((this.authObject.browser_uuid != null) && (!this.authObject.browser_uuid.equals(""))) {
    			URL = URL + "?browser_uuid=" + this.authObject.browser_uuid;
    			if ((this.authObject.user_uuid != null) && (!this.authObject.user_uuid.equals(""))) {
    				URL = URL + "&uuid=" + this.authObject.user_uuid;
    			}
    		}
    	}
    	StringBuilder builder = new StringBuilder();

    	HttpParams httpParameters = new BasicHttpParams();
    	// Set the default socket timeout (SO_TIMEOUT) 
    	// in milliseconds which is the timeout for waiting for data.
    	int socketTimeout = 5 * 1000;
    	HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
    	// Set the timeout in milliseconds until a connection is established.
    	HttpConnectionParams.setConnectionTimeout(httpParameters, socketTimeout);
    	
    	HttpClient client = new DefaultHttpClient(httpParameters);
    	try {
    		HttpPost httppost = new HttpPost(URL);
    		httppost.setHeader("User-Agent", this.useragent);
    		httppost.setHeader("Accept-Encoding", "gzip");
    		StringEntity se = new StringEntity(Data, "UTF-8");
    		se.setContentType("application/x-www-form-urlencoded");
    		httppost.setEntity(se);
    		HttpResponse response = client.execute(httppost);
    		HttpEntity entity = response.getEntity();

    		InputStream content = entity.getContent();
    		try {
    			Header contentEncoding = response
    					.getFirstHeader("Content-Encoding");
    			if (contentEncoding != null
    					&& contentEncoding.getValue().equalsIgnoreCase(
    							"gzip")) {
    				content = new GZIPInputStream(content);
    			}

    			BufferedReader reader = new BufferedReader(
    					new InputStreamReader(content));
    			try {
    				String line;
    				while ((line = reader.readLine()) != null) {
    					builder.append(line);
    				}
    			} finally {
    				reader.close();
    			}
    		} finally {
    			entity.consumeContent();
    			content.close();
    		}
    		return builder.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.i("HDFeedback.writeAPI","Failed to upload file");
    	} finally {
    		client.getConnectionManager().shutdown();
    	}
    	return "";
    }

    /**
     * Build the API url with the correct checksums and params to be called.
     * 
     * @param fragment
     *            The method and parameters to build the api call.
     * @return String the correctly formated URL for the API call.
     */
    private String getURLforFragment(String fragment) {
        String CRC = "";
        String URL = "";
        String totalhash = "::" + fragment + "::" + this.authObject.customerID + "::" + this.authObject.password + "::";

        CRC = this.CRCCheck(totalhash);

        URL = this.authObject.domain + "/" + this.authObject.api + fragment + "::" + CRC;
        
        return URL;
    }

    
    /**
     * Perform CRC check on string input.
     * 
     * @param input
     *            The string to be checked.
     * @return String the correctly formated checksum for the input string.
     */
    @SuppressLint("DefaultLocale")
	private String CRCCheck(String input) {
        byte bytes[] = input.getBytes();
        Checksum checksum = new CRC32();
        checksum.update(bytes, 0, bytes.length);
        long lngChecksum = checksum.getValue();
        String hexChecksum = Long.toHexString(lngChecksum).toUpperCase();
        
        int length = hexChecksum.length();
        for (int i = 1; i <= 8 - length; i++) {
            hexChecksum = "0" + hexChecksum;
        }
        return hexChecksum;
    }
}
