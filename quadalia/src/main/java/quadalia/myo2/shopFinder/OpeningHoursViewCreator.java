/*
 * Builds one opening-hours row for a shop from a day label and optional start and finish times. A
 * null day returns the inflated row without setting any text.
 */
package quadalia.myo2.shopFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;

class OpeningHoursViewCreator {

	public static View create(Context context, String day, String start, String finish) {
	    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View v = inflater.inflate(R.layout.o2theme_shopfinder_hours_view, null);
	    
	    TextView label = (TextView)v.findViewById(R.id.week_label);
	    TextView timeFrom = (TextView)v.findViewById(R.id.week_hours);
	    TextView timeTo = (TextView)v.findViewById(R.id.week_hours2);
	    // A null start shows the closed text instead of a time, and a null finish hides the second
	    // time view. Each view is null-checked, so a layout without one of them still works.
	    if (day!=null) {
		    if (label!=null) label.setText(day);
		    if (timeFrom!=null) {
		    	if (start!=null) timeFrom.setText(start); else timeFrom.setText(R.string.ShopFinder_Shop_Closed);
		    }
		    if (timeTo!=null) {
		    	if (finish!=null) {
		    		timeTo.setVisibility(View.VISIBLE);
		    		timeTo.setText(finish);
		    	} else 
		    		timeTo.setVisibility(View.GONE);
		    }
	    }
		return v;
	}
}
