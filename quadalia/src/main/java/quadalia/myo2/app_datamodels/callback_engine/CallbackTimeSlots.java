/*
 * Holds the list of offered callback time slots and derives per-day views from it. These are the
 * slots starting on a given day, the distinct days that have slots, and whether any slot starts
 * before a given slot ends. Each query builds its own result list, so the stored list is only read
 * and never reordered.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.date.DateTime;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CallbackTimeSlots extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("timeSlots")
    private List<CallbackTimeSlot> timeSlots;


    /*** PUBLIC METHODS ***/

    @Nullable
    public List<CallbackTimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<CallbackTimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
    }

    @NonNull
    public List<CallbackTimeSlot> getTimeSlotsOfDay(Date day) {
        List<CallbackTimeSlot> freeSlots = new ArrayList<>();

        if (timeSlots != null) {
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTime(day);

            Calendar checkCal = Calendar.getInstance();
            for (CallbackTimeSlot s : timeSlots) {
                // Days are compared by year and day of year in the default time zone. Every slot
                // needs a non-null start, or setTime throws.
                checkCal.setTime(s.getStartedAt());
                if ((dayCal.get(Calendar.YEAR) == checkCal.get(Calendar.YEAR)) &&
                        (dayCal.get(Calendar.DAY_OF_YEAR) == checkCal.get(Calendar.DAY_OF_YEAR))) {
                    freeSlots.add(s);
                }
            }

            // sort by start time
            Collections.sort(freeSlots);
        }
        return freeSlots;
    }

    @NonNull
    public List<Date> getAllDaysWithTimeSlots() {
        List<Date> days = new ArrayList<>();

        if (timeSlots != null) {
            Date addDate;
            for (CallbackTimeSlot s : timeSlots) {
                addDate = DateTime.trimDate(s.getStartedAt());
                // contains uses Date.equals, so a day is kept once only if trimDate returns equal
                // Dates for slots on that day.
                if (!days.contains(addDate)) {
                    days.add(addDate);
                }
            }

            // sort dates
            Collections.sort(days);
        }
        return days;
    }

    public boolean nextDaysEmpty(CallbackTimeSlot lastTimeLast) {

        // true only if no slot in the list starts before the given slot finishes
        for (CallbackTimeSlot s : timeSlots) {
            if (s.getStartedAt().before(lastTimeLast.getFinishedAt())) {
                return false;
            }
        }

        return true;
    }

}
