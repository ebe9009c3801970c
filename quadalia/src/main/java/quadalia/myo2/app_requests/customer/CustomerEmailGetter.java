/*
 * Fetches customer data through CustomerInfoGetter and reports only the email to onDone, on
 * success and failure alike. An empty string stands in whenever StringUtils.isNotEmpty rejects the
 * value.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.utils.StringUtils;

public abstract class CustomerEmailGetter extends CustomerInfoGetter {
    private String email;

    public CustomerEmailGetter(Context context) {
        super(context);
    }

    public void get() {
        super.get(false);
    }

    @Override
    protected void onData(CustomerData customerData) {
        if (customerData != null) {
            email = customerData.getEmail();
        }
        onDone(getCustomerEmail());
    }

    @Override
    protected void onFailure(int what, int statuscode, String content) {
        // email keeps any value from an earlier success on this instance, so a later failure still
        // reports that value.
        onDone(getCustomerEmail());
    }

    protected abstract void onDone(@NonNull String customerEmail);

    private String getCustomerEmail() {
        return StringUtils.isNotEmpty(email) ? email : "";
    }

}
