/*
 * Builds the card for one booked pack from a PackDto. create fills in the name, volumes, extra
 * info and prices, hiding each text row that has nothing to show, then picks a state badge and
 * wires the details button. Data-snack packs get a default name and a "+ " volume prefix. Packs
 * whose family is the data-snack family open DataSnackDetailsActivity, and all others open
 * PackDetailsActivity. Both click paths record a tracking event and then pass the DTO as an intent
 * extra.
 */
package quadalia.myo2.packs;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.subscription.PackFamily;
import quadalia.myo2.app_datamodels.subscription.PackType;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_utils.ContentDisplayUtils;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.Validate;

import java.text.SimpleDateFormat;

import subclasses.ExtButton;

public class PackViewCreator
{
    /**
     * trackScreenName may be null; it is only forwarded to the tracker when the card is clicked.
     */
    public static View create( @NonNull final Context context, @Nullable final String trackScreenName, @NonNull final PackDto packDto )
    {
        Validate.notNull( packDto, "Must have packDto!" );

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate( R.layout.o2theme_pack_booked, null );

        TextView pack_name = (TextView) view.findViewById( R.id.pack_name );
        TextView pack_description_main = (TextView) view.findViewById( R.id.pack_description_main );
        TextView pack_description_sub = (TextView) view.findViewById( R.id.pack_description_sub );
        ImageView pack_state_image = (ImageView) view.findViewById( R.id.pack_state_image );
        TextView pack_state= (TextView) view.findViewById( R.id.pack_state );
        ExtButton pack_button= (ExtButton) view.findViewById( R.id.pack_button );

        String name = packDto.getPackName();
        String volumes = ContentDisplayUtils.makeDisplayVolumes( context, packDto.getVolumes() );
        if( packDto.getPackType() == PackType.DATA_SNACK )
        {
            // The default name applies only to data snacks; other packs with an empty name have
            // their name row hidden below.
            if( StringUtils.isEmpty( name ) )
            {
                name = context.getResources().getString( R.string.DataSnack_DefaultPackName );
            }
            // If the formatted volumes are X, a data snack shows "+ X". Because the prefix is
            // added even when X is empty, a data snack's description row is never hidden by the
            // check below.
            volumes = "+ " + volumes;
        }

        if( StringUtils.isNotEmpty( name ) )
        {
            pack_name.setText( name );
        }
        else
        {
            // GONE is used here so the row leaves no blank gap in the card.
            pack_name.setVisibility( View.GONE );
        }
        if( StringUtils.isNotEmpty( volumes ) )
        {
            pack_description_main.setText( volumes );
        }
        else
        {
            pack_description_main.setVisibility( View.GONE );
        }

        if( packDto.hasAdditionalInfo() == true )
        {
            pack_description_sub.setText( packDto.getAdditionalInfo() );
        }
        else
        {
            pack_description_sub.setVisibility( View.GONE );
        }

        // The helper receives the whole card and the DTO, and sets the price fields inside it
        // itself.
        ContentDisplayUtils.setPriceValues( view, packDto );

        // The date pattern comes from resources. The same formatter serves both the deactivation
        // and the activation date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( context.getResources().getString( R.string.Generic_DateFormatZeroLead ) );
        // The checks run in order, and the first true flag decides: active, then deactivation,
        // activation and grace. Deactivation and grace use the inactive circle and the warning
        // colour; active and activation use the active circle and the success colour. With no flag
        // set, the icon and text are both hidden.
        if( packDto.isActive() )
        {
            pack_state_image.setImageDrawable( ContextCompat.getDrawable( context, R.drawable.o2theme_pack_state_active_circle ) );
            pack_state.setText( context.getResources().getString( R.string.TariffPacks_PackStateActive ) );
            pack_state.setTextColor( ContextCompat.getColor( context, R.color.o2sg_brand_success ) );
        }
        else if( packDto.isInDeactivation() )
        {
            pack_state_image.setImageDrawable( ContextCompat.getDrawable( context, R.drawable.o2theme_pack_state_inactive_circle ) );
            String packState = context.getResources().getString( R.string.TariffPacks_PackStateDeactivation );
            if( packDto.getDeactivationDate() != null )
            {
                String packStateChangeAt = context.getResources().getString( R.string.TariffPacks_PackStateDate );
                // The date template's $DATE$ token is replaced with the formatted date. For state
                // text S and template T, the label becomes S, a space, then T with the date filled
                // in; without a date only S is shown.
                packStateChangeAt = packStateChangeAt.replace( "$DATE$", simpleDateFormat.format( packDto.getDeactivationDate() ));
                packState = packState + " " + packStateChangeAt;
            }
            pack_state.setText( packState );
            pack_state.setTextColor( ContextCompat.getColor( context, R.color.o2sg_brand_warning ) );
        }
        else if( packDto.isInActivation() )
        {
            pack_state_image.setImageDrawable( ContextCompat.getDrawable( context, R.drawable.o2theme_pack_state_active_circle ) );
            String packState = context.getResources().getString( R.string.TariffPacks_PackStateActivation );
            if( packDto.getActivationDate() != null )
            {
                String packStateChangeAt = context.getResources().getString( R.string.TariffPacks_PackStateDate );
                packStateChangeAt = packStateChangeAt.replace( "$DATE$", simpleDateFormat.format( packDto.getActivationDate() ));
                packState = packState + " " + packStateChangeAt;
            }
            pack_state.setText( packState );
            pack_state.setTextColor( ContextCompat.getColor( context, R.color.o2sg_brand_success ) );
        }
        else if( packDto.isGrace() )
        {
            pack_state_image.setImageDrawable( ContextCompat.getDrawable( context, R.drawable.o2theme_pack_state_inactive_circle ) );
            pack_state.setText( context.getResources().getString( R.string.TariffPacks_PackStateGrace ) );
            pack_state.setTextColor( ContextCompat.getColor( context, R.color.o2sg_brand_warning ) );
        }
        else
        {
            pack_state_image.setVisibility( View.GONE );
            pack_state.setVisibility( View.GONE );
        }

        // Enable / Disable button and add eventlistener if button is enabled
        if( packDto.hasConditions() || packDto.canUnsubscribe() )
        {
            // The button appears only when the pack has conditions or can be unsubscribed; the
            // pack family then chooses which details screen it opens.
            if( packDto.getPackFamily() == PackFamily.FAMILY_DATA_DATASNACK )
            {
                // Snack pack
                View.OnClickListener clickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        GATracker.getInstance( context.getApplicationContext() ).trackButtonClick( trackScreenName, "show_datasnac_pack_info" );

                        Intent intent = new Intent( context.getApplicationContext(), DataSnackDetailsActivity.class );
                        // Each branch uses a different extra key, so each target screen must read
                        // the key used for it.
                        intent.putExtra( "EXTRAS_DATA_SNACK_PACK_DTO", packDto );
                        context.startActivity( intent );
                    }
                };

                pack_button.setOnClickListener( clickListener );
                // The same listener is set on the whole card, so tapping anywhere on it opens the
                // details, not only the button.
                view.setOnClickListener( clickListener );
                pack_button.setVisibility( View.VISIBLE );
            }
            else
            {
                // Regular pack
                View.OnClickListener clickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        GATracker.getInstance( context.getApplicationContext() ).trackButtonClick( trackScreenName, "show_booked_pack_info" );

                        Intent intent = new Intent( context.getApplicationContext(), PackDetailsActivity.class );
                        intent.putExtra( "EXTRAS_PACK_DTO", packDto );
                        context.startActivity( intent );
                    }
                };

                pack_button.setOnClickListener( clickListener );
                view.setOnClickListener( clickListener );
                pack_button.setVisibility( View.VISIBLE );
            }
        }
        else
        {
            // INVISIBLE keeps the button's space, so the card layout stays the same size whether
            // or not details are offered; the card itself gets no click listener.
            pack_button.setVisibility( View.INVISIBLE );
        }

        return view;
    }

}
