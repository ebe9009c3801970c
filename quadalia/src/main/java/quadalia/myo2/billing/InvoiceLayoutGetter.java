/*
 * Requests the account entry through AccountGetter and reduces it to its invoice layout, which it
 * hands to the subclass's onDone from both the success and the failure callback. When the entry is
 * null or the request fails, the layout is UNKNOWN, or the layout from an earlier successful call
 * on the same instance.
 */
package quadalia.myo2.billing;

import android.content.Context;

import quadalia.myo2.app_datamodels.billing.invoices.InvoiceLayout;
import quadalia.myo2.app_datamodels.customer.AccountsEntry;
import quadalia.myo2.app_requests.account.AccountGetter;

public abstract class InvoiceLayoutGetter extends AccountGetter {

    /**
     * Kept across calls, so a later failure reports the last layout that was received.
     */
    private InvoiceLayout invoiceLayout = InvoiceLayout.UNKNOWN;
    private Context context;

    public InvoiceLayoutGetter(Context context) {
        super(context);
        this.context = context;
    }

    public void get() {
        // Passes false to the inherited get.
        super.get(false);
    }

    @Override
    protected void onData(AccountsEntry accountsEntry) {
        if (accountsEntry != null) {
            invoiceLayout = accountsEntry.getInvoiceLayout();
        }
        onDone(invoiceLayout);
    }

    @Override
    protected void onFailure(int what, int statuscode, String content) {
        onDone(invoiceLayout);
    }

    protected abstract void onDone(InvoiceLayout invoiceLayout);

}
