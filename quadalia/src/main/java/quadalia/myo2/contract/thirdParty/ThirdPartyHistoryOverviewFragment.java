/*
 * Lists the user's past third-party payments and opens the detail for one of them through the
 * hosting activity. newInstance stores the full list as an argument, onCreate reads it into
 * historyItems, and onCreateView builds the rows through fillList and a HistoryItemAdapter. With
 * more than five payments only the first five are shown at first; a show more/less button toggles
 * listExtended and rebuilds the rows from the full list. Tapping a row that has a service provider
 * calls onShowDetails on the ThirdPartyCommunicator captured in onAttach, and a link below the
 * list opens ContractThirdPartyActivity.
 */
package quadalia.myo2.contract.thirdParty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServicePayment;
import quadalia.myo2.app_datamodels.contract.thirdParty.ThirdPartyServiceProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;

import extcontrols.ExtLayoutList;
import extcontrols.ExtTextLink;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

public class ThirdPartyHistoryOverviewFragment extends BaseNavFragment {

	public static final  String TAG = ThirdPartyHistoryOverviewFragment.class.getSimpleName();
	public static final  String HISTORY_DATA = "HISTORY_DATA";

	/**
	 * Held per instance. It is reassigned from the arguments in every onCreate
	 * and always holds the full, untruncated list.
	 */
	private List<ThirdPartyServicePayment> historyItems;
	protected LayoutInflater inflater;
	private ThirdPartyCommunicator listener;
	/**
	 * Row count while collapsed; above it the toggle button appears. Example: 5 payments show no
	 * button, while 6 show five rows and "show more".
	 */
	private static final int NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS = 5;
	private ExtButton showMoreLessButton;
	private View mainLayout;
	/**
	 * Set back to false in every onCreateView, so a recreated view starts collapsed.
	 */
	private boolean listExtended;

	// *****************************************************************************************
	public static ThirdPartyHistoryOverviewFragment newInstance(final ArrayList<ThirdPartyServicePayment> pHistoryItem) {
		final ThirdPartyHistoryOverviewFragment frag = new ThirdPartyHistoryOverviewFragment();
		final Bundle args = new Bundle();

		args.putSerializable(HISTORY_DATA, pHistoryItem);
		frag.setArguments(args);

		return frag;
	}

	// *****************************************************************************************
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The argument was stored as an ArrayList by newInstance, so this cast matches it; it must
		// be set before onCreateView calls initLayout.
		historyItems = (ArrayList<ThirdPartyServicePayment>) getArguments().getSerializable(HISTORY_DATA);
		inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setTrackScreenname("used_third_party_services");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isActive()) {
			GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
		}
		getActivity().setTitle(getResources().getString(R.string.Cont_SIM_Third_Party_Link_In_Invoices));
	}

	// *****************************************************************************************
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		mainLayout = inflater.inflate(R.layout.o2theme_third_party_history_overview, null);

		// Reset before initLayout so the first fillList builds the collapsed list.
		listExtended = false;

		initLayout();
		initThirdPartyLink();

		return mainLayout;
	}

	// ******************************************************************************
	// the hosting activity has to implement ThirdPartyCommunicator
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		// onAttach runs before onCreate and onCreateView, so listener is set before any row click
		// can reach it, and a host without the interface fails at attach time.
		if (context instanceof ThirdPartyCommunicator) {
			listener = (ThirdPartyCommunicator) context;
		}
		else {
			throw new RuntimeException(context.toString() + " must implement ThirdPartyCommunicator");
		}
	}

	// *****************************************************************************************
	private void initLayout() {
		showMoreLessButton = (ExtButton) mainLayout.findViewById(R.id.showMoreLessButton);
		// Stays hidden until fillList finds more than NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS items.
		showMoreLessButton.setVisibility(View.GONE);
		showMoreLessButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// toggle list status
				listExtended = !listExtended;

				// Rebuilds from the full list. fillList shortens only its own parameter, so
				// expanding later still has all items.
				fillList(historyItems);
			}
		});
		// Has to follow the button lookup, since fillList sets the button's visibility and text.
		fillList(historyItems);
	}

	private void initThirdPartyLink() {
		final ExtTextLink third_party_management = (ExtTextLink) mainLayout.findViewById(R.id.third_party_management);

		// If the layout has no such view, the link setup is skipped.
		if(third_party_management != null) {
			third_party_management.setLinkText(getString(R.string.Cont_SIM_Third_Party_Management_Link));
			third_party_management.setMetaVisible(false);
			third_party_management.setStatusVisible(false);
			third_party_management.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View pView) {
					final Intent thirdPartyIntent = new Intent(getActivity(), ContractThirdPartyActivity.class);
					startActivity(thirdPartyIntent);
				}
			});
		}
	}

		/**
		 * The parameter shadows the field, so the truncation below never changes the field.
		 * An empty list leaves the rows and the button untouched.
		 */
		private void fillList(List<ThirdPartyServicePayment> historyItems) {
		if (!historyItems.isEmpty()) {
			final ExtLayoutList list = (ExtLayoutList) mainLayout.findViewById(R.id.third_party_viewer_select_list);

			// clear content
			if(list.getChildCount() > 0){
				// Existing rows are removed on each rebuild, and a rebuild happens on every
				// toggle.
				list.removeAllViews();
			}

			//adding dividers
			list.setDivider(R.layout.o2theme_list_divider);
			list.setDividerOnLastItem();
			list.setSingleSelectable(true);

			if (historyItems.size() <= NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS) {

				// list not expandable as there are no more
				// than NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS items
				showMoreLessButton.setVisibility(View.GONE);

			} else {
				// show all items or only the first NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS entries
				showMoreLessButton.setVisibility(View.VISIBLE);

				if (listExtended) {
					showMoreLessButton.setText(getString(R.string.Generic_ShowLess));

				} else {
					showMoreLessButton.setText(getString(R.string.Generic_ShowMore));
					// subList is a view over the passed list and is assigned only to the local
					// parameter. Example: 8 items collapsed gives indices 0 to 4, and the button
					// reads "show more".
					historyItems = historyItems.subList(0, Math.min(NUMBER_OF_MAXIMUM_FIRST_SHOWN_ITEMS, historyItems.size()));
				}
			}

			// setup adapter
			final HistoryItemAdapter adapter = new HistoryItemAdapter(getActivityContext(),
					R.layout.o2theme_third_party_history_item, historyItems);

			list.setAdapter(adapter);
		}
	}


	/**
	 * Builds one row per payment from the provider name or a placeholder, the optional service
	 * name, the price, a recurring marker and the paid date, and wires a click to the detail
	 * screen.
	 */
	private class HistoryItemAdapter extends ArrayAdapter<ThirdPartyServicePayment> {

		private Context mContext;
		private int mLayoutResourceId;
		private List<ThirdPartyServicePayment> mData = null;
		private SimpleDateFormat sdf;

		HistoryItemAdapter(final Context context, final int layoutResourceId, final List<ThirdPartyServicePayment> data) {
			super(context, layoutResourceId, data);
			mContext = context;
			mLayoutResourceId = layoutResourceId;
			mData = data;

			// Pattern is the short date, " - ", the time, then the Generic_Time string in single
			// quotes so SimpleDateFormat prints it literally instead of reading its letters as
			// pattern symbols.
			sdf = new SimpleDateFormat(getString(R.string.DataProvider_FriendlyShortDateFormat)
					+ " - " + getString(R.string.DataProvider_FriendlyTimeFormat)
					+ " '" + getString(R.string.Generic_Time) + "'");
		}

		@Nullable
		@Override
		public View getView(final int position, View pConvertView, @NonNull final ViewGroup pParent) {
			final View row = pConvertView;

			if (row == null) {
				if (mData != null && mData.get(position) != null) {

					LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
					pConvertView = inflater.inflate(mLayoutResourceId, pParent, false);

					final LinearLayout item = (LinearLayout) pConvertView.findViewById(R.id.history_item);

					final TextView titleView = (TextView) pConvertView.findViewById(R.id.item_title);
					final ThirdPartyServiceProvider provider = mData.get(position).getServiceProvider();
					String title;

					// Example: provider "A" with service "B" gives "A / B"; with no provider name
					// and no service name only the placeholder is shown.
					if (provider != null &&
						provider.getName() != null) {
						// use the name of the service provider
						title = provider.getName();
					} else {
						// set placeholder "unnamed service provider"
						title = getResources().getString(R.string.Third_Party_Payment_ServiceProvider_Placeholder);
					}

					if (mData.get(position).getServiceName() != null) {
						title = title + " / " + mData.get(position).getServiceName();
					}
					titleView.setText(title);

					// no description for past payments - hide the corresponding textview
					final TextView descriptionView = (TextView) pConvertView.findViewById(R.id.item_description);
					descriptionView.setVisibility(View.GONE);

					// price
					final TextView priceView = (TextView) pConvertView.findViewById(R.id.item_price);
					final Price amount = mData.get(position).getAmount();
					if (amount != null) {
						priceView.setText(amount.getPriceForDisplay());
					} else {
						// no price - hide view
						priceView.setVisibility(View.GONE);
					}

					final TextView typeView = (TextView) pConvertView.findViewById(R.id.item_type);
					if (mData.get(position).isRecurring()) {
						// mark recurring payments
						typeView.setText(getString(R.string.Cont_Third_Party_Overview_Abo));
					} else {
						typeView.setVisibility(View.GONE);
					}
					// show the paid date or hide the row if it is missing
					final TextView dateView = (TextView) pConvertView.findViewById(R.id.item_date);
					if (mData.get(position).getPaidAt() != null) {
						dateView.setText(sdf.format(mData.get(position).getPaidAt()));
					} else {
						pConvertView.setVisibility(View.GONE);
					}

					// Rows without a provider get no click listener, so they open no detail.
					if (mData.get(position).getServiceProvider() != null) {
						// there is a ThirdPartyServiceProvider provider - show a clickable item
						item.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View view) {
								GATracker.getInstance(getActivityContext().getApplicationContext())
										.trackButtonClick(getTrackScreenname(), "third_party_pay_details_clicked");

								// position is final and captured, so the click reports the payment
								// this row was built for.
								listener.onShowDetails(mData.get(position));
							}
						});
					}

					pConvertView.setTag(mData.get(position));
				}
			}

			return pConvertView;
		}
	}

}
