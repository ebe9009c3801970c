/*
 * Shows a single-choice list of six mail topics and, once one is picked, hands a plain-text send
 * intent to the system chooser, addressed to the hotline address passed in the launching intent's
 * extras. onCreate inflates the layout, reads that address and then calls initLayout, which wires
 * the continue button and fills the topic list. The onUpdateData override fetches the hotline mail
 * template from the backend and stores it in emailTemplate; the click handler uses it as the mail
 * body if it has arrived by then. checkedItem and emailTemplate are the state shared by the list
 * listener, the request callback and the click handler.
 */
package quadalia.myo2.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.help.EmailTopic;
import quadalia.myo2.app_datamodels.help.Service_Hotline;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.help.GetService_HotlineRequest;
import quadalia.myo2.common.GsonFactory;
import quadalia.myo2.logging.L;

import com.google.gson.Gson;

import extcontrols.ExtCheckedTextView;
import extcontrols.ExtLayoutList;

import java.util.ArrayList;
import java.util.List;

import subclasses.ExtButton;

public class EMailContactActivity extends BaseBackNavActivity {

    private static final String mTrackScreenName = "";
    /**
     * Extra key under which the launching intent passes the recipient address.
     */
    private static final String HOTLINE_EMAIL = "hotline_email";
    private String email;
    // contains the mail template retrieved from backend
    private Service_Hotline emailTemplate;
    /**
     * Topic last picked in the list; null until the first selection, which is why the continue
     * button starts disabled.
     */
    private EmailTopic checkedItem;
    private Gson gson;
    private ExtButton continueBtn;
    private View mMainLayout;
    private ExtLayoutList topicListLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater lf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = lf.inflate(R.layout.o2theme_helpcontact_email, null);
        setContentView(mMainLayout);

        topicListLayout = (ExtLayoutList) mMainLayout
                .findViewById(R.id.selection_list);

        // Without extras, email stays null and the send intent carries a null recipient.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            email = extras.getString(HOTLINE_EMAIL);
        }
        gson = GsonFactory.getGson();

        initLayout();
    }

    private void initLayout() {
        continueBtn = (ExtButton) mMainLayout.findViewById(R.id.continueButton);
        // Stays disabled until a topic is selected, so the click handler can read checkedItem
        // without a null check.
        continueBtn.setEnabled(false);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent emailIntent = new Intent(Intent.ACTION_SEND);

                emailIntent.setType("text/plain");
                // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
                // one-element array.
                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{email});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        checkedItem.getTopic());
                // the template may not have been loaded
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        emailTemplate != null ? emailTemplate.getContent() : null);
                // The chooser lets the user pick which app sends the mail; its title is empty.
                startActivity(Intent.createChooser(emailIntent, ""));

            }
        });
        initSelectionList();
    }

    private void initSelectionList() {

        topicListLayout.setDivider(R.layout.o2theme_list_divider);
        // With single selection each new pick replaces the previous one, and the listener below
        // simply overwrites checkedItem.
        topicListLayout.setSingleSelectable(true);

        // Topics come from string resources in a fixed order; the same list backs the adapter and
        // is indexed by the selection listener.
        final List<EmailTopic> categories = new ArrayList<EmailTopic>();
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic1), 1, false));
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic2), 2, false));
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic3), 3, false));
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic4), 4, false));
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic5), 5, false));
        categories.add(new EmailTopic(getResources().getString(
                R.string.Mail_Contact_topic6), 6, false));

        SelectionListAdapter adapter = new SelectionListAdapter(
                getActivityContext(),
                R.layout.o2theme_selection_list_select_item, categories);
        topicListLayout.setAdapter(adapter);

        topicListLayout
                .setOnItemSelectedListener(new ExtLayoutList.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(View view, int position) {
                        continueBtn.setEnabled(true);
                        // The position indexes categories directly, which works because the
                        // adapter was built from this same list in the same order.
                        checkedItem = categories.get(position);
                    }

                });
    }

    @Override
    public void onSubscriptionChanged() {

        super.onSubscriptionChanged();
        L.v("onSubscriptionChanged called");
    }

    @Override
    public void onUpdateData(boolean forceRefresh) {
        readData(forceRefresh);
    }

    /**
     * Results arrive through the anonymous callbacks below: onData stores the template, onFailure
     * reports the error and shows the main layout, and a cancelled request does nothing.
     */
    private void readData(boolean forceRefresh) {

        final GetService_HotlineRequest request = new GetService_HotlineRequest(
                getActivityContext(), true) {

            @Override
            public void onData(RequestResult result) {

                // Assigned before the failure check, so the model from the result is stored
                // whatever the outcome.
                emailTemplate = (Service_Hotline) result.getDataModel();
                if (result.isFailed()) {
                    GenericRequestFailedHandling(result);
                    // continue anyway
                }

            }

            @Override
            public void onFailure(RequestResult result) {
                GenericRequestFailedHandling(result);
                ShowLayout(mMainLayout, result.getWhat());
            }

            @Override
            public void onCancel() {
            }

        };
        // Starts the request; forceRefresh is passed through unchanged from onUpdateData.
        request.Execute(forceRefresh);

    }

    /**
     * Builds one row per topic by inflating the given layout and writing the topic text into its
     * checked text view.
     */
    private class SelectionListAdapter extends ArrayAdapter<EmailTopic> {

        int mLayoutResourceId;
        Context mContext;
        List<EmailTopic> mData = null;

        public SelectionListAdapter(Context context, int layoutResourceId,
                                    List<EmailTopic> data) {
            super(context, layoutResourceId, data);
            this.mLayoutResourceId = layoutResourceId;
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;

            // Only new rows are inflated and labelled; a recycled convertView is returned
            // unchanged.
            if (row == null) {

                if (mData != null && mData.get(position) != null) {
                    // The cast requires the adapter's context to be an Activity.
                    LayoutInflater inflater = ((Activity) mContext)
                            .getLayoutInflater();
                    // The parent supplies layout params, while attachToRoot is false because the
                    // returned row is attached by the caller.
                    row = inflater.inflate(mLayoutResourceId, parent, false);

                    ExtCheckedTextView text = (ExtCheckedTextView) row
                            .findViewById(R.id.checked_text);
                    if (text != null)
                        text.setText(mData.get(position).getTopic());

                }
            }

            return row;
        }

    }

}
