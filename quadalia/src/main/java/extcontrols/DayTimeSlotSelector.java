/*
 * A vertical layout with a row of day buttons (mDays) above a list of slot buttons (mSlots).
 * setTimeSlots fills the day row. A day click, preselectFirstDay or setTimeSlot then calls
 * showDay, which rebuilds the slot list for that day. A slot click stores the slot in mTimeSlot
 * and calls every listener. setTimeSlots must come first: until then showDay finds no slots and
 * leaves the list empty.
 */
package extcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlot;
import quadalia.myo2.app_datamodels.callback_engine.CallbackTimeSlots;

/**
 * Picks a callback time slot: a row of the days that have slots, and below it the free slots of
 * the chosen day. Choosing a slot tells the listeners.
 */
public class DayTimeSlotSelector extends LinearLayout {

    public interface TimeSlotChangeListener {
        void onTimeSlotChange(CallbackTimeSlot slot);
    }

    private final LinearLayout mDays;
    private final LinearLayout mSlots;
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<TimeSlotChangeListener> mListeners = new ArrayList<>();
    private CallbackTimeSlots mTimeSlots;
    private CallbackTimeSlot mTimeSlot;

    public DayTimeSlotSelector(Context context) {
        this(context, null);
    }

    public DayTimeSlotSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDays = new LinearLayout(context);
        mSlots = new LinearLayout(context);
        mSlots.setOrientation(VERTICAL);
        addView(mDays);
        addView(mSlots);
    }

    public void addTimeSlotChangeListener(TimeSlotChangeListener listener) {
        mListeners.add(listener);
    }

    public void setTimeSlots(CallbackTimeSlots timeSlots) {
        mTimeSlots = timeSlots;
        // Both rows are cleared, so the old day's slots disappear until a day is shown again. The
        // stored mTimeSlot is kept.
        mDays.removeAllViews();
        mSlots.removeAllViews();
        // With an English locale a day shows as, for example, "Mon 05.03.": short weekday, day and
        // month.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EE dd.MM.", Locale.getDefault());
        for (final Date day : timeSlots.getAllDaysWithTimeSlots()) {
            Button button = new Button(getContext());
            button.setText(dayFormat.format(day));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDay(day);
                }
            });
            mDays.addView(button);
        }
    }

    public void preselectFirstDay() {
        if (mTimeSlots != null && !mTimeSlots.getAllDaysWithTimeSlots().isEmpty()) {
            // The first day in the order getAllDaysWithTimeSlots returns them; no slot is chosen
            // and no listener is called.
            showDay(mTimeSlots.getAllDaysWithTimeSlots().get(0));
        }
    }

    /**
     * Only a slot click calls the listeners; setting a slot here just stores it and shows the day
     * it starts on.
     */
    public void setTimeSlot(CallbackTimeSlot slot) {
        mTimeSlot = slot;
        if (slot != null && slot.getStartedAt() != null) showDay(slot.getStartedAt());
    }

    public CallbackTimeSlot getTimeSlot() {
        return mTimeSlot;
    }

    private void showDay(Date day) {
        // Cleared before the null check, so with no time slots set the slot list simply ends up
        // empty.
        mSlots.removeAllViews();
        if (mTimeSlots == null) return;
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (final CallbackTimeSlot slot : mTimeSlots.getTimeSlotsOfDay(day)) {
            Button button = new Button(getContext());
            // A slot starting at 9:00 and ending at 10:00 reads "09:00 - 10:00".
            button.setText(timeFormat.format(slot.getStartedAt()) + " - " + timeFormat.format(slot.getFinishedAt()));
            // A slot with no available callbacks left (zero or less) is still listed but cannot be
            // clicked.
            button.setEnabled(slot.getAvailableCallbacks() > 0);
            // The selected mark is set only while the day is being drawn, so it comes from
            // mTimeSlot as it was at that moment.
            button.setSelected(slot.equals(mTimeSlot));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listeners run, so a listener that calls getTimeSlot
                    // already gets the new slot.
                    mTimeSlot = slot;
                    for (TimeSlotChangeListener l : mListeners) l.onTimeSlotChange(slot);
                }
            });
            mSlots.addView(button);
        }
    }
}
