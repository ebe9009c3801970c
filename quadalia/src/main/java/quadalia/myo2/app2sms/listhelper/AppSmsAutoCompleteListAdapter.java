package quadalia.myo2.app2sms.listhelper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app2sms.AppSmsUtils;

/**
 * CursorAdapter for AppSmsActivity's contact autocomplete field.
 * 
 */
public class AppSmsAutoCompleteListAdapter extends CursorAdapter implements
		Filterable {

	/** Columns queried from the phone book. */
	public static final String[] PEOPLE_PROJECTION2 = {
			ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.LABEL,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.TYPE };

	/** Content Resolver that queries the phone book. */
	private ContentResolver mContent;

	/**
	 * Constructor for an {@link AppSmsAutoCompleteListAdapter}.
	 * 
	 * @param context
	 *            - The {@link android.content.Context} to use for accessing
	 *            {@link android.provider.ContactsContract.Contacts}.
	 * @param c
	 *            - The {@link android.database.Cursor} resulting from querying
	 *            {@link android.provider.ContactsContract.Contacts}.
	 */
	public AppSmsAutoCompleteListAdapter(Context context, Cursor c) {
		super(context, c);
		mContent = context.getContentResolver();
	}

	/**
	 * Creates a new view for an entry (type, phone number, name) and adds the
	 * child views to a view holder (optimization).
	 * 
	 * @see android.widget.CursorAdapter#newView(android.content.Context,
	 *      android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(
				R.layout.o2theme_simple_dropdown_item_2line, parent, false);

		ViewHolder mViewHolder = new ViewHolder();
		mViewHolder.mText1 = (TextView) view.findViewById(R.id.firstName);
		mViewHolder.mText2 = (TextView) view.findViewById(R.id.lastName);
		mViewHolder.mText3 = (TextView) view.findViewById(R.id.dropDownType);
		mViewHolder.mText4 = (TextView) view.findViewById(R.id.dropDownNumber);

		// The holder rides on the view so bindView skips repeated findViewById calls.
		view.setTag(mViewHolder);

		return view;
	}

	/**
	 * Assigns the strings from the database to the appropriate TextViews.
	 * 
	 * @see android.widget.CursorAdapter#bindView(android.view.View,
	 *      android.content.Context, android.database.Cursor)
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder mViewHolder = (ViewHolder) view.getTag();

		String displayName = cursor.getString(cursor
				.getColumnIndex(Phone.DISPLAY_NAME));

		// The display name is split on whitespace. Only the first two words are shown: "Anna Maria
		// Lee" shows "Anna" and "Maria", and a single word leaves the second view empty.
		String[] names = (displayName == null ? "" : displayName).split("\\s+");
		mViewHolder.mText1.setText(names[0]);

		if (names.length > 1) {
			mViewHolder.mText2.setText(names[1]);
		} else {
			mViewHolder.mText2.setText("");
		}
		
		int type = cursor.getInt(cursor
				.getColumnIndexOrThrow(Phone.TYPE));
		
		mViewHolder.mText3.setText(context.getResources().getString(Phone.getTypeLabelResource(type)));


		String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));

		// A space is put after the fourth character, so "01761234" shows as "0176 1234". A number
		// of exactly four characters ends in a space, and shorter ones stay unchanged.
		if (number.length() >= 4) {
			number = number.substring(0, 4) + " "
					+ number.substring(4, number.length());
		}
		mViewHolder.mText4.setText(number);

	}

	/* (non-Javadoc)
	 * @see android.widget.CursorAdapter#convertToString(android.database.Cursor)
	 */
	public String convertToString(Cursor cursor) {
		final String displayName = cursor.getString(cursor
				.getColumnIndex(Phone.DISPLAY_NAME));

		String buildName = cursor
				.getString(cursor.getColumnIndex(Phone.NUMBER));

		// This text replaces the typed input once an entry is chosen. It is "Name <number>", or
		// just the cleaned number when the contact has no name.
		if (displayName == null || displayName.length() == 0) {
			return AppSmsUtils.cleanRecipient(buildName);
		} else {
			final StringBuilder buf = new StringBuilder();
			buf.append(displayName).append(" <")
					.append(AppSmsUtils.cleanRecipient(buildName))
					.append('>');
			buildName = buf.toString();
		}
		return buildName;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		final Cursor cursor;
		// A filter query provider, if one is set, replaces the built-in query completely.
		if (getFilterQueryProvider() != null) {
			cursor = getFilterQueryProvider().runQuery(constraint);
		} else {
			/*
			 * Case-insensitive match by comparing upper case strings
			 */
			StringBuilder buffer = null;
			String[] args = null;
			String[] args2 = null;
			// With a null constraint both queries have no selection. Every phone row is then
			// listed twice, once from each cursor.
			if (constraint != null) {
				buffer = new StringBuilder();
				buffer.append("UPPER(");
				String compareString = constraint.toString();
				// Letters-only input, including an empty string, matches the name. Input shaped
				// like a number matches the number column: an optional "+", at least one digit and
				// up to three hyphens. Anything else falls back to the name.
				if (compareString.matches("[aA-zZ]*")) {
					buffer.append(Phone.DISPLAY_NAME);
				} else {
					/*
					 * Numbers are only matched from their beginning or after
					 * a space.
					 */
					if (compareString
							.matches("[+]?[0-9]*[\\-]?[0-9][\\-]?[0-9]*[\\-]?[0-9]*")) {
						buffer.append(Phone.NUMBER);
					} else {
						buffer.append(Phone.DISPLAY_NAME);
					}
				}

				// GLOB is case-sensitive, so both the column and the input are upper-cased. The
				// first query matches entries starting with the input; the second matches a later
				// word, after a space, starting with it.
				buffer.append(") GLOB ?");
				/*
				 * Entries beginning with the entered String.
				 */
				args = new String[] { constraint.toString().toUpperCase() + '*' };
				/*
				 * Entries with a later word beginning with the entered String.
				 */
				args2 = new String[] { "* "
						+ constraint.toString().toUpperCase() + '*' };
			}
			final Cursor[] cursors = new Cursor[2];
			cursors[0] = mContent.query(Phone.CONTENT_URI,
					PEOPLE_PROJECTION2, buffer == null ? null : buffer
							.toString(), args, Phone.DISPLAY_NAME + " ASC");
			cursors[1] = mContent.query(Phone.CONTENT_URI,
					PEOPLE_PROJECTION2, buffer == null ? null : buffer
							.toString(), args2, Phone.DISPLAY_NAME + " ASC");
			// Prefix matches come first, then later-word matches, each sorted by name. A row
			// matching both ways appears twice.
			cursor = new MergeCursor(cursors);
		}

		return cursor;
	}

	/**
	 * Encapsulates the TextViews which shall display an entry.
	 */
	private class ViewHolder {
		TextView mText1;
		TextView mText2;
		TextView mText3;
		TextView mText4;
	}
}
