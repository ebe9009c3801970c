/*
 * Normalizes a list of phone numbers, posts them as a JSON array through a number-parsing request,
 * and reports the parsed results keyed by the caller's original strings.
 * executePhoneNumberParsingRequest adapts the numbers, builds an anonymous request whose callbacks
 * hold both the given and the adapted list, serializes the adapted list and executes it. On
 * success each adapted number is looked up in the response object, decoded with Gson into a
 * PhoneNumber and then keyed back to the given number at the same index before reaching the
 * listener. Failures and cancellations go straight to the listener with the request's TAG.
 */
package quadalia.myo2.app_requests.sim;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_requests._base.RequestListener;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPhoneNumberParsingRequestManager
{
    private Context mContext;
    /**
     * Replaced on every execute call, so it only refers to the most recently started request.
     */
    private PostPhoneNumberParsingRequest mPostPhoneNumberParsingRequest;
    private RequestListener mRequestListener;
    private Gson mGson;

    public PostPhoneNumberParsingRequestManager(@NonNull RequestListener listener, @NonNull Context context)
    {
        this.mRequestListener = listener;
        this.mContext = context;
        this.mGson = GsonFactory.getGson();
    }

    public void executePhoneNumberParsingRequest(@NonNull ArrayList<String> phoneNumbers)
    {
        ArrayList<String> adaptedNumbers = adaptNumbersForRequest(phoneNumbers);

        // A fresh request is built on each call and matches its response against the lists of
        // its own call.
        mPostPhoneNumberParsingRequest = buildPhoneNumberParsingRequest(phoneNumbers, adaptedNumbers);

        JSONArray inputJsonArray = assembleJson(adaptedNumbers);

        mPostPhoneNumberParsingRequest.Execute(inputJsonArray.toString());
    }

    /**
     * Keeps list order and wraps each number as an object with a single phoneNumber field, e.g.
     * ["0301234"] becomes [{"phoneNumber":"0301234"}].
     */
    private JSONArray assembleJson(ArrayList<String> validNumbers)
    {
        JSONArray inputJsonArray = new JSONArray();

        for (String number : validNumbers)
        {
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("phoneNumber", number);
                inputJsonArray.put(jsonObject);
            }
            catch (JSONException e)
            {
                // A number whose put fails is left out, so the array can be shorter than the list.
                e.printStackTrace();
            }
        }

        return inputJsonArray;
    }


    /**
     * Both lists are captured so the success callback can pair the server's keys, which are the
     * adapted numbers, with what the caller passed in, by shared index.
     */
    private PostPhoneNumberParsingRequest buildPhoneNumberParsingRequest(final ArrayList<String> givenNumbers, final ArrayList<String> adaptedNumbers)
    {
        return new PostPhoneNumberParsingRequest(mContext, true)
        {
            @Override
            protected void onSuccess(int what, int statuscode, String content)
            {
                try
                {
                    JSONObject parsedNumbers = new JSONObject(content);
                    HashMap<String, PhoneNumber> parsedNumbersHashMap = new HashMap<>();

                    for (String number : adaptedNumbers)
                    {
                        // JSONObject.get throws JSONException when an adapted number is missing
                        // from the response; that is logged and reported to the listener as a
                        // failure.
                        PhoneNumber phoneNumber = mGson.fromJson(parsedNumbers.get(number).toString(), PhoneNumber.class);
                        parsedNumbersHashMap.put(number, phoneNumber);
                    }

                    // The listener receives keys exactly as the caller wrote them, not the
                    // normalized forms sent to the server.
                    HashMap<String, PhoneNumber> parsedNumbersHashMapToReturn = remapHashmapToGivenNumbers(parsedNumbersHashMap, givenNumbers, adaptedNumbers);

                    mRequestListener.onRequestSuccess(what, statuscode, parsedNumbersHashMapToReturn, TAG);
                }
                catch (JSONException jsonException)
                {
                    L.e(jsonException.toString());
                    mRequestListener.onRequestFailure(what, statuscode, content, TAG);
                }
            }

            @Override
            protected void onFailure(int what, int statuscode, String content)
            {
                mRequestListener.onRequestFailure(what, statuscode, content, TAG);
            }

            @Override
            protected void onCancel()
            {
                mRequestListener.onRequestCancel(TAG);
            }
        };
    }

    // strips everything but digits and '+', and prefixes a '0' if the number starts with neither '0' nor '+'
    private ArrayList<String> adaptNumbersForRequest(ArrayList<String> phoneNumbersForValidation)
    {
        ArrayList<String> adaptedNumbers = new ArrayList<>();

        for (int i = 0; i < phoneNumbersForValidation.size(); i++)
        {
            // Adding at index i is the same as appending, because the list grows by one per pass;
            // this keeps both lists index-aligned. Example: "(030) 12-34" becomes "0301234",
            // "301234" becomes "0301234", "+49 30 1234" stays "+49301234".
            String adaptedNumber = phoneNumbersForValidation.get(i).replaceAll("[^0-9+]","");

            if (adaptedNumber.startsWith("0") || adaptedNumber.startsWith("+"))
                adaptedNumbers.add(i, adaptedNumber);
            else
                adaptedNumbers.add(i, "0" + adaptedNumber);

        }

        return adaptedNumbers;
    }

    private HashMap<String, PhoneNumber> remapHashmapToGivenNumbers(HashMap<String, PhoneNumber> parsedNumbersHashMap, ArrayList<String> givenNumbers, ArrayList<String> adaptedNumbers)
    {
        HashMap<String, PhoneNumber> parsedNumbersHashMapToReturn = new HashMap<>();

        // If two given numbers adapt to the same string, both map to the same PhoneNumber;
        // identical given strings collapse into one key.
        for (int i = 0; i < givenNumbers.size(); i++)
        {
            parsedNumbersHashMapToReturn.put(givenNumbers.get(i), parsedNumbersHashMap.get(adaptedNumbers.get(i)));
        }

        return parsedNumbersHashMapToReturn;
    }

    /**
     * Returns false for null; otherwise true only when the country code equals the app's
     * configured country code resource, the number type is neither premium nor toll-free, and the
     * NDC is present.
     */
    public boolean isParsedNumberOk(PhoneNumber number)
    {
        boolean isNumberValid = false;

        if (number != null)
        {
            boolean hasNumberCorrectCountryCode = number.getCountryCode().equals(mContext.getString(R.string.App_Data_CountryCode));
            boolean isNumberPhoneNumberTypePremiumOrTollFree = number.isPhoneNumberTypePremiumOrTollFree();
            boolean isNumberNdcNull = number.isNdcNull();

            if ((hasNumberCorrectCountryCode && !isNumberPhoneNumberTypePremiumOrTollFree && !isNumberNdcNull))
                isNumberValid = true;
        }
        
        return isNumberValid;
    }
}
