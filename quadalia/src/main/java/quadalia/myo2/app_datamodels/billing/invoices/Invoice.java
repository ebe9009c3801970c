/*
 * Holds one invoice as Gson reads it and turns its raw fields into null-safe values for display.
 * Amounts from the three Price fields are formatted with two decimals and a currency suffix. The
 * document list is searched for the bill PDF and itemised PDF entries. isActive requires a known
 * invoice type plus either PDF. Invoices relies on isActive and getStatementDate to filter and
 * order its list.
 */
package quadalia.myo2.app_datamodels.billing.invoices;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.billing.BillDocPartEntry;
import quadalia.myo2.app_datamodels.billing.BillDocType;
import quadalia.myo2.app_datamodels.billing.InvoiceType;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * DataModel for an Invoice. Uses the following classes:
 * 
 * 	{@link quadalia.myo2.app_datamodels.billing.BillDocPartEntry },
 *  {@link quadalia.myo2.app_datamodels.common.Price },
 *  {@link quadalia.myo2.app_datamodels.billing.InvoiceType },
 *  {@link quadalia.myo2.app_datamodels.billing.BillDocType }.
 *    
 * <pre>
 *            {
 *                "billCycleEndDate": null,
 *                "billCycleFromDate": null,
 *                "balanceDue": null,
 *                "invoiceTotal": {
 *                    "amount": 18.06,
 *                    "currency": "EUR"
 *                },
 *                "billPeriod": "2SWEEK",
 *                "closedDate": null,
 *                "documents": [
 *                    {
 *                        "billDocID": "10000000001",
 *                        "billDocType": "EVN_PDF"
 *                    }
 *                ],
 *                "invoiceDueDate": "2017-01-11",
 *                "invoiceNumber": "1000000001",
 *                "invoiceType": "INT",
 *                "newCharges": {
 *                    "amount": 6.06,
 *                    "currency": "EUR"
 *                },
 *                "statementDate": "2016-12-28",
 *                "statementYear": 2016
 *            }
 *</pre>           
 *            
 */
public class Invoice extends BaseDataModel {
	/**
	 * May be null. The date sort in Invoices then treats this invoice as equal to any other.
	 */
	@SerializedName("statementDate")      private Date statementDate;
	@SerializedName("statementYear")      private Integer statementYear;
	@SerializedName("billCycleFromDate")  private Date billCycleFromDate; 
	@SerializedName("billCycleEndDate")   private Date billCycleEndDate;
	
	@SerializedName("inDelivery")         private boolean inDelivery; 
	@SerializedName("invoiceTotal")       private Price invoiceTotal;
	@SerializedName("newCharges")         private Price newCharges;
	@SerializedName("invoiceType")        private InvoiceType invoiceType;  	
	@SerializedName("closedDate")         private String closedDate;
	@SerializedName("invoiceNumber")      private String invoiceNumber;
	@SerializedName("invoiceDueDate")     private Date invoiceDueDate;
	@SerializedName("balanceDue")         private Price balanceDue;
	@SerializedName("documents")          private List<BillDocPartEntry> documents;
	
	public @Nullable Date getStatementDate() { return statementDate; }
	public @Nullable Date getBillCycleEndDate() { return billCycleEndDate; }
	public @Nullable Date getBillCycleFromDate() { return billCycleFromDate; }
	
	/** 
	 * getSettlementPeriodEnddate: A replacement for the End-Date,
	 * falls back to the StatementDate if there is no BillCycleEndDate
	 */
	public @Nullable Date getSettlementPeriodEnddate() {
		// Example: with billCycleEndDate null and statementDate 2016-12-28 the result is
		// 2016-12-28. If both are null the result is null.
		return getBillCycleEndDate() == null ? getStatementDate() : getBillCycleEndDate();
	}
	
	public @Nullable Date getInvoiceDueDate() { return invoiceDueDate; }
	
	public @NonNull
	String getTotalSumForDisplay() {
		String displayText = "";
		if (invoiceTotal != null) {
			// The pattern "0.00" always shows two fraction digits, so 18.06 EUR becomes "18.06€".
			// The decimal separator follows the default locale and may show as a comma.
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			displayText = decimalFormat.format(invoiceTotal.getAmount());
			if (StringUtils.isNotEmpty(invoiceTotal.getCurrency())) {
				// Only the exact code "EUR" is replaced by the euro sign. Any other code, such as
				// "USD", is appended as it is, with no space.
				if (invoiceTotal.getCurrency().equals("EUR"))
					displayText += "\u20ac";
				else 
					displayText += invoiceTotal.getCurrency();
			}
		}
		return displayText;
	}
	
	/**
	 * A zero amount counts as having new charges. hasBalanceDue, by contrast, needs a strictly
	 * positive amount.
	 */
	public boolean hasNewCharges() { return newCharges != null && newCharges.getAmount() >= 0; }
	
	public @NonNull
	String getNewChargesForDisplay() {
		String displayText = "";
		if (newCharges != null) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			displayText = decimalFormat.format(newCharges.getAmount());
			if (StringUtils.isNotEmpty(newCharges.getCurrency())) {
				if (newCharges.getCurrency().equals("EUR"))
					displayText += "\u20ac";
				else 
					displayText += newCharges.getCurrency();
			}
		}
		return displayText;
	}
	
	public boolean isNegative () {
		// A missing total is never negative.
		return invoiceTotal != null && invoiceTotal.getAmount() < 0d;
	}
	
	public boolean hasBillReport() {
		// Any entry typed BILL_PDF makes this true. Entries with no type read as UNKNOWN through
		// BillDocPartEntry and never match.
		if (documents != null) {
			for (BillDocPartEntry d : documents) {
				if (d.getBillDocType() == BillDocType.BILL_PDF)
					return true;
			}
		}
		return false;
	}

	public @NonNull
	String getDocIdForBill() {
		if (documents != null) {
			for (BillDocPartEntry d : documents) {
				// Returns the id of the first BILL_PDF entry, or "" when there is none. Check
				// hasBillReport first to tell an empty id apart from a missing bill.
				if (d.getBillDocType() == BillDocType.BILL_PDF)
					return d.getBillDocID();
			}
		}
		return "";
	}

	public boolean hasItemisedReport() {
		if (documents != null) {
			for (BillDocPartEntry d : documents) {
				if (d.getBillDocType() == BillDocType.EVN_PDF)
					return true;
			}
		}
		return false;
	}
	
	public @NonNull
	String getDocIdForItemised() {
		if (documents != null) {
			for (BillDocPartEntry d : documents) {
				// Uses the same first-match search as getDocIdForBill, but for the EVN_PDF entry
				// that hasItemisedReport looks for.
				if (d.getBillDocType() == BillDocType.EVN_PDF)
					return d.getBillDocID();
			}
		}
		return "";
	}
	
	public double getTotalSum() {
		// A missing total reads as 0, so it never counts as a positive total in
		// Invoices.hasInvoiceTotals.
		return invoiceTotal != null ? invoiceTotal.getAmount() : 0;
	}
	
	public @NonNull
	String getInvoiceNumber() {
		return StringUtils.isNotEmpty(invoiceNumber) ? invoiceNumber : "";
	}
	
	/**
	 * A missing year becomes 0, so Invoices groups such invoices under year 0.
	 */
	public Integer getStatementYear() { return statementYear != null ? statementYear : 0; }
	
	public @NonNull
	String getBalanceDueForDisplay() {
		String displayText = "";
		if (balanceDue != null) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// Formats the same way as getTotalSumForDisplay. An absent balanceDue gives "" rather
			// than "0.00".
			displayText = decimalFormat.format(balanceDue.getAmount());
			if (StringUtils.isNotEmpty(balanceDue.getCurrency())) {
				if (balanceDue.getCurrency().equals("EUR"))
					displayText += "\u20ac";
				else 
					displayText += balanceDue.getCurrency();
			}
		}
		return displayText;
	}
	
	public boolean hasBalanceDue() { return balanceDue != null && balanceDue.getAmount() > 0;}

	public @NonNull InvoiceType getInvoiceType() { return invoiceType != null ? invoiceType : InvoiceType.UNKNOWN; }
	
	/**
	 * An active Invoice has a known type and at least one doc for Bill / Itemised.
	 */
	public boolean isActive() {
		// Example: type UNKNOWN with a BILL_PDF document is inactive, while a known type with only
		// an EVN_PDF document is active.
		return getInvoiceType() != InvoiceType.UNKNOWN && (hasBillReport() || hasItemisedReport());
	}
}
