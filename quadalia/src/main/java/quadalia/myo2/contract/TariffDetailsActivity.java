/*
 * Shows the current tariff by filling a set of fragments from two sources: a summary object passed
 * in the launch intent, and, for postpaid mobile subscriptions only, a tariff-details model
 * fetched by a request. onCreate reads the summary and attaches the details and multicard
 * fragments. Each data update goes through ReadData, which either starts the request or renders at
 * once, and then calls updateLayout. updateLayout takes one of two branches depending on whether
 * mTariffDetails is set. Each branch builds a map from section title to row DTOs and attaches one
 * section fragment per map key.
 */
package quadalia.myo2.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.tariffs.CommonSectionsEntry;
import quadalia.myo2.app_datamodels.tariffs.RecordsEntry;
import quadalia.myo2.app_datamodels.tariffs.TariffDetails;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.BaseSubSelector;
import quadalia.myo2.app_requests._base.RequestResult;
import quadalia.myo2.app_requests.tariff.PostPaidTariffDetailsRequest;
import quadalia.myo2.login.LoginData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TariffDetailsActivity extends BaseBackNavActivity {
    /**
     * Intent extra key under which callers put the serializable CurrentTariffSummaryDto read in
     * onCreate.
     */
    public static String EXTRAS_CURRENT_TARIFF_SUMMARY_DTO = "EXTRAS_CURRENT_TARIFF_SUMMARY_DTO";

    private AppGlobalDataProvider mDataProvider;
    private View mMainLayout;

    private CurrentTariffDetailsFragment currentTariffDetailsFragment;
    private CurrentTariffMulticardFragment currentTariffMulticardFragment;

    /**
     * Comes only from the launch extras; stays null when there are none, yet updateLayout and the
     * generate methods dereference it without a check, so callers must supply the extra.
     */
    private CurrentTariffSummaryDto currentTariffSummaryDto;
    /**
     * Set only by the postpaid request callback; null selects the summary-only branch of
     * updateLayout.
     */
    private TariffDetails mTariffDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("show_current_tariff_info");

        mDataProvider = AppGlobalDataProvider.getInstance(this);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentTariffSummaryDto = (CurrentTariffSummaryDto) extras.getSerializable(EXTRAS_CURRENT_TARIFF_SUMMARY_DTO);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMainLayout = inflater.inflate(R.layout.o2theme_contract_tariff_details, null);
        // The data area starts hidden because nothing has been loaded yet when the content view is
        // set.
        mMainLayout.findViewById(R.id.data_layout).setVisibility(View.GONE);
        setContentView(mMainLayout);


        // Both fragments are attached here, before any onUpdateData call, because updateLayout
        // calls updateData on them directly.
        currentTariffDetailsFragment = (CurrentTariffDetailsFragment) attachFragment("CurrentTariffDetailsFrag", CurrentTariffDetailsFragment.class, R.id.current_tariff_container);
        currentTariffMulticardFragment = (CurrentTariffMulticardFragment) attachFragment("CurrentTariffMulticardFrag", CurrentTariffMulticardFragment.class, R.id.current_tariff_multicard_container);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the login check on every resume, not only on creation, and refreshes the
        // screen-view tracking.
        mDataProvider.CheckLogin(this);
        GATracker.getInstance(getApplicationContext()).trackScreenView(getTrackScreenname());
    }

    @Override
    public void onUpdateData(boolean invalidate) {
        // The invalidate flag is passed through unchanged to the request's Execute call.
        ReadData(invalidate);
    }

    private void ReadData(boolean invalidate) {
        // Business logins skip the request. updateLayout then renders from whatever mTariffDetails
        // holds, which is null unless a previous postpaid load set it.
        if (LoginData.getInstance(getActivityContext()).isLoginBusiness()) {
            updateLayout();
            ShowLayout(mMainLayout, 1);
            return;
        }

        if (BaseSubSelector.getInstance(getActivityContext()).isCurrentSubscriptionPostpaidMobile()) {

            // onData runs for both successful and failed results. The layout is updated first, and
            // generic failure handling runs afterwards, so data carried by a failed result is
            // still shown.
            PostPaidTariffDetailsRequest nrequest = new PostPaidTariffDetailsRequest(this, true) {
                @Override
                public void onData(RequestResult result) {
                    mTariffDetails = (TariffDetails) result.getDataModel();
                    if (mTariffDetails != null) {
                        updateLayout();
                        ShowLayout(mMainLayout, result.getWhat());
                    } else {
                        // With no data model the layout is shown with status 204 instead of the
                        // status carried by the result.
                        ShowLayout(mMainLayout, 204);
                    }
                    if (result.isFailed()) {
                        GenericRequestFailedHandling(result);
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFailure(RequestResult result) {
                    GenericRequestFailedHandling(result);
                }
            };
            nrequest.Execute(invalidate);
        } else {
            // Any other subscription type, such as non-mobile or prepaid, renders from the summary
            // alone, since mTariffDetails is not set on this path.
            updateLayout();
            ShowLayout(mMainLayout, 1);
        }
    }

    /**
     * Fills every fragment from the current state. With details present it uses price, details,
     * common sections and multicards; otherwise it uses the summary plus DSL address and VoIP
     * number sections, and the multicard area is always hidden.
     */
    private void updateLayout() {
        if (mTariffDetails != null) {
            // Assumes getTariffSection() is non-null whenever mTariffDetails is set.
            CurrentTariffDetailsDto currentTariffDetailsDto = new CurrentTariffDetailsDto(currentTariffSummaryDto, mTariffDetails.getTariffSection().getPrice(), mTariffDetails.getTariffSection().getDetails());
            currentTariffDetailsFragment.updateData(currentTariffDetailsDto);

            Map<String, List<CurrentTariffSectionDto>> currentTariffSectionDtosMap = generateTariffSectionsDto();
            if (!currentTariffSectionDtosMap.isEmpty()) {
                LinearLayout tariffSectionContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_section_container);
                if (tariffSectionContainer != null) {
                    tariffSectionContainer.setVisibility(View.VISIBLE);
                }
                // The index builds distinct fragment tags, so two map keys yield
                // CurrentTariffSectionFrag0 and CurrentTariffSectionFrag1. Iteration follows the
                // HashMap's key order, which is not tied to insertion order.
                int i = 0;
                for (String sectionName : currentTariffSectionDtosMap.keySet()) {
                    CurrentTariffSectionFragment currentTariffSectionFragment = (CurrentTariffSectionFragment) attachFragment("CurrentTariffSectionFrag" + i, CurrentTariffSectionFragment.class, R.id.current_tariff_section_container, true);
                    List<CurrentTariffSectionDto> currentTariffSectionDtos = currentTariffSectionDtosMap.get(sectionName);
                    currentTariffSectionFragment.updateData(sectionName, currentTariffSectionDtos);
                    i++;
                }
            } else {
                LinearLayout tariffSectionContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_section_container);
                if (tariffSectionContainer != null) {
                    tariffSectionContainer.setVisibility(View.GONE);
                }
            }

            // The multicard area is shown only when the model reports multicards and the SIM list
            // is non-empty. A flag with an empty list hides the area.
            if (mTariffDetails.hasMultiCards() && !mTariffDetails.getMulticardSection().getSimCards().isEmpty()) {
                LinearLayout tariffMultiCardContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_multicard_container);
                if (tariffMultiCardContainer != null) {
                    tariffMultiCardContainer.setVisibility(View.VISIBLE);
                }
                currentTariffMulticardFragment.updateData(mTariffDetails.getMulticardSection().getSimCards());
            } else {
                LinearLayout tariffMultiCardContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_multicard_container);
                if (tariffMultiCardContainer != null) {
                    tariffMultiCardContainer.setVisibility(View.GONE);
                }
            }
        } else {
            // The summary-only constructor is used because no price or details exist on this path.
            CurrentTariffDetailsDto currentTariffDetailsDto = new CurrentTariffDetailsDto(currentTariffSummaryDto);
            currentTariffDetailsFragment.updateData(currentTariffDetailsDto);

            LinearLayout tariffMultiCardContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_multicard_container);
            if (tariffMultiCardContainer != null) {
                tariffMultiCardContainer.setVisibility(View.GONE);
            }

            // Yields zero, one or two entries, depending on which of the DSL address and VoIP
            // numbers the summary reports.
            Map<String, List<CurrentTariffSectionDto>> currentTariffSectionDtosMap = generateDslTariffSectionsDto();
            if (!currentTariffSectionDtosMap.isEmpty()) {
                int i = 0;
                for (String sectionName : currentTariffSectionDtosMap.keySet()) {
                    CurrentTariffSectionFragment currentTariffSectionFragment = (CurrentTariffSectionFragment) attachFragment("CurrentTariffSectionFrag" + i, CurrentTariffSectionFragment.class, R.id.current_tariff_section_container, true);
                    List<CurrentTariffSectionDto> currentTariffSectionDtos = currentTariffSectionDtosMap.get(sectionName);
                    currentTariffSectionFragment.updateData(sectionName, currentTariffSectionDtos);
                    i++;
                }
            } else {
                LinearLayout tariffSectionContainer = (LinearLayout) mMainLayout.findViewById(R.id.current_tariff_section_container);
                if (tariffSectionContainer != null) {
                    tariffSectionContainer.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Generates data for DslTariffSectionsSection
     *
     * @return Map<String, List<CurrentTariffSectionDto>>
     */
    private Map<String, List<CurrentTariffSectionDto>> generateDslTariffSectionsDto() {

        // Keys are localized titles, so at most one entry exists per title.
        Map<String, List<CurrentTariffSectionDto>> tariffSectionsMap = new HashMap<>();


        if (currentTariffSummaryDto.hasDslAddress()) {
            CurrentTariffSectionDto dslAddress = getDslAddress();
            if (dslAddress != null) {
                // An immutable singleton list is acceptable here because nothing is appended to
                // this map's lists afterwards.
                tariffSectionsMap.put(getResources().getString(R.string.Cont_ItemTitleFixedNetAddress), Collections.singletonList(dslAddress));
            }
        }

        if (currentTariffSummaryDto.hasVoipPhoneNumbers()) {
            CurrentTariffSectionDto voipPhoneNumbers = getVoipPhoneNumbers();
            if (voipPhoneNumbers != null) {
                tariffSectionsMap.put(getResources().getString(R.string.Cont_ItemTitleFixedNetNumber), Collections.singletonList(voipPhoneNumbers));
            }
        }

        return tariffSectionsMap;
    }

    /**
     * Generates data for TariffSectionsSection
     *
     * @return Map<String, List<CurrentTariffSectionDto>>
     */
    private Map<String, List<CurrentTariffSectionDto>> generateTariffSectionsDto() {

        // Keys mix localized titles for the Genion rows with raw section-type strings from the
        // common sections. A common section whose type equals one of those titles is merged into
        // that title's list.
        Map<String, List<CurrentTariffSectionDto>> tariffSectionsMap = new HashMap<>();

        if (currentTariffSummaryDto.hasGenionFLN()) {
            CurrentTariffSectionDto genionHomeNumber = getGenionHomeNumber();
            if (genionHomeNumber != null) {
                // Wrapped in an ArrayList because addAll may later append common-section rows
                // under the same key; a singleton list would throw UnsupportedOperationException.
                tariffSectionsMap.put(getResources().getString(R.string.Cont_FixedLine_Number), new ArrayList<>(Collections.singletonList(genionHomeNumber)));
            }

        }


        if (currentTariffSummaryDto.hasHomeZoneAddress()) {
            CurrentTariffSectionDto genionHomeZone = getGenionHomeZone();
            if (genionHomeZone != null) {
                tariffSectionsMap.put(getResources().getString(R.string.Cont_FixedLine_NumberRange), new ArrayList<>(Collections.singletonList(genionHomeZone)));
            }
        }

        List<CommonSectionsEntry> commonSections = mTariffDetails.getCommonSections();
        // Sorts the model's own list in place by CommonSectionsEntry's natural ordering. This
        // order decides the row order inside a merged key, not the key order of the HashMap.
        Collections.sort(commonSections);

        for (CommonSectionsEntry commonSectionsEntry : commonSections) {
            List<CurrentTariffSectionDto> currentTariffSectionDtos = getCurrentTariffSectionDtos(commonSectionsEntry);
            // Entries sharing a section type are concatenated. For example, two entries of type X
            // with 2 and 3 records end up as one key X holding 5 DTOs. This addAll works because
            // every list in the map is an ArrayList.
            if (tariffSectionsMap.containsKey(commonSectionsEntry.getSectionType())) {
                tariffSectionsMap.get(commonSectionsEntry.getSectionType()).addAll(currentTariffSectionDtos);
            } else {
                tariffSectionsMap.put(commonSectionsEntry.getSectionType(), currentTariffSectionDtos);
            }
        }

        return tariffSectionsMap;
    }

    private List<CurrentTariffSectionDto> getCurrentTariffSectionDtos(CommonSectionsEntry commonSectionsEntry) {
        List<CurrentTariffSectionDto> currentTariffSections = new ArrayList<>();
        // One DTO per record. Each carries the section type as its name, plus the record's display
        // price, frontend name, duration, duration label and end time.
        for (RecordsEntry recordsEntry : commonSectionsEntry.getRecords()) {
            CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder builder = new CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder(this);
            builder.name(commonSectionsEntry.getSectionType())
                    .value(recordsEntry.getPriceForDisplay())
                    .subLine(recordsEntry.getFrontendName())
                    .duration(recordsEntry.getDuration())
                    .frontendDurationName(recordsEntry.getFrontendDurationName())
                    .endedAt(recordsEntry.getEndedAt());
            currentTariffSections.add(builder.build());
        }

        return currentTariffSections;
    }

    /**
     * Re-checks hasDslAddress so the method is correct on its own; it returns null when the
     * summary has no DSL address.
     */
    private CurrentTariffSectionDto getDslAddress() {

        CurrentTariffSectionDto result = null;

        if (currentTariffSummaryDto.hasDslAddress()) {
            CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder builder = new CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder(this);
            builder.subLine(currentTariffSummaryDto.getDslAddress());
            result = builder.build();
        }

        return result;
    }

    /**
     * Mirrors getDslAddress for VoIP numbers, returning null when the summary reports none.
     */
    private CurrentTariffSectionDto getVoipPhoneNumbers() {

        CurrentTariffSectionDto result = null;

        if (currentTariffSummaryDto.hasVoipPhoneNumbers()) {
            CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder builder = new CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder(this);
            builder.subLine(currentTariffSummaryDto.getVoipPhoneNumbers());
            result = builder.build();
        }

        return result;
    }

    /**
     * Builds a row carrying only the Genion fixed-line number, or null when the summary has none.
     */
    private CurrentTariffSectionDto getGenionHomeNumber() {

        CurrentTariffSectionDto result = null;

        if (currentTariffSummaryDto.hasGenionFLN()) {
            CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder builder = new CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder(this);
            builder.genionFLN(currentTariffSummaryDto.getGenionFLN());
            result = builder.build();
        }

        return result;
    }


    /**
     * Builds a row from the summary's home-zone address DTO, or null when no home-zone address is
     * reported.
     */
    private CurrentTariffSectionDto getGenionHomeZone() {

        CurrentTariffSectionDto result = null;

        if (currentTariffSummaryDto.hasHomeZoneAddress()) {
            CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder builder = new CurrentTariffSectionDto.CurrentTariffSectionDtoBuilder(this);
            builder.genionHomeZoneAddressDto(currentTariffSummaryDto.getHomeZoneAddressDto());
            result = builder.build();
        }

        return result;
    }

}
