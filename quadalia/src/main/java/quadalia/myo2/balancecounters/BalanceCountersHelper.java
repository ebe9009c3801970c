/*
 * Turns end-date strings, parsed with JSONUtils.parseDateTime, into user-facing texts and warning
 * flags for balance counters. A lazily created singleton keeps the first Context it got and reads
 * localized strings through it. GetDaysToDate is the shared core: it returns whole 24-hour periods
 * until the date, -1 for a past date and 0 for a missing one. MakeFriendlyDate, SetBalanceEndDate
 * and getWarnCounter each pick a text, color or flag from that number. Past dates, unparseable
 * dates and dates under 30 days away all count as warnings.
 */
package quadalia.myo2.balancecounters;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_utils.JSONUtils;

import java.util.GregorianCalendar;

//-------------------------------------------------------------------------------------------------
public class BalanceCountersHelper 
{
	private static BalanceCountersHelper	mInstance	= null;

	private Context	mContext;
	
	//-------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------
	private BalanceCountersHelper(Context context)
	{
		mContext = context;
	}

	//-------------------------------------------------------------------------------------------------
	public static BalanceCountersHelper getInstance(Context context)
	{
	//-------------------------------------------------------------------------------------------------
		if (mInstance == null)
		{
			// Only the first call's context is stored; the context passed to any later call is
			// ignored.
			mInstance = new BalanceCountersHelper(context);
		}

		return mInstance;
	}

	//-------------------------------------------------------------------------------------------------
	private int GetDaysToDate(GregorianCalendar date)
	//-------------------------------------------------------------------------------------------------
	{
		int 		sdays = 0;  // assume nodata
		
		if (date != null)
		{
			GregorianCalendar now = new GregorianCalendar();
			// A date equal to now is not after it, so it falls through and yields 0.
			if (now.after(date) == true)
			{
				sdays = -1; // datum in vergangenheit
			}
			else
			{				
				long datems = date.getTimeInMillis();
				long nowms = now.getTimeInMillis();
				// Integer division truncates, so 2.5 days ahead gives 216,000,000 / 86,400,000 =
				// 2, and anything under 24 hours ahead gives 0.
				sdays = (int) ((datems - nowms) / (24 * 3600 * 1000));
			}
		}
	
		return sdays;
	}
	
	//-------------------------------------------------------------------------------------------------
	public String MakeFriendlyDate(String datestr)
	//-------------------------------------------------------------------------------------------------
	{
		String	strdate = mContext.getResources().getString(R.string.Generic_NoDataAvailable);     // assume nodata
		
		if (datestr != null)
		{
			// If parsing yields null, the text for no data is kept.
			GregorianCalendar	date = JSONUtils.parseDateTime(datestr);
			// Called before the null check; for a null date it returns 0, but the branch below
			// handles null first.
			int sdays = GetDaysToDate(date);
		
			if (date == null)
			{
				strdate = mContext.getResources().getString(R.string.Generic_NoDataAvailable); // keine daten
			}
			else if (sdays < 0)
			{
				String	formatedDate = DateFormat.format(mContext.getResources().getString(R.string.Generic_DateFormat), date).toString();
				// The $DATE$ placeholder is filled with the date formatted by the pattern held in
				// Generic_DateFormat.
				strdate = mContext.getResources().getString(R.string.Balance_ActiveDateGone).replace("$DATE$", formatedDate); // in der vergangenheit
			}
			else if (sdays == 0)
			{
				// Counts as today when less than 24 hours remain, e.g. 23 hours ahead, even if the
				// date falls on the next calendar day.
				strdate = mContext.getResources().getString(R.string.Balance_ActiveDateToday); // heute
			}
			else if (sdays < 5)
			{
				// Reached for 1 to 4 remaining days; $DAYS$ is replaced by that count.
				String 	friendlydate = mContext.getResources().getString(R.string.Balance_ActiveDateShort);
				strdate = friendlydate.replace("$DAYS$", String.valueOf(sdays)); // kommende tage
			}
			else if (sdays < 365)
			{
				// Covers 5 to 364 days ahead.
				String	formatedDate = DateFormat.format(mContext.getResources().getString(R.string.Generic_DateFormat), date).toString();
				strdate = mContext.getResources().getString(R.string.Balance_ActiveDateLong).replace("$DATE$", formatedDate); // zukunft
			}
			else
			{
				strdate = mContext.getResources().getString(R.string.Balance_ActiveDateYear); // mehr als 1 jahr
			}
			
			if (strdate == null)
			{
				strdate = mContext.getResources().getString(R.string.Generic_NoDataAvailable);  // zur sicherheit für keine daten
			}					
		}

		return strdate;
	}

	//-------------------------------------------------------------------------------------------------
	public void SetBalanceEndDate(String balanceenddate, TextView textview, int normalColor, int warnColor)
	//-------------------------------------------------------------------------------------------------
	{
		// The text is built first; the color below is changed only for non-null input, so a null
		// date leaves the current color.
		String strcurdate = MakeFriendlyDate(balanceenddate);

		if (balanceenddate != null)
		{
			GregorianCalendar	date = JSONUtils.parseDateTime(balanceenddate);
			int sdays = GetDaysToDate(date);
	
			// Past dates (-1) and unparseable dates (0) also fall below 30 and get the warning
			// color; e.g. 45 days ahead keeps the normal color.
			if (sdays < 30)
			{
				// warn
				textview.setTextColor(warnColor);		
			}
			else
			{
				// normal
				textview.setTextColor(normalColor);		
			}
		}
			
		textview.setText(strcurdate);
	}
	
	//-------------------------------------------------------------------------------------------------
	public boolean getWarnCounter(String counterenddate)
	//-------------------------------------------------------------------------------------------------		
	{
        boolean sResult = false;
        
        if (counterenddate != null)
        {
            GregorianCalendar	date = JSONUtils.parseDateTime(counterenddate);
            int sdays = GetDaysToDate(date);

            // Same 30-day threshold as SetBalanceEndDate; an unparseable string yields 0 and so
            // returns true, while a null string returns false.
            if (sdays < 30)
            {
            	sResult = true;
            }
        }
        return sResult;
	}
}
