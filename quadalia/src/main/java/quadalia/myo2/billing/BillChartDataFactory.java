/*
 * Turns a list of invoices into chart bars. It takes at most maxBills invoices from the front of
 * the list and dates each by its bill-cycle end or, failing that, its statement date. It then
 * sorts them by date, highlights the latest and merges neighbours in the same month into one bar,
 * which gives bars in ascending date order.
 */
package quadalia.myo2.billing;

import quadalia.myo2.app_datamodels.billing.invoices.Invoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * Baut gültige Daten für die BillChart auf. 
 */
public class BillChartDataFactory
{
    private final List<Invoice> invoices;
    private final int maxBills; 

    
    public BillChartDataFactory(List<Invoice> invoices, int maxBills)
    {
        this.invoices = invoices;
        this.maxBills = maxBills;
    }
    
    public List<BillChartData> getChartData() 
    {
        // Höchstens maxBills Rechnungen übernehmen
        List<BillChartData> billChartDataList = new ArrayList<BillChartData>();
        // Uses the first maxBills entries in list order, so the caller's order decides which
        // invoices are kept; zero or a negative maxBills gives an empty result.
        for (int i = 0; i < Math.min(maxBills, invoices.size()); i++)  
        {
            Invoice invoice = invoices.get(i);
            if (invoice.getBillCycleEndDate() != null)
            {
                BillChartData billChartData = new BillChartData(invoice.getBillCycleEndDate(), Double.valueOf(invoice.getTotalSum()));
                billChartDataList.add(billChartData);                
            }
            else
            {
                // The statement date may be null as well; such an item then reports month 0.
                BillChartData billChartData = new BillChartData(invoice.getStatementDate(), Double.valueOf(invoice.getTotalSum()));
                billChartDataList.add(billChartData);
            }
        }
        
        //ggf. nach Zeit aufsteigend sortieren
        Collections.sort(billChartDataList, new Comparator<BillChartData>()
        {
            @Override
            public int compare(BillChartData lhs, BillChartData rhs)
            {
                // An item without a date compares as equal to any other item.
                return lhs.getDate() != null && rhs.getDate() != null ? lhs.getDate().compareTo(rhs.getDate()) : 0;
            }
        });
        if (!billChartDataList.isEmpty())
        {
            // The highlight goes on the latest item before merging, and aggregate moves it onto
            // the bar it is merged into.
            billChartDataList.get(billChartDataList.size() - 1).setToBeHighlighted();
        }
        List<BillChartData> aggBillChartDataList = new ArrayList<BillChartData>();
        for (BillChartData billChartData : billChartDataList)
        {
            if (!aggBillChartDataList.isEmpty())
            {
                BillChartData lastAggData = aggBillChartDataList.get(aggBillChartDataList.size() - 1);
                // Compares only the month of year, and only with the previous bar: sums of 10.5
                // and 4.5 in adjacent March items become one March bar of 15.0, while a March
                // after a different month starts a new bar.
                if (billChartData.getMonth() == lastAggData.getMonth())
                {
                    lastAggData.aggregate(billChartData);
                }
                else
                {
                    aggBillChartDataList.add(billChartData);                    
                }
            }
            else
            {
                aggBillChartDataList.add(billChartData);
            }
        }
        return aggBillChartDataList;
    }    
}
