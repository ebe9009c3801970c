package quadalia.myo2.appusage.service;

import java.util.Calendar;
import java.util.Date;

/**
 * The Class AppUsageBucket represents the traffic of a certain UID.
 */
public class AppUsageBucket {

	/** The UID of the App */
	public int m_UID;

	/** The bucket date. */
	public Date m_Date;

	/** The date when the bucket was added */
	public Date m_Added;
	/** The incoming traffic of app. */
	public long m_MobileRx;

	/** The outgoing traffic of app. */
	public long m_MobileTx;

	/** The m_RxDelta represents the incoming data traffic diff */
	public long m_MobileRxDelta;

	/** The outgoing traffic diff of app. */
	public long m_MobileTxDelta;

	/** Do we have the application running at last update */
	public boolean m_OnAir;

	/** Whether the bucket is used for the daily stats */
	public int m_ValidForDaily;

	/** The external type of bucket. used for normal, reboot shutdown */
	public AppUsageBucketType m_BucketType;

	/**
	 * yes the bucket is of normal type<br>
	 *         Not a shutdown, boot
	 */
	public boolean typeNormal() {
		return m_BucketType == AppUsageBucketType.Normal;
	}

	/**
	 * yes the bucket is of boot type
	 */
	public boolean typeBoot() {
		return m_BucketType == AppUsageBucketType.Boot;
	}

	/**
	 * yes the bucket is of shutdown type
	 */
	public boolean typeShutdown() {
		return m_BucketType == AppUsageBucketType.Shutdown;
	}

	public boolean typeUnknown() {
		return m_BucketType == AppUsageBucketType.Unknown;
	}

	public boolean typeMobileBridged() {
		return m_BucketType == AppUsageBucketType.BridgedMobile;
	}

	public boolean typeMobileUnBridged() {
		return m_BucketType == AppUsageBucketType.UnbridgedMobile;
	}

	/**
	 * A bucket counts for totals once it has a date.
	 */
	public boolean getIsTotalValid() {
		return m_Date != null;
	}

	/**
	 * Per-app use also needs a UID above 0.
	 */
	public boolean getIsAppValid() {
		return getIsTotalValid() && m_UID > 0;
	}

	/**
	 * Returns -1 when there is no date.
	 */
	public long getDateLong() {
		long sResult;
		if (m_Date != null) {
			sResult = m_Date.getTime();
		} else {
			sResult = -1;
		}
		return sResult;
	}

	public long getAddedLong() {
		long sResult;
		if (m_Added != null) {
			sResult = m_Added.getTime();
		} else {
			sResult = -1;
		}
		return sResult;
	}

	/**
	 * Copies the UID and cumulative Rx/Tx counters from pFrom. Deltas restart at 0, both dates are
	 * set to now, and the type is Unknown.
	 */
	public void prepareStartBucket(AppUsageBucket pFrom) {
		m_UID = pFrom.m_UID;
		m_Date = new Date();
		m_Added = new Date();
		m_MobileTx = pFrom.m_MobileTx;
		m_MobileRx = pFrom.m_MobileRx;
		m_MobileRxDelta = 0;
		m_MobileTxDelta = 0;
		m_ValidForDaily = 1;
		m_OnAir = false;
		m_BucketType = AppUsageBucketType.Unknown;
	}

	/**
	 * Compares year and day-of-year in the default time zone. m_Date and pDate must not be null,
	 * because Calendar.setTime throws on null.
	 */
	public boolean isSameDay(Date pDate) {
		Calendar sCalDay = Calendar.getInstance();
		Calendar sCalNew = Calendar.getInstance();
		sCalDay.setTime(m_Date);
		sCalNew.setTime(pDate);
		return sCalDay.get(Calendar.YEAR) == sCalNew.get(Calendar.YEAR) && sCalDay.get(Calendar.DAY_OF_YEAR) == sCalNew.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Returns the absolute gap in whole 24-hour days, truncated. For example, 36 hours apart gives
	 * 1. Returns -1 if either date is null.
	 */
	public int GetDaysFromThis(Date pFrom) {
		int sDays = -1;
		if (pFrom == null || m_Date == null) {
			sDays = -1;
		} else {
			if (pFrom.compareTo(m_Date) > 0) {
				// 86,400,000 ms per day fits in an int. A 23-hour DST day counts as 0.
				sDays = (int) ((pFrom.getTime() - m_Date.getTime()) / (1_000 * 60 * 60 * 24));
			} else {
				sDays = (int) ((m_Date.getTime() - pFrom.getTime()) / (1_000 * 60 * 60 * 24));
			}
		}
		return sDays;
	}

	/**
	 * Gives 0 for equal dates and a negative whole-day count when pFrom is earlier. In every other
	 * case it stays -1.
	 */
	public int GetDaysBackFromThis(Date pFrom) {
		int sDays = -1;
		if (pFrom == null || m_Date == null) {
			sDays = -1;
		} else {
			if (pFrom.compareTo(m_Date) < 0) {
				sDays = (int) ((pFrom.getTime() - m_Date.getTime()) / (1_000 * 60 * 60 * 24));
			} else if (pFrom.compareTo(m_Date) == 0) {
				sDays = 0;
			}
		}
		return sDays;
	}

	/**
	 * Adds calendar days, so the time of day is kept across DST. A negative pNumDays goes back,
	 * and a null start returns null.
	 */
	public Date getFutureDate(Date pStart, int pNumDays) {
		Date sReturnValue = null;
		if (pStart != null) {
			Calendar sCal = Calendar.getInstance();
			sCal.setTime(pStart);
			sCal.add(Calendar.DAY_OF_YEAR, pNumDays);
			sReturnValue = sCal.getTime();
		}
		return sReturnValue;
	}
}
