/*
 * Shows a plain help page whose title and text arrive as intent extras, normally set through
 * LaunchHelpActivity. On recreation, the values written by onSaveInstanceState replace those from
 * the intent. The layout is inflated, both text views are filled, and only then is it set as the
 * content. Each time the activity resumes, a screen view is tracked under the supplied screen
 * name.
 */
package quadalia.myo2.help;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

public class HelpViewerActivity extends BaseBackNavActivity {
	private static final String EXTRAS_HELPTITLE = "helptitle";
	private static final String EXTRAS_HELPTEXT = "helptext";
	private static final String EXTRAS_SCREENNAME = "screenname";

	private View mMainLayout;
	private String mTrackScreenName;
	private String mTitle = "";
	private String mText = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fields start as empty strings, but getString returns null for a missing key, so
		// extras without a title or text replace that default with null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mTitle = extras.getString(EXTRAS_HELPTITLE);
			mText = extras.getString(EXTRAS_HELPTEXT);
			mTrackScreenName = extras.getString(EXTRAS_SCREENNAME);
		}

		// Saved state is applied last, so it wins over the launch extras after recreation.
		if (savedInstanceState != null) {
			mTitle = savedInstanceState.getString(EXTRAS_HELPTITLE);
			mText = savedInstanceState.getString(EXTRAS_HELPTEXT);
			mTrackScreenName = savedInstanceState.getString(EXTRAS_SCREENNAME);
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMainLayout = inflater.inflate(R.layout.o2theme_help_viewer, null);

		TextView textq = (TextView) mMainLayout
				.findViewById(R.id.help_viewer_title);
		textq.setText(mTitle);

		TextView texta = (TextView) mMainLayout
				.findViewById(R.id.help_viewer_text);
		texta.setText(mText);

		setContentView(mMainLayout);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The screen view is tracked on every resume, including a return from another screen, not
		// only on first creation.
		GATracker.getInstance(getApplicationContext()).trackScreenView(
				mTrackScreenName);
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys match those read back in onCreate, so title, text and screen name survive
		// recreation.
		outState.putString(EXTRAS_SCREENNAME, mTrackScreenName);
		outState.putString(EXTRAS_HELPTITLE, mTitle);
		outState.putString(EXTRAS_HELPTEXT, mText);
		super.onSaveInstanceState(outState);
	}

	/**
	 * A static entry point that packs the three values under the private extra keys, so callers
	 * never handle the keys themselves.
	 */
	public static void LaunchHelpActivity(Context context, String title, String text,
			String trackscreenname) {
		Intent intent = new Intent(context, HelpViewerActivity.class);
		intent.putExtra(HelpViewerActivity.EXTRAS_HELPTITLE, title);
		intent.putExtra(HelpViewerActivity.EXTRAS_HELPTEXT, text);
		intent.putExtra(HelpViewerActivity.EXTRAS_SCREENNAME,
				trackscreenname);
		context.startActivity(intent);
	}
	
	
}
