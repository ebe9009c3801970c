/*
 * Builds and holds a single HDAuthenticate client for the coverage map service, configured from
 * string resources. The constructor checks that the configured domain uses HTTPS. It then picks
 * one of two credential sets according to the current migration state and creates the client with
 * them and the app name and version.
 */
package quadalia.myo2.netspeed;

import android.content.Context;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.utils.StringUtils;

import com.evtavo.hdauthenticate.HDAuthenticate;

public class HDApiAuthenticate {

    private HDAuthenticate mHDAuthenticate;

    private static HDApiAuthenticate mInstance = null;

    /**
     * Creates the instance lazily on the first call; later calls return the same object and ignore
     * their context argument.
     */
    public static HDApiAuthenticate getInstance(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new HDApiAuthenticate(context);
        }
        return mInstance;
    }

    private HDApiAuthenticate(Context context) {

        String Domain = context.getString(R.string.HDDomain);
        String appName = context.getString(R.string.app_name);
        String appVersion = SysUtils.GetLongAppVersion(context);
        String CustomerID = "";
        String Password = "";
        String ApplicationID = "";

        // Case-insensitive check via toUpperCase; a plain http domain throws here before mInstance
        // is assigned, so the next getInstance call tries again.
        if (!Domain.toUpperCase().startsWith("HTTPS"))
        {
            throw new RuntimeException("HD Domain is not SSL!");
        }

        // An empty state or TARGET_BRAND selects the variant1 resources, and BACKEND or CONTRACT
        // selects variant2, matched ignoring case; any other value keeps the initial values
        // assigned above.
        String migrationState = BaseSubSelector.getInstance(context).getCurrentMigrationType();

        if (StringUtils.isEmpty(migrationState)) {
            CustomerID = context.getString(R.string.CoverMapCustomerID_variant1);
            Password = context.getString(R.string.CoverMapPassword_variant1);
            ApplicationID = context.getString(R.string.CoverMapApplicationID_variant1);
        } else if (migrationState.equalsIgnoreCase("TARGET_BRAND")) {
            CustomerID = context.getString(R.string.CoverMapCustomerID_variant1);
            Password = context.getString(R.string.CoverMapPassword_variant1);
            ApplicationID = context.getString(R.string.CoverMapApplicationID_variant1);
        } else if (migrationState.equalsIgnoreCase("BACKEND")) {
            CustomerID = context.getString(R.string.CoverMapCustomerID_variant2);
            Password = context.getString(R.string.CoverMapPassword_variant2);
            ApplicationID = context.getString(R.string.CoverMapApplicationID_variant2);
        } else if (migrationState.equalsIgnoreCase("CONTRACT")) {
            CustomerID = context.getString(R.string.CoverMapCustomerID_variant2);
            Password = context.getString(R.string.CoverMapPassword_variant2);
            ApplicationID = context.getString(R.string.CoverMapApplicationID_variant2);
        }

        mHDAuthenticate =new HDAuthenticate(CustomerID, Password, ApplicationID, Domain,
                context, appName, appVersion);
    }

    /**
     * Returns the client built in the constructor; the field is assigned nowhere else, so a later
     * change in migration state does not affect it.
     */
    public HDAuthenticate getHDAuthenticate() {
        return mHDAuthenticate;
    }
}
