package quadalia.myo2.app2sms.listhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import quadalia.myo2.logging.L;

/**
 * Database adapter for the appSMS activity.
 * 
 */
public class AppSmsDatabaseAdapter {

	/** The database name to use by this adapter. */
	private static final String DATABASE_NAME = "O2websms.db";

	/** The database schema version. */
	private static final int DATABASE_VERSION = 2;

	/** Table holding the sent sms. */
	private static final String SMS_TABLE_NAME = "sms_table";

	/** Table holding the templates. */
	private static final String TEMPLATE_TABLE_NAME = "template_table";

	/*
	 * Used when saving sms in the sentSMS table
	 */
	public static final String SMS_TABLE_MESSAGE = "sms_table_message";
	public static final String SMS_TABLE_MSG_TIME = "sms_table_msg_time";
	public static final String SMS_TABLE_MSG_CONTACT = "sms_table_msg_contact";
	public static final String SMS_TABLE_ROW_ID = BaseColumns._ID;

	/*
	 * Used when saving and touching the database templates
	 */
	public static final String TEMPLATE_TABLE_MESSAGE = "template_table_message";
	public static final String TEMPLATE_TABLE_MSG_TIME = "template_table_msg_time";
	public static final String TEMPLATE_TABLE_CONTACT = "template_table_contact";
	public static final String TEMPLATE_TABLE_ROW_ID = BaseColumns._ID;

	/** Column to sort by, if the most recent send sms appear first. */
	public static final String SMS_BY_RECENT = SMS_TABLE_MSG_TIME + " DESC";

	/** Column to sort by, if the most recent used templates appear first. */
	public static final String TEMPLATE_BY_RECENT = TEMPLATE_TABLE_MSG_TIME + " DESC";

	/** The context which uses the database. */
	private final Context mCtx;

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * The creation SQL statements needed by the helper.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// SQLiteOpenHelper calls onCreate when the file has no tables yet, and onUpgrade when
			// the stored version differs from DATABASE_VERSION.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// Both tables have the same shape. _id is an INTEGER PRIMARY KEY, so SQLite assigns it
			// on insert. Time is stored as an integer and is the sort key for the recent-first
			// orderings.
			db.execSQL("CREATE TABLE " + SMS_TABLE_NAME + " (" + SMS_TABLE_ROW_ID
					+ " INTEGER PRIMARY KEY," + SMS_TABLE_MESSAGE
					+ " TEXT," + SMS_TABLE_MSG_TIME + " INTEGER,"
					+ SMS_TABLE_MSG_CONTACT + " TEXT" + ");");

			db.execSQL("CREATE TABLE " + TEMPLATE_TABLE_NAME + " ("
					+ TEMPLATE_TABLE_ROW_ID
					+ " INTEGER PRIMARY KEY," + TEMPLATE_TABLE_MESSAGE
					+ " TEXT," + TEMPLATE_TABLE_MSG_TIME + " INTEGER,"
					+ TEMPLATE_TABLE_CONTACT + " TEXT" + ");");

		}

		/* (non-Javadoc)
		 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops both tables and recreates them. Raising DATABASE_VERSION
			// deletes every saved sms and template.
			L.w("Upgrading database from version " + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS  " + SMS_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + TEMPLATE_TABLE_NAME);
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            - the Context within which to work
	 */
	public AppSmsDatabaseAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. A new database will be created if it cannot be
	 * opened.
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialisation call)
	 * @throws SQLException
	 *             if database could be neither opened nor created
	 */
	public AppSmsDatabaseAdapter open() throws SQLException {
		// open() must run before any other method, because mDb and mDbHelper stay null until then.
		// Each call makes a new helper.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database.
	 */
	public void close() {
		// Closing the helper also closes the database it handed out, so isOpen() then returns
		// false.
		mDbHelper.close();
	}

	public boolean isOpen() {
		return mDb.isOpen();
	}

	/**
	 * Create a sent SMS using the provided values
	 * 
	 * @param sms
	 *            - sent sms message
	 * @param msg_time
	 *            - time when the sms was sent in millis
	 * @param contact
	 *            - the contact name
	 * 
	 * @return rowId of the inserted row or -1 if it wasn't sucessful
	 * 
	 */
	public long addSentSMS(String sms, long msg_time, String contact) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(SMS_TABLE_MESSAGE, sms);
		initialValues.put(SMS_TABLE_MSG_TIME, msg_time);
		initialValues.put(SMS_TABLE_MSG_CONTACT, contact);
		return mDb.insert(SMS_TABLE_NAME, null, initialValues);
	}

	/**
	 * Create a template message using the provided values.
	 * 
	 * @param sms
	 *            - template message
	 * @param msg_time
	 *            - time when the template was used
	 * @param contact
	 *            - the contact name
	 * 
	 * @return rowId of the inserted row or -1 if it wasn't sucessful
	 * 
	 */
	public long addTemplate(String sms, long msg_time, String contact) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(TEMPLATE_TABLE_MESSAGE, sms);
		initialValues.put(TEMPLATE_TABLE_MSG_TIME, msg_time);
		initialValues.put(TEMPLATE_TABLE_CONTACT, contact);
		return mDb.insert(TEMPLATE_TABLE_NAME, null, initialValues);
	}

	/**
	 * @return The number of entries in the sent sms table
	 */
	public long QueryNumEntries() {
		// This goes through the helper rather than mDb, and counts only the sent sms table.
		return DatabaseUtils.queryNumEntries(mDbHelper.getReadableDatabase(),
				SMS_TABLE_NAME);
	}

	/**
	 * Delete the template with the given rowId
	 * 
	 * @param rowId
	 *            id of template to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteTemplate(long rowId) {
		// The id is a long joined straight into the clause. delete returns the number of rows
		// removed, so an unknown id gives false.
		return mDb.delete(TEMPLATE_TABLE_NAME, TEMPLATE_TABLE_ROW_ID + "=" + rowId,
				null) > 0;
	}

	/**
	 * Delete the sent SMS with the given rowId.
	 * 
	 * @param rowId
	 *            id of sms to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteSentSMS(long rowId) {
		return mDb.delete(SMS_TABLE_NAME, SMS_TABLE_ROW_ID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all sms in the SMS database
	 * 
	 * @return Cursor over all sent sms
	 */
	public Cursor fetchAllSentSMS() {
		// Newest first. Rows with the same time come back in no fixed order.
		return mDb.query(SMS_TABLE_NAME, new String[] { SMS_TABLE_ROW_ID,
				SMS_TABLE_MESSAGE, SMS_TABLE_MSG_TIME,
				SMS_TABLE_MSG_CONTACT }, null, null, null, null,
				SMS_TABLE_MSG_TIME + " DESC");
	}

	/**
	 * Return a Cursor over the list of all templates in the template database
	 * 
	 * @return Cursor over all templates
	 */
	public Cursor fetchAllTemplate() {
		return mDb.query(TEMPLATE_TABLE_NAME, new String[] { TEMPLATE_TABLE_ROW_ID,
				TEMPLATE_TABLE_MESSAGE,
				TEMPLATE_TABLE_MSG_TIME,
				TEMPLATE_TABLE_CONTACT }, null, null, null, null,
				TEMPLATE_TABLE_MSG_TIME + " DESC");
	}

	/**
	 * Return a Cursor positioned at the sms that matches the given row id
	 * 
	 * @param rowId
	 *            id of sms database want to retrieve
	 * @return Cursor positioned to matching sms, if found
	 * @throws SQLException
	 *             if sms could not be found/retrieved
	 */
	public Cursor fetchSMS(long rowId) throws SQLException {

		// An unknown id gives an empty cursor and moveToFirst returns false, so check the count
		// before reading columns. The caller must close the cursor.
		Cursor mCursor =

		mDb.query(true, SMS_TABLE_NAME, new String[] { SMS_TABLE_ROW_ID,
				SMS_TABLE_MESSAGE, SMS_TABLE_MSG_TIME,
				SMS_TABLE_MSG_CONTACT }, SMS_TABLE_ROW_ID + "="
				+ rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Return a Cursor positioned at the template that matches the given row id
	 * 
	 * @param rowId
	 *            id of a template that we want to retrieve
	 * @return Cursor positioned to matching template, if found
	 * @throws SQLException
	 *             if template could not be found/retrieved
	 */
	public Cursor fetchTemplate(long rowId) throws SQLException {

		Cursor mCursor =

		mDb.query(true, TEMPLATE_TABLE_NAME, new String[] { TEMPLATE_TABLE_ROW_ID,
				TEMPLATE_TABLE_MESSAGE,
				TEMPLATE_TABLE_MSG_TIME,
				TEMPLATE_TABLE_CONTACT }, TEMPLATE_TABLE_ROW_ID + "=" + rowId,
				null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Update the template using the details provided. The row to be
	 * updated is specified using "id". The template will be saved with the new
	 * message, the new last updated (recently used) timestamp and the new
	 * recipient.
	 * 
	 * @param id
	 *            - id of template to update
	 * @param contact
	 *            - contact to update
	 * @param timestamp
	 *            - updated timestamp
	 * @param message
	 *            - updated message
	 */
	public void updateTemplate(long id, String contact, long timestamp, String message) {
		ContentValues args = new ContentValues();
		args.put(TEMPLATE_TABLE_CONTACT, contact);
		args.put(TEMPLATE_TABLE_MESSAGE, message);
		args.put(TEMPLATE_TABLE_MSG_TIME, timestamp);

		// The number of updated rows is ignored, so an unknown id changes nothing without notice.
		// All three columns are overwritten; pass current values for those that should stay.
		mDb.update(TEMPLATE_TABLE_NAME, args, TEMPLATE_TABLE_ROW_ID + "=" + id, null);
	}

	/**
	 * Update the sms using the details provided. The row to be
	 * updated is specified using "id". The sms will be saved with the new
	 * message, the new last updated (recently used) timestamp and the new
	 * recipient.
	 * 
	 * @param id
	 *            - id of sms to update
	 * @param contact
	 *            - contact to update
	 * @param timestamp
	 *            - updated timestamp
	 * @param message
	 *            - updated message
	 */
	public void updateSMS(long id, String contact, long timestamp, String message) {
		ContentValues args = new ContentValues();
		args.put(SMS_TABLE_MSG_CONTACT, contact);
		args.put(SMS_TABLE_MESSAGE, message);
		args.put(SMS_TABLE_MSG_TIME, timestamp);

		// The same rules as updateTemplate apply to the sms table.
		mDb.update(SMS_TABLE_NAME, args, SMS_TABLE_ROW_ID + "=" + id, null);
	}
}
