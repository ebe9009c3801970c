/*
 * Shows call forwarding and the mailbox PIN entry for one subscription, using a
 * CallForwardingSettingsModel passed in the fragment arguments. Setup happens in two steps. First,
 * onCreateView inflates the layout and starts a subscription request. Then, only when that request
 * returns a subscription, initLayout looks up the views, paints the rows and attaches click
 * handlers. The forwarding rows open further screens through the host activity, which must
 * implement ContractCallSettingsFragmentCommunicator. The mailbox PIN row may first run
 * reauthentication and then continue through onActivityResult.
 */
package quadalia.myo2.contract.callSettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.contract.callSettings.CallForwardingSettingsModel;
import quadalia.myo2.app_datamodels.customer.ForbiddenUseCase;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.subscription.SubscriptionRequest;
import quadalia.myo2.login.ReauthActivity;
import quadalia.myo2.login.ReauthData;

import crouton.Crouton;
import crouton.CroutonBuilder;
import crouton.CroutonButton;
import crouton.CroutonButtonListener;
import crouton.CroutonState;

public class CallSettingsOverviewFragment extends BaseNavFragment {
	public static final String TAG = CallSettingsOverviewFragment.class
			.getSimpleName();
	/**
	 * Request code for the reauthentication flow. onActivityResult only continues for this code,
	 * and the mailbox click handler passes the same value 42 as a literal to StartReauth.
	 */
	public static final int REAUTH = 42;
	/**
	 * Host activity, set in onAttach. The click handlers and startPinPukFragment call
	 * onStartFragment on it, so it must be set before any row is tapped.
	 */
	private ContractCallSettingsFragmentCommunicator listener;
	/**
	 * Bundle key under which newInstance stores the serialized forwarding model and onCreate reads
	 * it back.
	 */
	private static final String SETTINGS = "forwarding_settings";
	/**
	 * Codes passed to listener.onStartFragment: DEFAULT from the unconditional row, CONDITIONAL
	 * from the conditional row and PIN from the mailbox PIN flow.
	 */
	private static final int DEFAULT = 4;
	private static final int CONDITIONAL = 5;
	private static final int PIN = 6;
	/**
	 * All these views are looked up in initLayout, so they stay null until the subscription
	 * request has returned a subscription.
	 */
	private LinearLayout redirect_always, redirect_always_folding,
			redirect_unreachable_folding, redirect_conditional,
			redirect_conditional_folding, redirect_busy_folding,
			redirect_not_answered_folding, mailbox_change_pin;
	/**
	 * Forwarding state read in onCreate. It stays null when newInstance got null, and then
	 * initLayout leaves both forwarding rows unclickable and skips all painting.
	 */
	private CallForwardingSettingsModel mCallForwardingSettingsModel;
	private TextView title_always, title_conditional, redirect_state_text_busy,
			redirect_state_busy, redirect_state_text_busy_header,
			redirect_state_text_not_answered,
			redirect_state_text_not_answered_header, redirect_state_not_answered,
			redirect_state_unreachable, redirect_state_text_unreachable,
			redirect_state_text_unreachable_header, redirect_state_text_always,
			redirect_state_always;
	private ImageView redirect_state_image_busy, redirect_state_image_not_answered,
			redirect_state_image_unreachable, redirect_state_image_always,
			link_conditional, link_always;
	private LinearLayout mTitleMessageHolder;
	/**
	 * Result of the subscription lookup for the mailbox PIN use case. Null means the PIN row is
	 * shown and clickable; any value hides the mailbox holder. It must be set before initLayout
	 * runs, which onData ensures by assigning it first.
	 */
	private ForbiddenUseCase mForbiddenUsecaseMailboxPin;
	/**
	 * Root view inflated in onCreateView. initLayout searches it for every child view, and the
	 * request callbacks pass it to ShowLayout.
	 */
	private View mainLayout;

	/**
	 * A null model produces no arguments at all, so onCreate finds no SETTINGS key and the model
	 * stays null.
	 */
	public static CallSettingsOverviewFragment newInstance(CallForwardingSettingsModel callForwardingSettingsModel) {
		CallSettingsOverviewFragment frag = new CallSettingsOverviewFragment();
		if(callForwardingSettingsModel!=null) {
			Bundle args = new Bundle();
			args.putSerializable(SETTINGS, callForwardingSettingsModel);
			frag.setArguments(args);
		}
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both checks are needed because arguments are absent when newInstance received a null
		// model.
		if (getArguments() != null && getArguments().containsKey(SETTINGS)) {
			mCallForwardingSettingsModel = (CallForwardingSettingsModel) getArguments()
					.getSerializable(SETTINGS);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. Views are not looked up here because initLayout depends on
		// the forbidden-use-case result, which arrives later through getForbiddenUseCase.
		mainLayout = inflater.inflate(
				R.layout.o2theme_call_settings_overview, null);
		// ShowLayout gets 0 now. Later, initLayout passes 1 and the request callbacks pass 3, -1
		// or -105.
		ShowLayout(mainLayout, 0);
		// Must come after mainLayout is assigned, because the request callbacks use that field.
		getForbiddenUseCase();
		return mainLayout;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast when the host does not implement the communicator, so later calls on listener
		// find it set.
		if (context instanceof ContractCallSettingsFragmentCommunicator) {
			listener = (ContractCallSettingsFragmentCommunicator) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement ContractCallSettingsFragmentCommunicator");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the title is set again whenever this fragment returns to the
		// foreground.
		getActivity().setTitle(
				getResources().getString(R.string.Cont_SIM_Call_Settings_Name));
	}

	/**
	 * Looks up all row views, paints them from the model and attaches click handlers, then calls
	 * ShowLayout with 1. It is called from onData, after mForbiddenUsecaseMailboxPin is known. The
	 * always and conditional rows each hold a folding_layout, and the conditional folding layout
	 * holds busy, not-answered and unreachable sections that reuse the same child ids, so each
	 * lookup is scoped to its own parent.
	 */
	private void initLayout() {
		redirect_always = (LinearLayout) mainLayout
				.findViewById(R.id.redirect_always);
		redirect_conditional = (LinearLayout) mainLayout
				.findViewById(R.id.redirect_conditional);
		// Both rows contain a view with id redirect_text, so the search starts from each row
		// rather than from mainLayout to get the right one.
		title_always = (TextView) redirect_always
				.findViewById(R.id.redirect_text);
		title_conditional = (TextView) redirect_conditional
				.findViewById(R.id.redirect_text);
		mTitleMessageHolder=(LinearLayout) mainLayout.findViewById(R.id.message_holder);
		redirect_always_folding = (LinearLayout) redirect_always
				.findViewById(R.id.folding_layout);
		redirect_conditional_folding = (LinearLayout) redirect_conditional
				.findViewById(R.id.folding_layout);
		redirect_state_text_always = (TextView) redirect_always_folding
				.findViewById(R.id.redirect_state_text);
		redirect_state_always = (TextView) redirect_always_folding
				.findViewById(R.id.redirect_state);
		redirect_state_image_always = (ImageView) redirect_always_folding
				.findViewById(R.id.redirect_state_image);
		redirect_busy_folding = (LinearLayout) redirect_conditional_folding
				.findViewById(R.id.folding_busy);
		redirect_not_answered_folding = (LinearLayout) redirect_conditional_folding
				.findViewById(R.id.folding_not_answered);
		redirect_unreachable_folding = (LinearLayout) redirect_conditional_folding
				.findViewById(R.id.folding_unreachable);
		redirect_state_text_busy_header = (TextView) redirect_busy_folding
				.findViewById(R.id.redirect_state_text_header);
		redirect_state_text_busy = (TextView) redirect_busy_folding
				.findViewById(R.id.redirect_state_text);
		redirect_state_busy = (TextView) redirect_busy_folding
				.findViewById(R.id.redirect_state);
		redirect_state_image_busy = (ImageView) redirect_busy_folding
				.findViewById(R.id.redirect_state_image);
		redirect_state_text_not_answered_header = (TextView) redirect_not_answered_folding
				.findViewById(R.id.redirect_state_text_header);
		redirect_state_text_not_answered = (TextView) redirect_not_answered_folding
				.findViewById(R.id.redirect_state_text);
		redirect_state_not_answered = (TextView) redirect_not_answered_folding
				.findViewById(R.id.redirect_state);
		redirect_state_image_not_answered = (ImageView) redirect_not_answered_folding
				.findViewById(R.id.redirect_state_image);
		redirect_state_text_unreachable_header = (TextView) redirect_unreachable_folding
				.findViewById(R.id.redirect_state_text_header);
		redirect_state_text_unreachable = (TextView) redirect_unreachable_folding
				.findViewById(R.id.redirect_state_text);
		redirect_state_unreachable = (TextView) redirect_unreachable_folding
				.findViewById(R.id.redirect_state);
		redirect_state_image_unreachable = (ImageView) redirect_unreachable_folding
				.findViewById(R.id.redirect_state_image);
		link_always = (ImageView) redirect_always
				.findViewById(R.id.link_image);
		link_conditional = (ImageView) redirect_conditional
				.findViewById(R.id.link_image);
		title_always.setText(R.string.Cont_SIM_Call_Settings_Redirect_Always_Title);
		title_conditional.setText(R.string.Cont_SIM_Call_Settings_Redirect_Conditional_Title);
		

		// The clickable flag set below is what configureLinks later reads to decide whether to
		// attach the PIN listener.
		View mailboxViewHolder = mainLayout.findViewById(R.id.call_settings_overview_mailbox_holder);
		mailbox_change_pin = (LinearLayout) mainLayout.findViewById(R.id.call_settings_overview_mailbox_change_pin);
		if(mForbiddenUsecaseMailboxPin == null) {
			// mailbox function is allowed, show the mailbox sublayout
			((TextView) mailbox_change_pin.findViewById(R.id.redirect_text)).setText(R.string.Cont_SIM_Call_Settings_Mailbox_Pin_Title);
			mailbox_change_pin.setClickable(true);
		} else {
			// mailbox is forbidden
			mailboxViewHolder.setVisibility(View.GONE);
			mailbox_change_pin.setClickable(false);
		}
		// forwarding can only be edited when no forwarding type is quiescent
		if (mCallForwardingSettingsModel == null) {
			// without a forwarding model the rows cannot show a state, so they stay inert
			redirect_always.setClickable(false);
			redirect_conditional.setClickable(false);
		} else if (!mCallForwardingSettingsModel.getAlways().isQuiescent()
				&& !mCallForwardingSettingsModel.getIfBusy().isQuiescent()
				&& !mCallForwardingSettingsModel.getIfNotAnswered().isQuiescent()
				&& !mCallForwardingSettingsModel.getIfUnreachable().isQuiescent()) {
			// Enabled path. Colors and clickability come first; then the two checkState methods
			// fill in texts and reveal folding sections. Example: if always and busy are both
			// active and nothing is quiescent, the always row gets the success color, but the
			// conditional section is not revealed, because checkStateConditional requires always
			// to be inactive.
			paintEnabledState();
			checkStateAlways();
			checkStateConditional();
		} else {
			// Disabled path, taken when at least one of the four options is quiescent, for example
			// only ifBusy. Rows are greyed out and made unclickable, no descriptive texts are
			// filled in, and a danger notice is shown.
			paintDisabledState();
			showCrouton();
		}
		// Must run after every clickable flag above is set, because it attaches listeners only to
		// clickable views. Attaching a View.OnClickListener also makes a view clickable, so the
		// checks must happen first.
		configureLinks();
		// Called last, so the root is switched only after every view has been populated.
		ShowLayout(mainLayout, 1);
	}

	/**
	 * Only reached with a non-null model, from initLayout. Greys out both row titles and link
	 * icons. For each active option, it greys the state text, the description and, for the
	 * conditional options, the header, and swaps the status icon for the inactive circle. Inactive
	 * options keep their inflated look.
	 */
	private void paintDisabledState() {
		redirect_always.setClickable(false);
		redirect_conditional.setClickable(false);
		title_always.setTextColor(ContextCompat.getColor(getActivityContext(),
				R.color.o2sg_brand_copy_secondary_50));
		title_conditional.setTextColor(ContextCompat.getColor(getActivityContext(),
				R.color.o2sg_brand_copy_secondary_50));
		link_always.setColorFilter(ContextCompat.getColor(getActivityContext(),
				R.color.o2sg_brand_copy_secondary_50));
		link_conditional.setColorFilter(ContextCompat.getColor(getActivityContext(),
				R.color.o2sg_brand_copy_secondary_50));
		if (mCallForwardingSettingsModel.getAlways().isActive()) {
			redirect_state_always.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
			redirect_state_image_always.setImageDrawable(ContextCompat.getDrawable(
					getActivityContext(),
					R.drawable.o2theme_redirect_state_inactive_circle));
			redirect_state_text_always.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
		}
		if (mCallForwardingSettingsModel.getIfBusy().isActive()) {
			redirect_state_text_busy_header.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
			redirect_state_busy.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
			redirect_state_image_busy.setImageDrawable(ContextCompat.getDrawable(
					getActivityContext(),
					R.drawable.o2theme_redirect_state_inactive_circle));
			redirect_state_text_busy.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
		}
		if (mCallForwardingSettingsModel.getIfNotAnswered().isActive()) {
			redirect_state_not_answered.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
			redirect_state_image_not_answered
					.setImageDrawable(
                        ContextCompat.getDrawable(getActivityContext(),
                        R.drawable.o2theme_redirect_state_inactive_circle));
			redirect_state_text_not_answered
					.setTextColor(
                        ContextCompat.getColor(getActivityContext(),
                        R.color.o2sg_brand_copy_secondary_50));
			redirect_state_text_not_answered_header
					.setTextColor(
                        ContextCompat.getColor(getActivityContext(),
                        R.color.o2sg_brand_copy_secondary_50));
		}
		if (mCallForwardingSettingsModel.getIfUnreachable().isActive()) {
			redirect_state_unreachable.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary_50));
			redirect_state_image_unreachable.setImageDrawable(ContextCompat
                    .getDrawable(
                            getActivityContext(),
                            R.drawable.o2theme_redirect_state_inactive_circle));
			redirect_state_text_unreachable
					.setTextColor(
                        ContextCompat.getColor(getActivityContext(),
                        R.color.o2sg_brand_copy_secondary_50));
			redirect_state_text_unreachable_header
					.setTextColor(
                        ContextCompat.getColor(getActivityContext(),
                        R.color.o2sg_brand_copy_secondary_50));
		}
	}

	/**
	 * Counterpart of paintDisabledState for when no option is quiescent. It makes both rows
	 * clickable. For each active option, it applies the success color to the state label, the
	 * active circle icon and the secondary copy color to the description. It also makes the
	 * conditional headers visible; their texts are filled in later by checkStateConditional.
	 */
	private void paintEnabledState() {
		if(redirect_always!=null){
			redirect_always.setClickable(true);
		}
		if(redirect_conditional!=null){
			redirect_conditional.setClickable(true);
		}
		if (mCallForwardingSettingsModel.getAlways().isActive()) {
			redirect_state_always.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_success));
			redirect_state_image_always.setImageDrawable(ContextCompat.getDrawable(
					getActivityContext(),
					R.drawable.o2theme_pack_state_active_circle));
			redirect_state_text_always.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary));
		}
		if (mCallForwardingSettingsModel.getIfBusy().isActive()) {
			redirect_state_text_busy_header.setVisibility(View.VISIBLE);
			redirect_state_text_busy_header.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary));
			redirect_state_busy.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_success));
			redirect_state_image_busy.setImageDrawable(ContextCompat.getDrawable(
					getActivityContext(),
					R.drawable.o2theme_pack_state_active_circle));
			redirect_state_text_busy.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_copy_secondary));
		}
		if (mCallForwardingSettingsModel.getIfNotAnswered().isActive()) {
			redirect_state_text_not_answered_header
					.setVisibility(View.VISIBLE);
			redirect_state_text_not_answered_header.setTextColor(ContextCompat
					.getColor(getActivityContext(),
							R.color.o2sg_brand_copy_secondary));
			redirect_state_not_answered.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_success));
			redirect_state_image_not_answered.setImageDrawable(ContextCompat
					.getDrawable(getActivityContext(),
							R.drawable.o2theme_pack_state_active_circle));
			redirect_state_text_not_answered
					.setTextColor(ContextCompat.getColor(getActivityContext(),
							R.color.o2sg_brand_copy_secondary));
		}
		if (mCallForwardingSettingsModel.getIfUnreachable().isActive()) {
			redirect_state_text_unreachable_header
					.setVisibility(View.VISIBLE);
			redirect_state_text_unreachable_header.setTextColor(ContextCompat
					.getColor(getActivityContext(),
							R.color.o2sg_brand_copy_secondary));
			redirect_state_unreachable.setTextColor(ContextCompat.getColor(
					getActivityContext(), R.color.o2sg_brand_success));
			redirect_state_image_unreachable.setImageDrawable(ContextCompat
					.getDrawable(getActivityContext(),
							R.drawable.o2theme_pack_state_active_circle));
			redirect_state_text_unreachable
					.setTextColor(ContextCompat.getColor(getActivityContext(),
							R.color.o2sg_brand_copy_secondary));
		}
	}

	/**
	 * Attaches handlers only to rows that initLayout marked clickable, so greyed or hidden rows
	 * stay inert. Each forwarding handler logs a click with GATracker before asking the listener
	 * to open the matching screen.
	 */
	private void configureLinks() {
		if(redirect_always.isClickable()){
		redirect_always.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATracker.getInstance(getActivityContext())
								.trackButtonClick(
										getTrackScreenname(),
										"forwarding_to_mailbox_or_number_clicked");
						listener.onStartFragment(DEFAULT);
					}
				});
		}
		if(redirect_conditional.isClickable()){
		redirect_conditional.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATracker.getInstance(getActivityContext())
								.trackButtonClick(
										getTrackScreenname(),
										"conditional_forwarding_clicked");
						listener.onStartFragment(CONDITIONAL);
					}
				});
		}
		if (mailbox_change_pin.isClickable()) {
			mailbox_change_pin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reauthentication starts only when the stored reauth data has expired;
					// otherwise the PIN screen opens at once. After reauthentication,
					// onActivityResult continues the flow.
					ReauthData reauthData = ReauthData.getInstance(getActivityContext());
					if(reauthData.isReauthExpired()){
						// 42 equals REAUTH, the code onActivityResult compares against.
						StartReauth(42);
					} else {
						startPinPukFragment();
					}
				}
			});
		}
	}

	/**
	 * Fills the unconditional row only when that option is active. A phone number takes precedence
	 * over the mailbox: an option reporting both shows the number in the placeholder format, and
	 * with neither the description keeps its layout text. The state label is set to the active
	 * text in every active case.
	 */
	private void checkStateAlways() {
		if (mCallForwardingSettingsModel.getAlways().isActive()) {
			redirect_always_folding.setVisibility(View.VISIBLE);
			if (mCallForwardingSettingsModel.getAlways().hasNumber()) {
				redirect_state_text_always.setText(String.format(
						getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Always_Phone_Placeholder),
						mCallForwardingSettingsModel.getAlways()
								.getPhoneNumber()
								.getNumberWithoutCountryCode()));
			} else if (mCallForwardingSettingsModel.getAlways().isMailbox()) {
				redirect_state_text_always
						.setText(getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Mailbox_Placeholder));
			}
			redirect_state_always.setText(getResources().getString(R.string.Roaming_PackStateActive));
		}

	}

	/**
	 * Reveals the conditional section only when unconditional forwarding is off and at least one
	 * of busy, not answered or unreachable is active. Example: with always inactive, busy active
	 * and the other two inactive, the section is shown with only the busy subsection, and the
	 * other two are set to GONE. Each active subsection gets its header, its description and the
	 * active state label.
	 */
	private void checkStateConditional() {
		if (!mCallForwardingSettingsModel.getAlways().isActive()
				&& (mCallForwardingSettingsModel.getIfBusy().isActive()
						|| mCallForwardingSettingsModel.getIfNotAnswered()
								.isActive() || mCallForwardingSettingsModel
						.getIfUnreachable().isActive())) {
			redirect_conditional_folding.setVisibility(View.VISIBLE);
			if (mCallForwardingSettingsModel.getIfBusy().isActive()) {
				redirect_busy_folding.setVisibility(View.VISIBLE);
				redirect_state_text_busy_header
						.setText(getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Busy_Header));
				if (mCallForwardingSettingsModel.getIfBusy().hasNumber()) {
					redirect_state_text_busy.setText(String.format(
							getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_Number_Placeholder),
							mCallForwardingSettingsModel.getIfBusy()
									.getPhoneNumber()
									.getNumberWithoutCountryCode()));
				} else if (mCallForwardingSettingsModel.getIfBusy()
						.isMailbox()) {
					redirect_state_text_busy.setText(getResources().getString(
							R.string.Cont_SIM_Call_Settings_Redirect_Mailbox));
				}
				redirect_state_busy.setText(getResources().getString(
						R.string.Roaming_PackStateActive));
			} else {
				redirect_busy_folding.setVisibility(View.GONE);
			}
			if (mCallForwardingSettingsModel.getIfNotAnswered().isActive()) {
				redirect_not_answered_folding.setVisibility(View.VISIBLE);
				redirect_state_text_not_answered_header
						.setText(getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_NotAnswered_Header));
				// For not answered the order is number, then wait period, then mailbox. An option
				// without a number but with a wait period shows the seconds text formatted with
				// getWaitPeriod, even if it is also a mailbox.
				if (mCallForwardingSettingsModel.getIfNotAnswered()
						.hasNumber()) {
					redirect_state_text_not_answered.setText(String.format(
							getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_Number_Placeholder),
							mCallForwardingSettingsModel.getIfNotAnswered()
									.getPhoneNumber().getNumberWithoutCountryCode()));
				} else if (mCallForwardingSettingsModel.getIfNotAnswered()
						.hasWaitPeriod()) {
					redirect_state_text_not_answered.setText(String.format(
							getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_Mailbox_Seconds),
							mCallForwardingSettingsModel.getIfNotAnswered().getWaitPeriod()));
				} else if (mCallForwardingSettingsModel.getIfNotAnswered()
						.isMailbox()) {
					redirect_state_text_not_answered.setText(getResources()
							.getString(
									R.string.Cont_SIM_Call_Settings_Redirect_Mailbox));
				}
				redirect_state_not_answered.setText(getResources().getString(
						R.string.Roaming_PackStateActive));
			} else {
				redirect_not_answered_folding.setVisibility(View.GONE);
			}
			if (mCallForwardingSettingsModel.getIfUnreachable().isActive()) {
				redirect_unreachable_folding.setVisibility(View.VISIBLE);
				redirect_state_text_unreachable_header
						.setText(getResources()
								.getString(
										R.string.Cont_SIM_Call_Settings_Redirect_Unreachable_Header));
				// Unlike not answered, unreachable has no wait-period case, only number before
				// mailbox.
				if (mCallForwardingSettingsModel.getIfUnreachable()
						.hasNumber()) {
					redirect_state_text_unreachable.setText(String.format(
							getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_Number_Placeholder),
							mCallForwardingSettingsModel.getIfUnreachable()
									.getPhoneNumber().getNumberWithoutCountryCode()));
				} else if (mCallForwardingSettingsModel.getIfUnreachable()
						.isMailbox()) {
					redirect_state_text_unreachable
							.setText(getResources()
									.getString(
											R.string.Cont_SIM_Call_Settings_Redirect_Mailbox));
				}
				redirect_state_unreachable.setText(getResources().getString(
						R.string.Roaming_PackStateActive));
			} else {
				redirect_unreachable_folding.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Called only from the disabled path of initLayout. Builds a dismissible danger alert with an
	 * info text and a link-style button that opens a web page through LaunchBrowser. The alert is
	 * then shown through showDelayed rather than at once.
	 */
	private void showCrouton() {
		CroutonBuilder croutonBuilder = Crouton.with(this)
				.forAlert().asDismissible()
				.setText(getString(R.string.Cont_SIM_Call_Settings_Call_Blocked_Info_Text)).asLayoutChild()
				.withState(CroutonState.DANGER);

		CroutonButton button = Crouton.with(this).forButton()
				.setText(getString(R.string.Cont_SIM_Call_Settings_Call_Blocked_Info_Button))
				.listenWith(new CroutonButtonListener() {
					@Override
					public void onClick() {
						String url = "https://www.carrier.example/ecare/?contentId=simkarten/teilsperren";
						LaunchBrowser(url, null);
					}
				}).asButtonLink().build();

		croutonBuilder.addButton(button);
		croutonBuilder.showDelayed(this, 1000);
	}

	/**
	 * Fetches the subscription to learn whether the mailbox PIN use case is forbidden. The whole
	 * layout is built only from the data callback, once a subscription arrives.
	 */
	private void getForbiddenUseCase() {
		SubscriptionRequest subRequest = new SubscriptionRequest(getActivityContext(), true) {

			@Override
			protected void onData(RequestResult result) {
				// A null subscription skips initLayout entirely, so no rows are painted and no
				// handlers are attached.
				Subscription subscription = (Subscription) result.getDataModel();
				if (subscription != null) {
					mForbiddenUsecaseMailboxPin = subscription.getForbiddenUseCase(ForbiddenUseCaseEnum.SUBSCRIPTION_MAILBOX_PIN);
					initLayout();
				}

				// Checked after the data branch, so a result that carries a subscription but is
				// flagged failed still builds the layout, and ShowLayout with 3 then replaces the
				// 1 set by initLayout.
				if (result.isFailed()) {
					GenericRequestFailedHandling(result);
					ShowLayout(mainLayout, 3);
				}
			}

			@Override
			protected void onFailure(RequestResult result) {
				// Failure and cancel both leave the views unbuilt and only update ShowLayout, with
				// -1 and -105 respectively.
				GenericRequestFailedHandling(result);
				ShowLayout(mainLayout, -1);
			}

			@Override
			protected void onCancel() {
				ShowLayout(mainLayout, -105);
			}
		};
		subRequest.Execute(false);
	}

	/**
	 * Shared by the click handler and onActivityResult, so both paths log the same event before
	 * opening the PIN screen.
	 */
	private void startPinPukFragment(){
		GATracker.getInstance(getActivityContext())
				.trackButtonClick(getTrackScreenname(), "mailbox_change_secret_clicked");
		listener.onStartFragment(PIN);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Continues the PIN flow only for the REAUTH request when it reports RESULT_REAUTH_DONE.
		// Expiry is checked again, so the PIN screen does not open if the reauth data still counts
		// as expired.
		if(requestCode == REAUTH && resultCode == ReauthActivity.RESULT_REAUTH_DONE) {
			ReauthData reauthData = ReauthData.getInstance(getActivityContext());
			if(!reauthData.isReauthExpired()){
				startPinPukFragment();
			}
		}
	}
}
