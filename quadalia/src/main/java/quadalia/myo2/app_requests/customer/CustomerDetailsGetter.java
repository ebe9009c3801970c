/*
 * Fetches customer data through CustomerInfoGetter and reduces it to email, first name, last name
 * and customer type, which are reported together in a single onDone call. Success and failure both
 * end in onDone. Each value passes through a getter that substitutes an empty string whenever
 * StringUtils.isNotEmpty rejects it, which keeps the @NonNull contract of onDone.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.utils.StringUtils;

public abstract class CustomerDetailsGetter extends CustomerInfoGetter {
    private String email;
    private String firstName;
    private String lastName;
    private String customerType;

    public CustomerDetailsGetter(Context context) {
        super(context);
    }

    public void get() {
        // Always passes false as the refresh flag; callers who need true must call get(boolean)
        // directly.
        super.get(false);
    }

    @Override
    protected void onData(CustomerData customerData) {
        if (customerData != null) {
            email = customerData.getEmail();
            firstName = customerData.getCustomerFirstName();
            lastName = customerData.getCustomerLastName();
            customerType = customerData.getCustomerType();
        }
        onDone(getCustomerEmail(), getCustomerFirstName(), getCustomerLastName(), getCustomerType());
    }

    @Override
    protected void onFailure(int what, int statuscode, String content) {
        // The fields are never cleared, so a failure after an earlier successful onData on the
        // same instance reports those earlier values. On a fresh instance, all four values are
        // empty strings.
        onDone(getCustomerEmail(), getCustomerFirstName(), getCustomerLastName(), getCustomerType());
    }

    protected abstract void onDone(@NonNull String customerEmail, @NonNull String customerFirstName, @NonNull String customerLastName, @NonNull String customerType);

    private String getCustomerEmail() {
        return StringUtils.isNotEmpty(email) ? email : "";
    }

    private String getCustomerFirstName() {
        return StringUtils.isNotEmpty(firstName) ? firstName : "";
    }

    private String getCustomerLastName() {
        return StringUtils.isNotEmpty(lastName) ? lastName : "";
    }

    private String getCustomerType() {
        return StringUtils.isNotEmpty(customerType) ? customerType : "";
    }

}
