/*
 * Shows a Google map declared in the fragment's layout, with overlay controls: an address search
 * field, an expandable mast toggle, an expandable three-way network-type selector, and a locate
 * button. The map holder stays invisible and the controls get no listeners until onMapReady. Then
 * the map and its fragment are handed to the host through MapCallback.onMapReady. After that, user
 * actions are sent to the host through MapCallback, and the host sets the state back with
 * setNetLayer and setSearchText.
 */
package quadalia.myo2.netspeed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.app_utils.AnimUtils;
import quadalia.myo2.utils.StringUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;

/**
 * "Netspeed => Check Channel Quality => Map" panel.
 */

public class NetspeedMapFragment extends BaseNavFragment implements OnMapReadyCallback
{
    /**
     * Root view inflated in onCreateView; all view lookups go through it.
     */
    private View            mMainLayout;
    /**
     * The attached activity, cast in onAttach; it receives the map and every control action.
     */
    private MapCallback		mCallback;
    /**
     * The map fragment found in onCreateView; it is passed to the host with the ready map.
     */
    private MapFragment    mMapFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        mMainLayout = inflater.inflate(R.layout.o2theme_netspeedmap, null);

        // The map is declared inside this fragment's layout; as a framework fragment it joins the
        // activity's framework fragment manager.
        mMapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        // keep Map and Map-Buttons hidden until the map is ready
        mMainLayout.findViewById(R.id.map_holder).setVisibility(View.INVISIBLE);
        // The map loads asynchronously; onMapReady below is invoked when it is available.
        mMapFragment.getMapAsync(this);

        return mMainLayout;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
        	mCallback = (MapCallback)activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement MapCallback");
        }
    }
    
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // show hidden Map and Map Buttons
        mMainLayout.findViewById(R.id.map_holder).setVisibility(View.VISIBLE);

    	// Listeners are wired only here, so controls do nothing until the map exists; they stay
    	// hidden until then as well.
    	setupLayout();
    	
    	// The host is notified after the controls are wired, so its follow-up calls such as
    	// setNetLayer reach active listeners.
    	mCallback.onMapReady(mMapFragment, googleMap);
    }

    private void setupLayout()
    {
    	View		map_searchIV = mMainLayout.findViewById(R.id.map_searchIV);
    	final EditText	map_searchET = (EditText)mMainLayout.findViewById(R.id.map_searchET);

        map_searchET.setSelectAllOnFocus(true);
    	map_searchIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                hideKeyboard();
				mCallback.onSearchAddress(map_searchET.getText().toString());
			}
    	});
    	map_searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
            	// Only the search action is consumed; other editor actions keep their default
            	// handling.
            	boolean consumed = false;

				if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    hideKeyboard();
					mCallback.onSearchAddress(map_searchET.getText().toString());
                    consumed = true;
			    }
				return consumed;
			}
    	});
    	
    	final View		map_mast_fabBT = mMainLayout.findViewById(R.id.map_mast_fabBT);
    	final View		map_mast_selectLL = mMainLayout.findViewById(R.id.map_mast_selectLL);
    	final View		map_mast_selectIV = mMainLayout.findViewById(R.id.map_mast_selectIV);
    	final CheckBox	map_mast_selectCB = (CheckBox)mMainLayout.findViewById(R.id.map_mast_selectCB);
    	
    	map_mast_fabBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The floating button only expands the panel; collapsing is done by
				// map_mast_listener below.
				if (map_mast_selectLL.getVisibility() != View.VISIBLE)
				{
					AnimUtils.expand(map_mast_fabBT, map_mast_selectLL, false);
				}
			}
		});
    	View.OnClickListener map_mast_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (map_mast_selectLL.getVisibility() == View.VISIBLE)
					AnimUtils.collapse(map_mast_selectLL, map_mast_fabBT, false);
			}
    	};
    	// The same collapse listener sits on the panel, its icon and its checkbox, so a tap on any
    	// of them closes the panel.
    	map_mast_selectLL.setOnClickListener(map_mast_listener);
    	map_mast_selectIV.setOnClickListener(map_mast_listener);
    	map_mast_selectCB.setOnClickListener(map_mast_listener);
    	// A click on the checkbox both collapses the panel (click listener) and reports the new
    	// state (change listener); the change listener also fires when the box is changed in code.
    	map_mast_selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mCallback.onShowMasts(isChecked);
			}
		});
    	
    	final Button      map_net_fabBT = (Button)mMainLayout.findViewById(R.id.map_net_fabBT);
    	final View      map_net_selectLL = mMainLayout.findViewById(R.id.map_net_selectLL);
    	final RadioGroup	map_net_selectRG = (RadioGroup)mMainLayout.findViewById(R.id.map_net_selectRG);
    	RadioButton		map_net_selectRB1 = (RadioButton)mMainLayout.findViewById(R.id.map_net_selectRB1);
    	RadioButton		map_net_selectRB2 = (RadioButton)mMainLayout.findViewById(R.id.map_net_selectRB2);
    	RadioButton		map_net_selectRB3 = (RadioButton)mMainLayout.findViewById(R.id.map_net_selectRB3);
    	
    	map_net_fabBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (map_net_selectLL.getVisibility() != View.VISIBLE)
				{
					AnimUtils.expand(map_net_fabBT, map_net_selectLL, false);
				}
			}
		});
    	// Collapses the network panel on a tap on the panel, the group or any of the three radio
    	// buttons.
    	View.OnClickListener map_net_listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (map_net_selectLL.getVisibility() == View.VISIBLE)
					AnimUtils.collapse(map_net_selectLL, map_net_fabBT, false);
			}
    	};
    	map_net_selectLL.setOnClickListener(map_net_listener);
    	map_net_selectRG.setOnClickListener(map_net_listener);
    	map_net_selectRB1.setOnClickListener(map_net_listener);
    	map_net_selectRB2.setOnClickListener(map_net_listener);
    	map_net_selectRB3.setOnClickListener(map_net_listener);
    	// Maps the checked button to layer index 1 to 3 and a short label. For example, RB2 gives
    	// index 2 and the NetspeedMapNetType3GShort text. Any other id, such as -1 after
    	// clearCheck, gives index 0 and an empty label.
    	map_net_selectRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				int	index = 0;
                String buttonText = "";

				switch (checkedId)
				{
					case R.id.map_net_selectRB1:
						index = 1;
						buttonText = getString(R.string.NetspeedMapNetType2GShort);
						break;

					case R.id.map_net_selectRB2:
						index = 2;
						buttonText = getString(R.string.NetspeedMapNetType3GShort);
						break;

					case R.id.map_net_selectRB3:
						index = 3;
						buttonText = getString(R.string.NetspeedMapNetType4GShort);
						break;
				}

                // The floating button shows the chosen network type, so the choice stays visible
                // once the panel is collapsed.
                map_net_fabBT.setText(buttonText);
				mCallback.onShowLayer(index);
			}
		});
    	
    	ImageButton	map_locate_fabBT = (ImageButton)mMainLayout.findViewById(R.id.map_locate_fabBT);
    	map_locate_fabBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCallback.onLocateMe();
			}
        });
    }
    
    /**
     * Checking a radio button in code fires the group's change listener, so the host gets
     * onShowLayer back and the button label is updated. Before onMapReady no listener is attached,
     * so neither happens. Indices outside 1 to 3 are ignored.
     */
    public void setNetLayer(int index)
    {
    	RadioGroup	map_net_selectRG = (RadioGroup)mMainLayout.findViewById(R.id.map_net_selectRG);
    	
    	switch (index)
    	{
    		case 1:
    			map_net_selectRG.check(R.id.map_net_selectRB1);
    			break;
    			
    		case 2:
    			map_net_selectRG.check(R.id.map_net_selectRB2);
    			break;
    			
    		case 3:
    			map_net_selectRG.check(R.id.map_net_selectRB3);
    			break;
    	}    	
    }
    
    /**
     * Null or empty text is ignored, and the field keeps its current text.
     */
    public void setSearchText(String text)
    {
		if (StringUtils.isNotEmpty(text))
		{
			EditText	map_searchET = (EditText)mMainLayout.findViewById(R.id.map_searchET);

			map_searchET.setText(text);
		}
    }
    
    /*
     * Map/Netspeed callback
     */
    public interface MapCallback
    {
    	/**
    	 * Passed the map fragment and the ready map once the controls are wired.
    	 */
    	public void onMapReady(MapFragment map, GoogleMap gmap);
    	
		public void onShowMasts(boolean visible);
		/**
		 * Receives 1 to 3 for the selected network type, or 0 for an unknown selection.
		 */
		public void onShowLayer(int layer);
		public void onSearchAddress(String address);
    	public void onLocateMe();
    }
}
