/*
 * Base activity for the help, contact and FAQ screens: onCreate obtains a LayoutInflater, and the
 * two helpers inflate a titled item row or a divider with it. Subclasses must call super.onCreate
 * before using either helper.
 */
package quadalia.myo2.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavActivity;

/**
 * Base HelpContactFaqBase class for common usage
 * 
 * 
 */
public class HelpContactFaqBaseActivity extends BaseNavActivity {
	protected LayoutInflater inflater;

	/**
	 * @see quadalia.myo2.app_navigation.BaseNavActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * @param text
	 *            UI text
	 * @return item layout with text
	 */
	protected View itemView(String text) {
		// Inflated without a parent, so the caller attaches it; null text is shown as an empty
		// title.
		View menuitem = inflater.inflate(R.layout.o2theme_helpcontact_item, null);
		TextView textview = (TextView) menuitem.findViewById(R.id.item_title);
		if (text != null)
			textview.setText(text);
		else
			textview.setText("");
		return menuitem;
	}

	protected View createSeparator() {
		View menuitem = inflater.inflate( R.layout.o2theme_helpcontact_divider, null);
		return menuitem;
	}

}
