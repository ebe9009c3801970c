/*
 * Wraps a CustomerInfoRequest behind two callbacks: onData with a non-null CustomerData, or
 * onFailure with the result's what, status code and content. Each get call builds a new request
 * with progress enabled, and the last parsed model is kept in a field.
 */
package quadalia.myo2.app_requests.customer;

import android.content.Context;
import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels.customer.CustomerData;
import quadalia.myo2.app_requests._base.RequestResult;

public abstract class CustomerInfoGetter {
    private Context context;
    private CustomerData customerData;

    public CustomerInfoGetter(Context context) {
        this.context = context;
    }

    public void get(boolean refresh) {

        CustomerInfoRequest customerInfoRequest = new CustomerInfoRequest(context, true) {
            @Override
            protected void onData(RequestResult result) {
                customerData = (CustomerData) result.getDataModel();

                // A result without a data model is reported as a failure, which keeps the @NonNull
                // promise of onData.
                if (customerData != null) {
                    CustomerInfoGetter.this.onData(customerData);
                } else {
                    CustomerInfoGetter.this.onFailure(result.getWhat(), result.getStatusCode(), result.getContent());

                }
            }

            @Override
            protected void onFailure(RequestResult result) {
                CustomerInfoGetter.this.onFailure(result.getWhat(), result.getStatusCode(), result.getContent());
            }

            @Override
            protected void onCancel() {

            }

        };

        customerInfoRequest.Execute(refresh);
    }

    protected abstract void onData(@NonNull CustomerData customerData);
    protected abstract void onFailure(int what, int statuscode, String content);

}
