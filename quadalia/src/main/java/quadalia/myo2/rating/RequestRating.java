/*
 * Keeps one process-wide running rating, loaded from FIELD240 and raised to at least 200, which
 * RatingProvider reads to decide whether the prompt may show.
 */
package quadalia.myo2.rating;

import android.content.Context;

import quadalia.myo2.app_globals.DataStorage;

public class RequestRating
{
	private static RequestRating mInstance = null;
	private Context mContext;
	private DataStorage dataStorage;
	private int mRating;
	private int RATING_MIN = 200;
	private int RATING_OK = 210;

	public static RequestRating getInstance(Context mContext)
	{
		if (mInstance == null)
			mInstance = new RequestRating(mContext);
		return mInstance;
	}

	private RequestRating(Context mContext)
	{
		super();
		this.mContext = mContext.getApplicationContext();
		dataStorage = DataStorage.getInstance(this.mContext);
		mRating = dataStorage.GetPersistentInteger("FIELD240");
		if (mRating < RATING_MIN)
			mRating = RATING_MIN;
	}

	public void updateRating(int rating)
	{
		// Averages with integer division: 200 then 230 gives 215, which makes isRatingOK false.
		mRating = (mRating + rating) / 2;
		DataStorage.getInstance(mContext).PutPersistentInteger("FIELD240", mRating);
	}

	public boolean isRatingOK()
	{
		// True at or below 210, so the floor value 200 allows the prompt.
		return (mRating <= RATING_OK);
	}
}
