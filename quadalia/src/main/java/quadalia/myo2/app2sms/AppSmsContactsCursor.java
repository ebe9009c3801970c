package quadalia.myo2.app2sms;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import quadalia.myo2.app2sms.listhelper.AppSmsAutoCompleteListAdapter;

/**
 * The phone numbers of the contacts, in the columns that the autocomplete list shows.
 */
public class AppSmsContactsCursor {
    private final Context mContext;

    public AppSmsContactsCursor(Context context) {
        mContext = context;
    }

    public Cursor getContactsCursor() {
        return mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                AppSmsAutoCompleteListAdapter.PEOPLE_PROJECTION2, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
    }
}
