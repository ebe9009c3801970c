/*
 * Builds one tariff card view from a TariffDto, choosing the layout by ViewType and filling the
 * widgets all layouts share. The name is always set, while volumes, additional info and the
 * conditions section are hidden when the DTO has none; prices are delegated to
 * ContentDisplayUtils. The button records a tracking event under the given screen name and opens
 * the booking activity with the DTO as an extra, which relies on TariffDto being Serializable.
 * Conditions go into a collapsible section whose toggle view's selected state drives its
 * visibility.
 */
package quadalia.myo2.tariffs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.tariffpacks.TPBookNewTariffActivity;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import subclasses.ExtButton;

/**
 * Creates tariff view for the tariff ui: recommended/highlighted tariffs and current tariff details.
 */
public class TariffViewCreator {

    /**
     * Selects the layout in create; CURRENT_TARIFF and RECOMM_TARIFF_HIGHLIGHT also get
     * highlighted condition data.
     */
    public enum ViewType {
        RECOMM_TARIFF_NORMAL,
        RECOMM_TARIFF_HIGHLIGHT,
        CURRENT_TARIFF
    }

    public static View create(@NonNull final Context context, @Nullable final String trackScreenName,
                              @NonNull final TariffDto tariffDto, @NonNull final ViewType viewType) {
        Validate.notNull(tariffDto, "Must have tariffDto!");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        // inflate speciality tariff layouts
        switch (viewType) {
            case RECOMM_TARIFF_NORMAL:
                // With a null parent, the root's layout params are not applied until the caller
                // adds the view to a container.
                view = inflater.inflate(R.layout.o2theme_tariff_recomm_normal, null);
                break;
            case RECOMM_TARIFF_HIGHLIGHT:
                view = inflater.inflate(R.layout.o2theme_tariff_recomm_highlight, null);
                break;
            // Every layout must define the ids looked up below, since the widgets are used without
            // null checks.
            default: // CURRENT_TARIFF
                view = inflater.inflate(R.layout.o2theme_tariff_current, null);
                break;
        }

        // initialize common widgets
        final TextView tariff_name = (TextView) view.findViewById(R.id.tariff_name);
        TextView tariff_description_main = (TextView) view.findViewById(R.id.tariff_description_main);
        TextView tariff_description_sub = (TextView) view.findViewById(R.id.tariff_description_sub);
        final ExtButton tariff_button = (ExtButton) view.findViewById(R.id.tariff_button);
        final View tariff_details_layout = view.findViewById(R.id.tariff_details_holder);
        final View details_toggle_layout = view.findViewById(R.id.details_toggle_layout);
        final ViewGroup details_content = (ViewGroup) view.findViewById(R.id.details_content);

        // get values for substitution
        String tariffName = tariffDto.getTariffName();
        String displayVolumes = ContentDisplayUtils.makeDisplayVolumes(context, tariffDto.getVolumes());

        // mandatory: set the tariff name and volumes
        tariff_name.setText(tariffName);
        // An empty volumes text hides the main description instead of leaving a blank line.
        if (StringUtils.isNotEmpty(displayVolumes)) {
            tariff_description_main.setText(displayVolumes);
        } else {
            tariff_description_main.setVisibility(View.GONE);
        }

        // optional: set the tariff additional info
        if (tariffDto.hasAdditionalInfo()) {
            tariff_description_sub.setText(tariffDto.getAdditionalInfo());
        } else {
            tariff_description_sub.setVisibility(View.GONE);
        }

        // optional: set prices
        ContentDisplayUtils.setPriceValues(view, tariffDto);

        // tariff_button opens TPBookNewTariffActivity with tariffDto
        tariff_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trackScreenName may be null, as its annotation allows, and is passed on as is.
                GATracker.getInstance(context.getApplicationContext()).trackButtonClick(trackScreenName, "tariff_change");
                Intent intent = new Intent(context.getApplicationContext(), TPBookNewTariffActivity.class);
                // The receiving activity reads the DTO under the key "tariffdetails", so both
                // sides must use this same string.
                intent.putExtra("tariffdetails", tariffDto);
                context.startActivity(intent);
            }
        });

        // optional: if there are conditions make collapsable details section
        if (tariffDto.hasConditions()) {
            // Example: a RECOMM_TARIFF_NORMAL card gets false here, so its conditions are shown
            // without highlighting.
            boolean highlightData = viewType == ViewType.CURRENT_TARIFF ||
                                    viewType == ViewType.RECOMM_TARIFF_HIGHLIGHT;
            ContentDisplayUtils.makeDisplayConditions(details_content, tariffDto.getConditions(),
                                                      0, highlightData);
            details_toggle_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state is flipped first and visibility follows it, so the first
                    // tap on a collapsed section selects and expands it.
                    details_toggle_layout.setSelected(!details_toggle_layout.isSelected());
                    details_content.setVisibility(!details_toggle_layout.isSelected() ? View.GONE : View.VISIBLE);
                }
            });
            // The initial visibility follows the toggle's selected state from the layout,
            // collapsed when it is unselected.
            details_content.setVisibility(details_toggle_layout.isSelected() ? View.VISIBLE : View.GONE);
            tariff_details_layout.setVisibility(View.VISIBLE);
        } else {
            // Without conditions the whole details holder is hidden, and no toggle listener is
            // set.
            tariff_details_layout.setVisibility(View.GONE);
        }

        return view;
    }

}
