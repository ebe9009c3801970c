package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.billing.invoices.InvoiceLayout;

import com.google.gson.annotations.SerializedName;

/**
 * Models the connectionDetailsSettings node for the Customer data object
 */
public class ConnectionDetailsSettings extends BaseDataModel {

    /*
     * Data model class specific properties
     */

    /**
     * Layout of monthly invoice
     */
    @SerializedName("invoiceLayout")
    private InvoiceLayout invoiceLayout;

    /**
     * This is a primitive, so a missing "enabled" key reads as false.
     */
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Returns layout of monthly invoice
     * @return (never <CODE>null</CODE>)
     */
    @NonNull
    public InvoiceLayout getInvoiceLayout() {
        // A missing layout maps to InvoiceLayout.UNKNOWN rather than null, so callers can branch
        // on the result without a null check.
        return this.invoiceLayout != null ? this.invoiceLayout : InvoiceLayout.UNKNOWN;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
