/*
 * Layouts an invoice can have: COMFORT, COMPACT, or UNKNOWN.
 */
package quadalia.myo2.app_datamodels.billing.invoices;

public enum InvoiceLayout
{
    COMFORT,
    COMPACT,
    UNKNOWN
}
