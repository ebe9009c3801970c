/*
 * Shows the SIM cards passed to newInstance as a list of rows with a number, ICCID, label, PIN and
 * PUK, plus a help link when an FAQ entry exists. newInstance stores the list in the argument
 * bundle under SC_DATA, and onCreate reads it back. onCreateView then inflates the layout, fills
 * the ExtLayoutList through ItemAdapter and wires up the help link. A click on that link clears
 * the host activity's back stack, logs the click through GATracker and opens FAQViewerActivity.
 * The host must implement PinPukCommunicator.
 */
package quadalia.myo2.contract.pinPukView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.pinPukView.SimcardModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.help.FAQKeyFactory;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.help.FAQViewerActivity;

import extcontrols.ExtLayoutList;

import java.io.Serializable;
import java.util.List;

public class PinPukOverviewFragment extends BaseNavFragment{
    /**
     * Tag under which the activity adds this fragment.
     */
    public static final String TAG = PinPukOverviewFragment.class.getSimpleName();
    public static final String SC_DATA = "sd_data";

    protected LayoutInflater inflater;
    private View mainLayout;
    private PinPukCommunicator listener;
    /**
     * Read from the arguments in onCreate; it must not be null, since fillList calls isEmpty on
     * it.
     */
    private List<SimcardModel> simCardArray;

    /**
     * Lifecycle METHODS
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen name reported in onResume and also sent with the help-click event.
        setTrackScreenname("pin_puk_see");
        inflater = (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reads back the list stored by newInstance; the cast is unchecked.
        simCardArray = (List<SimcardModel>) getArguments().getSerializable(SC_DATA);
    }

    /**
     * Creates the layout.
     *  @param inflater           the layout inflater
     * @param container          the view group
     * @param savedInstanceState the saved instance state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainLayout must be set before initLayout and initFAQLink run, since both search it.
        mainLayout = inflater.inflate(R.layout.o2theme_pin_puk_overview, null);
        initLayout();
        initFAQLink();
        return mainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view only when the base class reports the fragment as active.
        if (isActive()) {
            GATracker.getInstance(getActivityContext().getApplicationContext()).trackScreenView(getTrackScreenname());
        }
    }

    /**
     * On attach to parent activity reference will be hold by listener object
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement PinPukCommunicator throws, so the fragment
        // cannot run without such a host.
        if (context instanceof PinPukCommunicator) {
            listener = (PinPukCommunicator) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PinPukCommunicator");
        }
    }

    /**
     *  Method which handles card structure overview and fill screen with data
     */
    private void initLayout() {
        fillList(simCardArray);
    }


    /**
     * Creates FAQ link
     */
    private void initFAQLink() {
        // init help text
        View PIN_PUK_FAQ_management = mainLayout.findViewById(R.id.PIN_PUK_FAQ_management);
        TextView management_link = (TextView) PIN_PUK_FAQ_management.findViewById(R.id.linkText);

        String faqKey = FAQKeyFactory.constructFAQKey(FAQType.PIN_PUK, false, getContext());
        String cms = CMSResourceHelper.getInstance(getContext()).GetCMSResource(faqKey);

        // A missing CMS entry for the FAQ key hides the whole help block; if the entry exists but
        // the block has no linkText view, the block stays visible with no text and no click
        // handling.
        if (cms == null)
            PIN_PUK_FAQ_management.setVisibility(View.GONE);
        else if (management_link != null) {
            management_link.setText(R.string.PIN_PUK_VIEW_FAQ);
            management_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host must be a PinPukActivity; every back-stack entry, this overview
                    // included, is popped before the FAQ screen starts.
                    PinPukActivity pinPukActivity = (PinPukActivity) getActivity();
                    pinPukActivity.clearBackStack();
                    GATracker.getInstance(getActivityContext().getApplicationContext()).trackButtonClick(getTrackScreenname(), "pin_puk_help_clicked");
                    Intent intent = new Intent(getActivity().getApplicationContext(), FAQViewerActivity.class);
                    // The FAQ type travels under the extra key faqType.
                    intent.putExtra("faqType", FAQType.PIN_PUK);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Get data and fill list
     */
    private void fillList(List<SimcardModel> itemList) {
        ItemAdapter adapter;
        // An empty list leaves the list view as inflated, with no rows.
        if (itemList.isEmpty())
            return;
        ExtLayoutList simcardlist = (ExtLayoutList) mainLayout.findViewById(R.id.extended_simcard_viewer_select_list);
        // Clears rows left from an earlier fill so they are not shown twice.
        if (simcardlist.getChildCount() > 0) {
            simcardlist.removeAllViews();
        }
        simcardlist.setDivider(R.layout.o2theme_list_divider);
        simcardlist.setDividerOnLastItem();
        simcardlist.setSingleSelectable(true);
        int layoutId = R.layout.o2theme_pin_puk_item;
        adapter = new ItemAdapter(getActivityContext(), layoutId, itemList);
        simcardlist.setAdapter(adapter);
    }

    /**
     * Adapter for list entries.
     */
    private class ItemAdapter extends ArrayAdapter<SimcardModel> {
        private Context mContext;
        private int mLayoutResourceId;
        private List<SimcardModel> mData = null;

        /**
         * The context must be an Activity, because getView casts it to get a layout inflater.
         */
        private ItemAdapter(Context context, int layoutResourceId, List<SimcardModel> data) {
            super(context, layoutResourceId, data);
            mContext = context;
            mLayoutResourceId = layoutResourceId;
            mData = data;
        }

        /**
         * Affects only rows inflated after the call.
         */
        public void setmLayoutResourceId(int mLayoutResourceId) {
            this.mLayoutResourceId = mLayoutResourceId;
        }

        @Nullable
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is returned as it is, so only newly inflated rows are bound;
            // if the data list or the item at this position is null, the method returns null.
            View row = convertView;
            if (row == null) {
                if (mData != null) {
                    if (mData.get(position) != null) {
                        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                        row = inflater.inflate(mLayoutResourceId, parent, false);
                        SimcardModel item = mData.get(position);
                        TextView tv = (TextView) row.findViewById(R.id.SIM_HEADER_TV);
                        // Rows are numbered from 1: position 0 fills the header string with 1.
                        tv.setText(String.format(getResources().getString(R.string.PIN_PUK_VIEW_SIM_Header), position + 1));

                        // ICCID
                        tv = (TextView) row.findViewById(R.id.SIM_ID_TV);
                        if (item.getIccid() != null) {
                            tv.setText(item.getIccid());
                        } else {
                            // Without an ICCID, both the value and the shared SIM_Name_TV view are
                            // hidden.
                            row.findViewById(R.id.SIM_Name_TV).setVisibility(View.GONE);
                            tv.setVisibility(View.GONE);
                        }

                        // label
                        tv = (TextView) row.findViewById(R.id.SIM_Label_TV);
                        // A null or empty label hides its value and the same SIM_Name_TV view, so
                        // that view shows only when both an ICCID and a label are present.
                        if (item.getLabel() != null && !item.getLabel().isEmpty()) {
                            tv.setText(item.getLabel());
                        } else {
                            row.findViewById(R.id.SIM_Name_TV).setVisibility(View.GONE);
                            tv.setVisibility(View.GONE);
                        }

                        // PIN
                        tv = (TextView) row.findViewById(R.id.SIM_PIN_TV);
                        if (item.getPin1() != null) {
                            tv.setText(item.getPin1());
                        } else {
                            // Without a PIN, its caption and value are hidden; the PUK below
                            // follows the same rule.
                            row.findViewById(R.id.SIM_PIN_Name_TV).setVisibility(View.GONE);
                            row.findViewById(R.id.SIM_PIN_TV).setVisibility(View.GONE);
                        }

                        // PUK
                        tv = (TextView) row.findViewById(R.id.SIM_PUK_TV);
                        if (item.getPuk1() != null) {
                            tv.setText(item.getPuk1());
                        } else {
                            row.findViewById(R.id.SIM_PUK_Name_TV).setVisibility(View.GONE);
                            tv.setVisibility(View.GONE);
                        }

                        // The row carries its SimcardModel as its tag.
                        row.setTag(item);
                    }
                }
            }
            return row;
        }
    }

    /**
     * Builds the fragment with the SIM list in its arguments; the list must also implement
     * Serializable.
     */
    public static PinPukOverviewFragment newInstance(List<SimcardModel> scArray) {
        PinPukOverviewFragment frag = new PinPukOverviewFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        // Putting the list after setArguments still reaches the fragment, since the fragment holds
        // this same Bundle; a list that is not Serializable fails the cast here.
        args.putSerializable(SC_DATA, (Serializable) scArray);
        return frag;
    }
}
