/*
 * Fills a container view with one row per weekday of a shop's opening times. setOpeningTimes first
 * clears and hides the container. It then builds a weekday-to-time-strings map with
 * createWeekView, inflates a row for each day that has at least one time, and shows the container
 * again. Each day holds one or two ranges, and each range is shortened by splitTime to hours and
 * minutes.
 */
package quadalia.myo2.shopFinder.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.OpeningTimes;
import quadalia.myo2.app_datamodels.shopFinder.WEEKDAY;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class OpeningTimesUtils {

	public static void setOpeningTimes(ViewGroup holderView, OpeningTimes openingTimes) {
		if (holderView != null) {
			// Cleared and hidden first, so a null openingTimes leaves an empty, hidden container
			// instead of stale rows.
			holderView.removeAllViews();
			holderView.setVisibility(View.GONE);
			if (openingTimes != null) {
				Map<WEEKDAY, List<String>> map = createWeekView(openingTimes);
				// An EnumMap iterates in WEEKDAY declaration order, so the rows appear in that
				// order.
				for (Map.Entry<WEEKDAY, List<String>> anMap : map.entrySet()) {
					if (anMap.getValue().size() > 0) {
						View timeView = createHoursView(holderView.getContext());
						((TextView) timeView.findViewById(R.id.weekday_view)).setText(anMap.getKey().getStringKey());
						((TextView) timeView.findViewById(R.id.time_view)).setText(anMap.getValue().get(0));
						// A second range goes into the extra line; otherwise the extra line is
						// hidden.
						if (anMap.getValue().size() > 1) {
							timeView.findViewById(R.id.additional_times_layout).setVisibility(View.VISIBLE);
							((TextView) timeView.findViewById(R.id.additional_time_view)).setText(anMap.getValue().get(1));
						} else {
							timeView.findViewById(R.id.additional_times_layout).setVisibility(View.GONE);
						}
						holderView.addView(timeView);
					}
				}
				holderView.setVisibility(View.VISIBLE);
			}
		}
	}

	private static View createHoursView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the row is attached later through addView.
		View view = inflater.inflate(R.layout.o2theme_shop_openingtimes_view, null);
		return view;
	}

	/**
	 * Only days where getDay returns non-null get an entry. The first range is taken whenever the
	 * list is non-empty, and the second only when the day has exactly two ranges, so a day with
	 * three ranges shows just the first.
	 */
	private static Map<WEEKDAY, List<String>> createWeekView(OpeningTimes openingTimes) {
		Map<WEEKDAY, List<String>> map = new EnumMap<>(WEEKDAY.class);
		for (WEEKDAY key : WEEKDAY.values()) {
			List<String> hours = new ArrayList<>();
			if (openingTimes.getDay(key) != null) {
				if (openingTimes.getDay(key).size() > 0) {
					String defaultTime = createFormattedTime(openingTimes.getDay(key).get(0).getFrom(), openingTimes.getDay(key).get(0).getTo());
					hours.add(defaultTime);
				}
				if (openingTimes.getDay(key).size() == 2) {
					String extraTime = createFormattedTime(openingTimes.getDay(key).get(1).getFrom(), openingTimes.getDay(key).get(1).getTo());
					hours.add(extraTime);
				}
				map.put(key, hours);
			}
		}
		return map;
	}

	private static String createFormattedTime(String timeFrom, String timeTo) {
		// Returns "" unless both ends are non-empty; for example "09:00:00" and "18:30:00" give
		// "09:00 - 18:30".
		return !timeFrom.isEmpty() && !timeTo.isEmpty() ? splitTime(timeFrom) + " - " + splitTime(timeTo) : "";
	}

	private static String splitTime(String time) {
		// Splits at a colon that follows an earlier colon and 1 to 10 non-space characters, so
		// "09:00:00" keeps "09:00" and "09:00" stays whole.
		return !time.isEmpty() ? time.split("(?<=:\\S{1,10}):")[0] : "";
	}
}
