/*
 * Maps a JSON object keyed by upper-case day names, plus a TODAY key, onto one list of
 * ShopTimeSlot per day. Gson fills each field by its serialized name, and any day missing from the
 * JSON stays null. getDay turns a WEEKDAY value into the matching day's list through a switch over
 * the seven named days, so callers can loop over weekdays instead of calling each getter in turn.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpeningTimes extends BaseDataModel {

	/**
	 * Kept apart from the seven weekday lists; getDay has no branch that returns it, so it is read
	 * only through getToday.
	 */
	@SerializedName("TODAY")
    private List<ShopTimeSlot> today;
    @SerializedName("MONDAY")
	private List<ShopTimeSlot> monday;
    @SerializedName("TUESDAY")
	private List<ShopTimeSlot> tuesday;
    @SerializedName("WEDNESDAY")
	private List<ShopTimeSlot> wednesday;
    @SerializedName("THURSDAY")
	private List<ShopTimeSlot> thursday;
    @SerializedName("FRIDAY")
	private List<ShopTimeSlot> friday;
    @SerializedName("SATURDAY")
	private List<ShopTimeSlot> saturday;
    @SerializedName("SUNDAY")
	private List<ShopTimeSlot> sunday;

    public OpeningTimes() {
    }

	@Nullable
	public List<ShopTimeSlot> getToday(){
		return today;
	}

    @Nullable
    public List<ShopTimeSlot> getMonday() {
        return monday;
    }


    @Nullable
    public List<ShopTimeSlot> getTuesday() {
        return tuesday;
    }


    @Nullable
    public List<ShopTimeSlot> getWednesday() {
        return wednesday;
    }


    @Nullable
    public List<ShopTimeSlot> getThursday() {
        return thursday;
    }


    @Nullable
    public List<ShopTimeSlot> getFriday() {
        return friday;
    }


    @Nullable
    public List<ShopTimeSlot> getSaturday() {
        return saturday;
    }


    @Nullable
    public List<ShopTimeSlot> getSunday() {
        return sunday;
    }

	/**
	 * Returns null both when the day is absent from the JSON and when weekday matches none of the
	 * seven cases, so a null result does not tell the two apart; e.g. FRIDAY with no FRIDAY key in
	 * the response gives null.
	 */
	public @Nullable List<ShopTimeSlot> getDay(WEEKDAY weekday) {

		List<ShopTimeSlot> slot = null;
		// A null weekday throws NullPointerException here, because Java cannot switch on a null
		// enum reference.
		switch(weekday) {

			case MONDAY:
				slot = getMonday();
				break;

			case TUESDAY:
				slot = getTuesday();
				break;

			case WEDNESDAY:
				slot = getWednesday();
				break;

			case THURSDAY:
				slot = getThursday();
				break;

			case FRIDAY:
				slot = getFriday();
				break;

			case SATURDAY:
				slot = getSaturday();
				break;

			case SUNDAY:
				slot = getSunday();
				break;

		}

		return slot;
	}
}
