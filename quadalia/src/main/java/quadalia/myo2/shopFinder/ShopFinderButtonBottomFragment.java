/*
 * Shows the bottom button bar whose list and filter buttons forward their taps to the host
 * activity through ShopFinderFragmentCommunicator. The listener is set in onAttach and cleared in
 * onDetach, so clicks rely on the fragment being attached.
 */
package quadalia.myo2.shopFinder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;

public class ShopFinderButtonBottomFragment extends BaseNavFragment {
    public final static String TAG = ShopFinderButtonBottomFragment.class.getSimpleName();

    /**
     * Host activity as set in onAttach; null while detached.
     */
    ShopFinderFragmentCommunicator listener;

    public ShopFinderButtonBottomFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.o2theme_shopfinder_buttonbottomfragment,container,false);

        //BUTTONS
        Button listButton = (Button) mainLayout.findViewById(R.id.shopfinder_list_button);
        Button filterButton = (Button) mainLayout.findViewById(R.id.shopfinder_filter_button);

        // Each button is wired only if the inflated layout contains it.
        if (listButton != null) {
            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onListButtonClick();
                }
            });
        }

        if (filterButton != null) {
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFilterButtonClick();
                }
            });
        }

        return mainLayout;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        if (activity instanceof ShopFinderFragmentCommunicator){
            listener = (ShopFinderFragmentCommunicator) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement ShopFinderFragmentCommunicator");
        }
    }

    @Override
    public void onDetach(){
        // Dropping the reference avoids holding on to the activity after detaching.
        listener = null;
        super.onDetach();
    }
}
