/*
 * Keeps a list of stored login accounts as a JSON array and offers them in a dropdown popup that
 * fills in the login screen's name and password. The single instance loads the array from
 * persistent storage, then merges in the entries from the accounts.json asset, so asset entries
 * overwrite stored ones with the same login name. Every add, update or removal goes through putAcc
 * or removeAcc, which write the whole array back to storage. showSelectPopup must be called with a
 * login activity before any item is clicked, because the item handlers use the activity and popup
 * fields that it sets and that its dismiss listener clears again.
 */
package quadalia.myo2.app_utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.DataStorage;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.login.LoginActivity;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestAccManager
{
	/**
	 * Storage key under which the whole account array is saved as one JSON string.
	 */
	private static String TESTACCS_DATANAME = "FID_TESTACCS";
	private Context mContext = null;
	private static TestAccManager mInstance = null;
	private LoginData mLoginData = null;;
	/**
	 * Each element is an object with the keys loginname, password and fullname, plus optional info
	 * and descr. It stays null until data is loaded or the first account is put.
	 */
	private JSONArray mJSONTestAccs = null;
	private LoginActivity mLoginActivity = null;
	private View mPopupView = null;
	private PopupWindow mPopupWindow = null;

	private TestAccManager(Context context)
	{
		mContext = context.getApplicationContext();
		mLoginData = LoginData.getInstance(mContext);
		loadSavedData();
		importAccounts();
	}

	/**
	 * Creates the shared instance on the first call; later calls ignore their context argument.
	 */
	public static TestAccManager getInstance(Context context)
	{
		if (mInstance == null)
		{
			mInstance = new TestAccManager(context);
		}
		return mInstance;
	}

	private void loadSavedData()
	{
		if (mContext != null)
		{
			String value = DataStorage.getInstance(mContext).GetPersistentString(TESTACCS_DATANAME);
			if (value != null)
			{
				parseJSON(value);
			}
		}
	}

	/**
	 * A null or empty array removes the key instead of saving an empty list, so deleting the last
	 * account leaves nothing stored.
	 */
	private void saveData()
	{
		if (mJSONTestAccs != null && mJSONTestAccs.length() > 0)
		{
			DataStorage.getInstance(mContext).PutPersistentString(TESTACCS_DATANAME, mJSONTestAccs.toString(), false, true);
		}
		else
		{
			DataStorage.getInstance(mContext).RemovePersistentKey(TESTACCS_DATANAME);
		}
	}

	/**
	 * Runs after loadSavedData in the constructor, so each asset entry replaces a stored entry
	 * with the same login name. Each imported entry also triggers its own save.
	 */
	private void importAccounts()
	{
		String json = StringUtils.LoadStringFromAssets(mContext, "accounts.json");
		JSONArray accounts = JSONUtils.newJSONArrayDef(json);
		if (accounts != null)
		{
			for (int index = 0; index < accounts.length(); index++)
			{
				JSONObject jAcc = JSONUtils.getJSONObjectDef(accounts, index);
				if (jAcc != null)
				{
					String fullname = JSONUtils.getJSONStringDef(jAcc, "fullname");
					String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
					String password = JSONUtils.getJSONStringDef(jAcc, "password");
					String descr = JSONUtils.getJSONStringDef(jAcc, "descr");
					putAcc(loginname, password, fullname, descr);
				}
			}
		}
	}

	private void parseJSON(String json)
	{
		mJSONTestAccs = JSONUtils.newJSONArrayDef(json);
	}

	/**
	 * Returns the first entry whose loginname equals the given one. It returns null for a null or
	 * empty name, an empty array or no match.
	 */
	private JSONObject getAcc(String findloginname)
	{
		if (mJSONTestAccs != null && mJSONTestAccs.length() > 0 &&
				findloginname != null && !findloginname.isEmpty())
		{
			for (int index = 0; index < mJSONTestAccs.length(); index++)
			{
				JSONObject jAcc = JSONUtils.getJSONObjectDef(mJSONTestAccs, index);
				if (jAcc != null)
				{
					String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
					if (loginname != null && loginname.equals(findloginname))
					{
						return jAcc;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gives the position to write an account to: the index of the first match, or else the array
	 * length, which appends. With three entries, a match at index 1 gives 1 and an unknown name
	 * gives 3. A null or empty name also gives the length.
	 */
	private int getAccIdx(String findloginname)
	{
		int length = 0;
		if (mJSONTestAccs != null && findloginname != null && !findloginname.isEmpty())
		{
			for (int index = 0; index < mJSONTestAccs.length(); index++)
			{
				JSONObject jAcc = JSONUtils.getJSONObjectDef(mJSONTestAccs, index);
				if (jAcc != null)
				{
					String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
					if (loginname != null && loginname.equals(findloginname))
					{
						return index;
					}
				}
			}
		}
		if (mJSONTestAccs != null)
		{
			length = mJSONTestAccs.length();
		}
		return length;
	}

	/**
	 * Builds a summary of the current login, e.g. "AccInfo: POSTPAID DSL MULTISUB: MOBILE DSL" for
	 * a postpaid login with several subscriptions, or "AccInfo: PREPAID MOBILE". The postpaid
	 * subtype checks come first, so prepaid and business logins fall through to MOBILE.
	 */
	private String makeAccInfo()
	{
		String accinfo = "AccInfo:";
		String logintype = "UNKNOWN";
		String subtype = "UNKNOWN";
		if (mLoginData.isLoginPostPaid())
		{
			logintype = "POSTPAID";
		}
		else if (mLoginData.isLoginPrePaid())
		{
			logintype = "PREPAID";
		}
		else if (mLoginData.isLoginBusiness())
		{
			logintype = "BUSINESS";
		}
		accinfo += " " + logintype;
		if (mLoginData.isLoginPostPaidMobile())
		{
			subtype = "MOBILE";
		}
		else if (mLoginData.isLoginPostPaidHWOnly())
		{
			subtype = "HWONLY";
		}
		else if (mLoginData.isLoginPostPaidDSL())
		{
			subtype = "DSL";
		}
		else if (mLoginData.isLoginPrePaid())
		{
			subtype = "MOBILE";
		}
		else if (mLoginData.isLoginBusiness())
		{
			subtype = "MOBILE";
		}
		accinfo += " " + subtype;
		final BaseSubSelector subSelector = BaseSubSelector.getInstance(mContext);
		if (mLoginData.isLoginPostPaid())
		{
			if (subSelector.hasMultipleSubs())
			{
				accinfo += " MULTISUB:";
				if (subSelector.hasMobileSubs())
				{
					accinfo += " MOBILE";
				}
				if (subSelector.hasHWOnlySubs())
				{
					accinfo += " HWONLY";
				}
				if (subSelector.hasDSLSubs())
				{
					accinfo += " DSL";
				}
			}
			else
			{
				accinfo += " SINGLESUB";
			}
		}
		return accinfo;
	}

	/**
	 * Updates the existing entry object in place when the login name is known, otherwise builds a
	 * new one. It then writes the entry at the index from getAccIdx and saves.
	 */
	private void putAcc(String loginname, String password, String fullname, String accinfo)
	{
		if (mJSONTestAccs == null)
		{
			mJSONTestAccs = new JSONArray();
		}
		JSONObject jAcc = getAcc(loginname);
		if (jAcc == null)
		{
			jAcc = new JSONObject();
		}
		try
		{
			jAcc.put("loginname", loginname);
			jAcc.put("password", password);
			jAcc.put("fullname", fullname);
			// When no one is logged in, a new entry gets no info and an existing entry keeps its
			// earlier info.
			if (mLoginData.isLoggedIn())
			{
				jAcc.put("info", makeAccInfo());
			}
			// An empty description leaves a stored descr untouched, which is why updateData,
			// passing null, keeps an imported description.
			if (StringUtils.isNotEmpty(accinfo))
			{
				jAcc.put("descr", accinfo);
			}
			// JSONArray.put with an index equal to the length appends, so new names go to the end
			// and known names keep their position.
			mJSONTestAccs.put(getAccIdx(loginname), jAcc);
			saveData();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Removes only the first match, saves and stops. A null name or no match changes nothing.
	 */
	private void removeAcc(String findloginname)
	{
		if (mJSONTestAccs != null && findloginname != null)
		{
			for (int index = 0; index < mJSONTestAccs.length(); index++)
			{
				JSONObject jAcc = JSONUtils.getJSONObjectDef(mJSONTestAccs, index);
				if (jAcc != null)
				{
					String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
					if (loginname != null && loginname.equals(findloginname))
					{
						try
						{
							mJSONTestAccs.remove(index);
							saveData();
							return;
						}
						catch (Exception e)
						{
						}
					}
				}
			}
		}
	}

	public boolean hasData()
	{
		return (mJSONTestAccs != null && mJSONTestAccs.length() > 0);
	}

	/**
	 * Saves the credentials of the current login together with the customer's full name, adding or
	 * refreshing its entry.
	 */
	public void updateData()
	{
		putAcc(mLoginData.getPersistentUsername(), mLoginData.getPersistentPassword(),
			   BaseSubSelector.getInstance(mContext).getCustomerFullName(), null);
	}

	/**
	 * Inflates one row per stored account and hides the full name, info and description views when
	 * their values are empty. The row's tag holds its JSON object, so the handlers read the entry
	 * the row was built from.
	 */
	private void createAccItems(final ViewGroup itemsholder)
	{
		if (mJSONTestAccs != null)
		{
			for (int index = 0; index < mJSONTestAccs.length(); index++)
			{
				JSONObject jAcc = JSONUtils.getJSONObjectDef(mJSONTestAccs, index);
				if (jAcc != null)
				{
					LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View accitem = inflater.inflate(R.layout.o2theme_aaa_testacc_item, null);

					final TextView fullname = (TextView)accitem.findViewById(R.id.fullname);
					final TextView loginname = (TextView)accitem.findViewById(R.id.loginname);
					final TextView password = (TextView)accitem.findViewById(R.id.password);
					final TextView info = (TextView)accitem.findViewById(R.id.info);
					final TextView descr = (TextView)accitem.findViewById(R.id.descr);
					final ImageView delete = (ImageView)accitem.findViewById(R.id.delete);
					String value = JSONUtils.getJSONStringDef(jAcc, "fullname");
					if (StringUtils.isNotEmpty(value))
					{
						fullname.setText(value);
					}
					else
					{
						fullname.setVisibility(View.GONE);
					}
					loginname.setText(JSONUtils.getJSONStringDef(jAcc, "loginname"));
					password.setText(JSONUtils.getJSONStringDef(jAcc, "password"));
					value = JSONUtils.getJSONStringDef(jAcc, "info");
					if (StringUtils.isNotEmpty(value))
					{
						info.setText(value);
					}
					else
					{
						info.setVisibility(View.GONE);
					}
					value = JSONUtils.getJSONStringDef(jAcc, "descr");
					if (StringUtils.isNotEmpty(value))
					{
						descr.setText(value);
					}
					else
					{
						descr.setVisibility(View.GONE);
					}
					accitem.setTag(jAcc);
					delete.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							JSONObject jAcc = (JSONObject)accitem.getTag();
							String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
							removeAcc(loginname);
							// After a delete, the list is rebuilt from the updated array.
							updateItems(itemsholder);
						}
					});
					accitem.setOnLongClickListener(new View.OnLongClickListener()
					{
						public boolean onLongClick(View v)
						{
							// A long press toggles the password between visible and invisible. Any
							// state other than INVISIBLE, including GONE, becomes INVISIBLE.
							if (password.getVisibility() == View.INVISIBLE)
							{
								password.setVisibility(View.VISIBLE);
							}
							else
							{
								password.setVisibility(View.INVISIBLE);
							}
							return true;
						}
					});
					accitem.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// A click copies the name and password into the activity set by
							// showSelectPopup when both are present, then closes the popup in
							// every case.
							JSONObject jAcc = (JSONObject)accitem.getTag();
							String loginname = JSONUtils.getJSONStringDef(jAcc, "loginname");
							String password = JSONUtils.getJSONStringDef(jAcc, "password");
							if (loginname != null && password != null)
							{
								mLoginActivity.SetLoginName(loginname);
								mLoginActivity.SetPassword(password);
							}
							mPopupWindow.dismiss();
						}
					});
					itemsholder.addView(accitem);
				}
			}
		}
	}

	/**
	 * Clears the holder first, so rebuilding after a delete does not add rows twice.
	 */
	private void updateItems(final ViewGroup itemsholder)
	{
		itemsholder.removeAllViews();
		createAccItems(itemsholder);
	}

	/**
	 * Stores the activity, builds the item list, then shows the popup below the anchor with the
	 * anchor's measured width.
	 */
	public void showSelectPopup(final LoginActivity loginact, final View anchorview)
	{
		mLoginActivity = loginact;
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopupView = inflater.inflate(R.layout.o2theme_aaa_testacc, null);
		final View itemsholder = mPopupView.findViewById(R.id.acc_items);
		updateItems((ViewGroup)itemsholder);

		mPopupWindow = new PopupWindow(mContext.getApplicationContext());
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				boolean bFinish = false;
				// Touches outside the popup dismiss it and are consumed. Other touches return
				// false and go on to the popup content.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					mPopupWindow.dismiss();
					bFinish = true;
				}
				return bFinish;
			}
		});
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Clears the references held for the open popup, so the manager keeps no activity
				// or view after it closes.
				mLoginActivity = null;
				mPopupView = null;
				mPopupWindow = null;
			}
		});

		int anchorwidth = anchorview.getMeasuredWidth();
		int space = mContext.getResources().getDimensionPixelSize(R.dimen.o2ThemeSoftShadowSpaceHalf);
		mPopupWindow.setWidth(anchorwidth);
		mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setContentView(mPopupView);
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
		// The negative vertical offset shifts the popup up by half the soft-shadow space, so it
		// overlaps the anchor by that amount.
		mPopupWindow.showAsDropDown(anchorview, 0, -space);
	}
}
