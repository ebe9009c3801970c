package quadalia.myo2.contract.thirdParty;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.thirdParty.ServicesEntry;

/*
 * A creator class to inflate and display a single service
 */
class ServiceViewCreator {
    /**
     * Builds one row for a service. With a null service the views keep their layout text and
     * images, and the click listener is still set.
     */
    public static View create(final Context context, final ServicesEntry service) {
        // Inflate the item layout from XML
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.o2theme_third_party_item,null);
        TextView service_name = view.findViewById(R.id.service_name);
        ImageView service_state_image = view.findViewById(R.id.service_state_image);
        TextView service_state = view.findViewById(R.id.service_state);

        // An unbarred service shows the enabled text, success color and active icon; a barred one
        // shows the disabled set.
        if (service != null) {
            /*
             * Set service name text
             */
            if (service_name != null) {
                service_name.setText(service.getServiceType().getValue());
            }
            /*
             * Set the state text, its color and the image corresponding to its state
             */
            if (!service.isBarred()) {
                service_state.setText(R.string.Cont_SIM_Third_Party_Detail_Enabled);
                service_state.setTextColor(ContextCompat.getColor(context,R.color.o2sg_brand_success));
                service_state_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o2theme_pack_state_active_circle));
            } else {
                service_state.setText(R.string.Cont_SIM_Third_Party_Detail_Disabled);
                service_state.setTextColor(ContextCompat.getColor(context,R.color.o2sg_brand_danger));
                service_state_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.o2theme_third_party_state_barred_circle));
            }
        }
        /*
         * Set onClickListener on the item.
         * Needs a casting of the context object
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is the one passed to create, so create must be given a
                // ContractThirdPartyActivity or this cast fails on click.
                ContractThirdPartyActivity activity = (ContractThirdPartyActivity) v.getContext();
                activity.showDetailView(service);
            }
        };
        view.setOnClickListener(clickListener);
        /*
         * return the fully constructed view, to show the service
         */
        return view;
    }
}
