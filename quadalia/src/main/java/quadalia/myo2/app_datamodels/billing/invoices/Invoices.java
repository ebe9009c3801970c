/*
 * Holds the account-level billing data and the invoice list that Gson reads, and derives
 * active-invoice views and per-year groupings from them. Active invoices are those whose
 * Invoice.isActive is true, and they are recomputed on every call. Ordering is newest statement
 * date first, via getInvoicesSortedByDate. That method sorts the list it is given in place, so
 * sorting getInvoiceDataModels reorders the stored list. Years come from the statement years and
 * are held in descending order.
 */
package quadalia.myo2.app_datamodels.billing.invoices;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.billing.DunningState;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * DataModel for a list of Invoices. Uses the following classes:
 * 	{@link quadalia.myo2.app_datamodels.billing.invoices.Invoice },
 *  {@link quadalia.myo2.app_datamodels.common.Price }.
 *  
		{
			"accountNextStatementDate": null,
			"accountNextDueDate": null,
			"sumBalanceDue": null,
			"overDueAmount": null,
			"dunningStrategie": null,
			"invoiceDataModels": [
				{
					"billCycleEndDate": null,
					"billCycleFromDate": null,
					"balanceDue": null,
					"invoiceTotal": {
						"amount": 18.06,
						"currency": "EUR"
					},
					"billPeriod": "2SWEEK",
					"closedDate": null,
					"documents": [
						{
							"billDocID": "10000000001",
							"billDocType": "EVN_PDF"
						}
					],
					"invoiceDueDate": "2017-01-11",
					"invoiceNumber": "1000000001",
					"invoiceType": "INT",
					"newCharges": {
						"amount": 6.06,
						"currency": "EUR"
					},
					"statementDate": "2016-12-28",
					"statementYear": 2016
				},
				...
 */
public class Invoices extends BaseDataModel {
	@SerializedName("accountNextStatementDate") private Date accountNextStatementDate;
	@SerializedName("accountNextDueDate")       private Date accountNextDueDate;
	@SerializedName("sumBalanceDue")            private Price sumBalanceDue;
	@SerializedName("overDueAmount")            private Price overDueAmount;
	@SerializedName("dunningStrategie")         private String dunningStrategie;
	@SerializedName("invoiceDataModels")        private List<Invoice> invoiceDataModels;

	public @Nullable Date getAccountNextDueDate() {
		return accountNextDueDate;
	}
	
	public @NonNull List<Invoice> getInvoiceDataModels() {	
		// When the field is null, an immutable empty list is returned. Otherwise the stored list
		// itself is returned.
		return invoiceDataModels != null ? invoiceDataModels : Collections.<Invoice>emptyList();
	}
	
	public @NonNull List<Invoice> getActiveInvoicesSortedByDate() {
		List<Invoice> activeInvoices = getActiveInvoices();
		return getInvoicesSortedByDate(activeInvoices);
	}
	
	public @Nullable Invoice getLatestInvoice() {
		final List<Invoice> invoices = getActiveInvoicesSortedByDate();
		// Index 0 holds the newest statement date because the sort is descending.
		return !invoices.isEmpty() ? invoices.get(0) : null;
	}
	
	public boolean hasMoreThanOneActiveInvoice() {
		return getActiveInvoices().size() > 1;
	}
	
	public boolean hasActiveInvoices(){
		return !getActiveInvoices().isEmpty();
	}
	
	public boolean hasInvoiceTotals(int checkNumber) {
		boolean hasTotals = false;
		// Only the newest checkNumber active invoices are checked. The min keeps subList in bounds
		// when fewer exist, so a checkNumber of 3 with two active invoices checks both. A negative
		// checkNumber makes subList throw.
		final List<Invoice> checkList = getActiveInvoicesSortedByDate().subList(0, Math.min(checkNumber, getNumberOfActiveInvoices()));
		for(Invoice i : checkList) {
			// Only strictly positive totals count. Zero, negative or missing totals do not.
			if(i.getTotalSum() > 0) hasTotals = true;
		}
		return hasTotals;
	}

	public boolean hasInvoice() {
		return !getInvoiceDataModels().isEmpty();
	}
	
	public int getNumberOfActiveInvoices() {
		return getActiveInvoices().size();
	}
	
	public Date getAccountNextStatementDate() {
		return accountNextStatementDate;
	}
	
	public boolean hasDunningState() {
		return StringUtils.isNotEmpty(dunningStrategie);
	}
	
	public @NonNull DunningState getDunningState() {
		// hasDunningState only tells whether a code is present. An unrecognised code still comes
		// back here as UNKNOWN.
		return DunningState.fromValue(dunningStrategie);
	}
	
	/** * The latest statement year of all invoices */
	public int getLatestYear(){
		// Collections.max uses natural ordering rather than the set's comparator, so it returns
		// the numerically largest year. With no invoices it throws NoSuchElementException.
		return Collections.max(getAllYears());
	}

	
	public @NonNull Set<Integer> getAllYears() {
		// Example: invoices from 2016, 2017 and 2016 iterate as 2017, 2016. Duplicates collapse,
		// and missing years appear as 0.
		Set<Integer> years = new TreeSet<Integer>(
			new Comparator<Integer>() { // by default, a SortedSet sort from low to high...
				@Override public int compare(Integer o1, Integer o2) { 
					return o2.compareTo(o1); // ...so sort from high to low
				}
			}
		);
		
		for (Invoice invoice : getInvoicesSortedByDate(getInvoiceDataModels())) {
			years.add(invoice.getStatementYear());
		}
		return years;
	}

	public @NonNull List<Invoice> getInvoicesForYear(int selectedYear) {
		List<Invoice> resultList = new ArrayList<Invoice>();
		for (Invoice invoice : getInvoicesSortedByDate(getInvoiceDataModels())) {
			// selectedYear is boxed for equals, so invoices with no year match only year 0. The
			// result keeps newest-first order.
			if(invoice.getStatementYear().equals(selectedYear))
				resultList.add(invoice);
		}
		return resultList;
	}

	private @NonNull List<Invoice> getInvoicesSortedByDate(List<Invoice> invoices) {
		if(invoices != null)
			Collections.sort(invoices, new Comparator<Invoice>() {
					@Override
					public int compare(Invoice invoice0, Invoice invoice1) {
						// A pair where either invoice or its statement date is null compares as
						// equal.
						if (invoice0 != null && 
							invoice0.getStatementDate() != null && 
							invoice1 != null && 
							invoice1.getStatementDate() != null) 
						{
							// The arguments are swapped so that later dates come first: 2017-01-11
							// sorts before 2016-12-28.
							return invoice1.getStatementDate().compareTo(invoice0.getStatementDate());			
						}
						return 0;
					}
				}
			);
		else
			invoices = Collections.emptyList();
		
		return invoices;
	}

	private @NonNull List<Invoice> getActiveInvoices() {
		final List<Invoice> activeInvoices = new ArrayList<>();
		for (Invoice invoice : getInvoiceDataModels()) {
			if (invoice.isActive()) activeInvoices.add(invoice);
		}
		return activeInvoices;
	}
	
	/** * getIndexForYear: The position of the year in getAllYears() */		
	public int getIndexForYear(int selectedYear) {
		final Set<Integer> allYears = getAllYears();
		int index = 0;
		for (Integer year : allYears) {
			// Returns the position in descending order, so 2016 among {2017, 2016} gives 1. A year
			// that is not present yields the size of the set.
			if (year.equals(selectedYear)) break;
			else index++;
		}
		return index;
	}
}
