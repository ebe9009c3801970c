/*
 * Shows one display group's packs and offers as a nested tree of cards. onCreate reads the
 * DisplayGroup and Subscription from the intent extras, lets saved instance state override them,
 * inflates the screen and hands off to configurePacks. configurePacks recurses through sub-groups
 * and attaches each group's card to its parent's container. createGroupItems resolves each item
 * against the subscription, and the two createItem overloads turn it into a view through PackDto
 * and RecommViewCreator, or skip it. onSaveInstanceState writes both fields back under the same
 * keys, so a recreated activity rebuilds the same tree.
 */
package quadalia.myo2.packs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.common.PacksEntry;
import quadalia.myo2.app_datamodels.subscription.BookingAction;
import quadalia.myo2.app_datamodels.subscription.DisplayGroup;
import quadalia.myo2.app_datamodels.subscription.Offer;
import quadalia.myo2.app_datamodels.subscription.PackItem;
import quadalia.myo2.app_datamodels.subscription.PackOfferPresentationType;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.app_globals.AppGlobalDataProvider;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.recomms.RecommViewCreator;

import extcontrols.ExtTextLink;

import subclasses.HeaderLayout;

public class PackOfferActivity extends BaseBackNavActivity
{
    /**
     * These keys name the serialized intent extras and are also reused as the saved-state keys.
     */
    public static final String EXTRA_DISPLAYGROUP = "EXTRA_DISPLAYGROUP";
    public static final String EXTRA_SUBSCRIPTION = "EXTRA_SUBSCRIPTION";

    private AppGlobalDataProvider mDataProvider = null;

    private LayoutInflater mInflater = null;
    private View           mMainLayout = null;

    /**
     * Both fields are set only in onCreate and read during layout building; configurePacks and
     * createGroupItems dereference them without null checks, so the intent or the saved state must
     * supply them.
     */
    private DisplayGroup mDisplayGroup = null;
    private Subscription mCurrentSubscription =  null;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        mDataProvider = AppGlobalDataProvider.getInstance( this );

        Bundle extras = getIntent().getExtras();
        if( extras != null )
        {
            mDisplayGroup       = (DisplayGroup) extras.getSerializable( EXTRA_DISPLAYGROUP );
            mCurrentSubscription= (Subscription) extras.getSerializable( EXTRA_SUBSCRIPTION );
        }

        // Restore state members from saved instance
        if (savedInstanceState != null)
        {
            // The saved bundle is read after the extras, so its values win; a key missing from it
            // yields null and overwrites the value taken from the intent.
            mDisplayGroup       = (DisplayGroup) savedInstanceState.getSerializable( EXTRA_DISPLAYGROUP );
            mCurrentSubscription= (Subscription) savedInstanceState.getSerializable( EXTRA_SUBSCRIPTION );
        }

        mInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        mMainLayout = mInflater.inflate( R.layout.o2theme_contract_mobile_pack_offer, null );
        setContentView( mMainLayout );

        // This has to run after mInflater and mMainLayout are assigned, because the layout
        // building uses both.
        initLayout();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mDataProvider.CheckLogin( this );
    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        outState.putSerializable( EXTRA_DISPLAYGROUP, mDisplayGroup );
        outState.putSerializable( EXTRA_SUBSCRIPTION, mCurrentSubscription );
        super.onSaveInstanceState( outState );
    }

    @Override
    public void onPackConfigurationChanged()
    {
        super.onPackConfigurationChanged();
        // When the pack configuration changes, the screen closes instead of rebuilding the tree
        // from the subscription it was started with.
        finish();
    }

    private void initLayout()
    {
        configurePacks();
    }

    private void configurePacks()
    {
        LinearLayout packLL = (LinearLayout) mMainLayout.findViewById( R.id.pack_layout );
        // Clearing the container first means a repeated call rebuilds the tree instead of
        // appending a second copy.
        packLL.removeAllViews();
        configurePacks( packLL, mDisplayGroup, true );
    }

    /**
     * The recursion is depth-first: a group's card is filled with its sub-group cards before being
     * added to container. Example: group A with sub-groups B and C puts A's card in pack_layout,
     * with B and C inside A's groups_items_layout. Only the first call passes isTopLevel true.
     * Sub-groups are dropped silently if the item layout has no groups_items_layout.
     */
    private void configurePacks( LinearLayout container, DisplayGroup displayGroup, boolean isTopLevel )
    {
        View item = createGroupItems( displayGroup, isTopLevel );

        if( displayGroup.getGroups() != null )
        {
            LinearLayout subContainer = (LinearLayout) item.findViewById( R.id.groups_items_layout );
            if( subContainer != null )
            {
                for( DisplayGroup subGroup : displayGroup.getGroups() )
                {
                    configurePacks( subContainer, subGroup, false );
                }
            }
        }

        container.addView( item );
    }

    /**
     * Inflates one card per group with the item list visible and the offer link hidden. Items are
     * matched by type, case-insensitively, against "pack" and "offer". Items of other types, and
     * items the subscription cannot resolve, give a null view and are left out.
     */
    private View createGroupItems( DisplayGroup displayGroup, boolean isTopLevel )
    {
        View container = mInflater.inflate( R.layout.o2theme_contract_mobile_pack_item, null );

        HeaderLayout headerLayout = (HeaderLayout)      container.findViewById( R.id.packs_layout );
        LinearLayout packs_items_layout = (LinearLayout)container.findViewById( R.id.packs_items_layout );
        ExtTextLink  offer_link_layout  = (ExtTextLink) container.findViewById( R.id.offer_link_layout );

        packs_items_layout.setVisibility( View.VISIBLE );
        offer_link_layout.setVisibility( View.GONE );

        // Only top-level groups show their type icon; nested headers receive -1 instead.
        headerLayout.setDrawable( isTopLevel ? displayGroup.getType().getIcon() : -1 );
        headerLayout.setText( displayGroup.getFrontendName() );

        if( displayGroup.getItems() != null )
        {
            for( PackItem pack : displayGroup.getItems() )
            {
                View view = null;
                if( pack.getItemType().equalsIgnoreCase( "pack" ) )
                {
                    // The pack item is mapped to the subscription's offer pack, which carries the
                    // booking info that createItem(PacksEntry) requires.
                    PacksEntry offerPack = mCurrentSubscription.getOfferPackforPackItem( pack );
                    view = createItem( offerPack );
                }
                else if( pack.getItemType().equalsIgnoreCase( "offer" ) )
                {
                    view = createItem( mCurrentSubscription.getValidOfferForId( pack.getId() ) );
                }

                if( view != null )
                {
                    packs_items_layout.addView( view );
                }
            }
        }

        return container;
    }

    /**
     * A null offer yields no view. Offers are always presented as SHORTTERM with no booked
     * counterpart.
     */
    private View createItem( Offer offerForId )
    {
        return offerForId != null
                ? RecommViewCreator.createOffer( getActivityContext(), getTrackScreenname(),
                    new PackDto.PackDtoBuilder( getActivityContext() )
                                .buildFrom( offerForId ), null, PackOfferPresentationType.SHORTTERM )
                : null;
    }

    /**
     * Yields a view only when the pack has booking info and its presentation type is not NONE. The
     * presentation type comes from that booking info.
     */
    private View createItem( PacksEntry offerPack )
    {
        View view = null;

        if( offerPack != null && offerPack.getBookingInfo() != null )
        {
            PackOfferPresentationType packOfferPresentationType = PackOfferPresentationType.fromValue( offerPack.getBookingInfo().getOfferPresentation() );
            PackDto offerPackDto                                = new PackDto.PackDtoBuilder( getActivityContext() ).buildFrom( offerPack, mCurrentSubscription );
            // Only a CHANGE action looks up the currently booked pack, so the card can show the
            // old pack next to the offered one; otherwise the booked DTO stays null.
            PacksEntry bookedPack                               = offerPack.getBookingInfo().getAction() == BookingAction.CHANGE ? mCurrentSubscription.getBookedPack( offerPack ) : null;
            PackDto bookedPackDto                               = bookedPack != null ? new PackDto.PackDtoBuilder( getActivityContext() ).buildFrom( bookedPack, mCurrentSubscription ) : null;

            if( packOfferPresentationType.equals( PackOfferPresentationType.NONE ) == false )
            {
                view = RecommViewCreator.createOffer( getActivityContext(), getTrackScreenname(), offerPackDto, bookedPackDto, packOfferPresentationType );
            }
        }

        return view;
    }

}
