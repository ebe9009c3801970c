/*
 * List of TopupAmount items built from an org.json array, either in full or filtered to an
 * inclusive range, with lookup by exact value and an ascending sort. A failure while parsing stops
 * the loop but keeps the items already added.
 */
package quadalia.myo2.app_datamodels.recharge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopupAmountArray extends ArrayList<TopupAmount>
{
    @Override
    public boolean isEmpty()
    {
        return (size() < 1);
    }

    /**
     * Returns the first index whose value exactly equals the value of the given amount; currencies
     * are not compared. A null argument or no match gives -1.
     */
    public int getIndexOf(TopupAmount pAmount)
    {
        if (pAmount != null)
        {
            for (int i=0; i < size(); i++)
            {
                TopupAmount sAmount = get(i);
                if (sAmount.isEqual(pAmount.getNativeValue()))
                {
                    return (i);
                }
            }
            return (-1);
        }
        return (-1);
    }

    /**
     * An out-of-range index raises an exception that is caught here, so -1.0 stands for both a bad
     * index and a null item.
     */
    public double getNativeValue(int pIndex)
    {
        // returns the native value of the given item
        double sResult = -1.0;
        try
        {
            TopupAmount sItem = get(pIndex);
            if (sItem != null)
            {
                sResult = sItem.getNativeValue();
            }
        }
        catch (Exception ex)
        {
        }
        return (sResult);
    }

    public boolean parseJSON(JSONArray pArray)
    {
        // parses all items of the given JSONArray into the local list of items
        boolean sResult = false;

        if (pArray != null)
        {
            try
            {
                for (int i = 0; i < pArray.length(); i++)
                {
                    // getJSONObject throws for an element that is not an object; the catch then
                    // returns false while earlier items stay in the list.
                    JSONObject sItem = pArray.getJSONObject(i);
                    if (sItem != null)
                    {
                        TopupAmount sValue = new TopupAmount();
                        sValue.parseJSON(sItem);
                        add(sValue);
                    }
                }
                // The list is appended to and never cleared, so a second call adds the same
                // amounts again.
                sResult = true;
            }
            catch (Exception ex)
            {
            }
        }
        return (sResult);
    }

    public boolean parseJSON(JSONArray pArray, double pLowerBorder, double pUpperBorder)
    {
        // parses all items of the given JSONArray into the local list of items
        boolean sResult = false;

        if (pArray != null)
        {
            try
            {
                for (int i = 0; i < pArray.length(); i++)
                {
                    JSONObject sItem = pArray.getJSONObject(i);
                    if (sItem != null)
                    {
                        TopupAmount sValue = new TopupAmount();
                        sValue.parseJSON(sItem);

                        // check the range
                        if (TopupAmount.getIsInRange(pLowerBorder, pUpperBorder, sValue.getNativeValue()))
                        {
                            add(sValue);
                        }
                    }
                }
                sResult = true;
            }
            catch (Exception ex)
            {
            }
        }
        return (sResult);
    }

    public void SortList()
    {
        // sort the list by its native value
        Collections.sort(this, new Comparator<TopupAmount>()
        {
            @Override
            public int compare(TopupAmount s1, TopupAmount s2)
            {
                double sVal1 = s1.getNativeValue();
                double sVal2 = s2.getNativeValue();

                // Ascending by value: 20, 5, 50 becomes 5, 20, 50. Equal values compare as 0, and
                // Collections.sort is stable, so their relative order is kept.
                return (sVal1 > sVal2 ? +1 : sVal1 == sVal2 ? 0 : -1);
            }
        });
    }
}
