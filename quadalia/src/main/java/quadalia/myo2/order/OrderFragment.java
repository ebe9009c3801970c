/*
 * Draws one tab's orders as a vertical list of inflated rows, taken from the host activity through
 * OrderCommunicator, which the host must implement. updateLayout clears the holder and inflates
 * one row per order. A service-change row lists the new and old values of every detail map, while
 * other types show only the first map's values. Dividers sit between rows, and an empty list hands
 * control back to the host for an empty state.
 */
package quadalia.myo2.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.order.OrderInfo;
import quadalia.myo2.app_navigation.BaseNavFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class OrderFragment extends BaseNavFragment {
    private SimpleDateFormat dateFormat;
    private View mMainLayout;
    private OrderCommunicator mCommunicator;
    private LayoutInflater mInflater;

    /**
     * These are the keys looked up in each detail map. Whether a key entry is present decides
     * whether its paired value is considered.
     */
    private final static String INACTIVE_KEY = "oldKey";
    private final static String INACTIVE_VALUE = "oldValue";
    private final static String ACTIVE_KEY = "newKey";
    private final static String ACTIVE_VALUE = "newValue";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checking at attach makes a host without the interface fail at once, rather than at the
        // first getOrders call.
        if (context instanceof OrderCommunicator) {
            mCommunicator = (OrderCommunicator) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OrderCommunicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pattern comes from a string resource and uses the default locale. One formatter
        // serves every row this fragment draws.
        dateFormat = new SimpleDateFormat(getString(R.string.Generic_DateFormatZeroLead));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mInflater = inflater;

        mMainLayout = mInflater.inflate(R.layout.o2theme_order_fragment, null);
        // Before the host has data the list is null, so the view is left undrawn. The host calls
        // updateLayout once data arrives.
        if (mCommunicator.getOrders() != null) {
            updateLayout();
        }

        return mMainLayout;
    }

    public void updateLayout() {
        if (mCommunicator.getOrders().isEmpty()) {
            mCommunicator.showEmptyStateFragment();
        } else {
            ViewGroup container = mMainLayout.findViewById(R.id.itemsHolder);
            // Clearing first keeps repeated refreshes from appending duplicate rows.
            container.removeAllViews();
            Iterator<OrderInfo> it = mCommunicator.getOrders().iterator();
            while (it.hasNext()) {
                OrderInfo order = it.next();
                Iterator<Map<String, String>> detailsIt = order.getDetails().iterator();
                // Only this first detail map feeds a generic row. Service rows walk all the maps
                // again in addServiceItem.
                Map<String, String> details = detailsIt.next();
                View itemLayout;
                switch (order.getType()) {
                    case SERVICE_CHANGE:
                        itemLayout = mInflater.inflate(R.layout.o2theme_order_service_item, null);
                        addServiceItem(itemLayout, order);
                        break;
                    default:
                        itemLayout = mInflater.inflate(R.layout.o2theme_order_item, null);
                        addItem(itemLayout, order, details);
                }
                container.addView(itemLayout);
                // Dividers go only between rows, so three orders yield row, divider, row, divider,
                // row.
                if (it.hasNext()) {
                    mInflater.inflate(R.layout.o2theme_order_item_divider, container);
                }

            }
        }
    }

    private void addServiceItem(View itemLayout, OrderInfo order) {
        LinearLayout activeHolder = itemLayout.findViewById(R.id.item_holder_active);
        ViewGroup inactiveHolder = itemLayout.findViewById(R.id.item_holder_inactive);
        View headerView = itemLayout.findViewById(R.id.headerView);
        View dateView = itemLayout.findViewById(R.id.dateView);

        setText(headerView, order.getFrontendName());
        setText(dateView, order.getActivatedAt());
        activeHolder.removeAllViews();
        Iterator<Map<String, String>> detailsIt = order.getDetails().iterator();
        while (detailsIt.hasNext()) {
            Map<String, String> details = detailsIt.next();

            // A map contributes an active line and an inactive line independently. Each side needs
            // both its key and its value to be non-null.
            if (details.get(ACTIVE_KEY) != null && details.get(ACTIVE_VALUE) != null) {
                View view = mInflater.inflate(R.layout.o2theme_order_service_item_active, null);
                TextView newValueView = view.findViewById(R.id.newValueView);
                setText(newValueView, details.get(ACTIVE_VALUE));
                activeHolder.addView(view);
            }
            if (details.get(INACTIVE_KEY) != null && details.get(INACTIVE_VALUE) != null) {
                View inactiveItem = mInflater.inflate(R.layout.o2theme_order_service_item_inactive, null);
                TextView newValueView = inactiveItem.findViewById(R.id.oldValueView);
                setText(newValueView, details.get(INACTIVE_VALUE));
                inactiveHolder.addView(inactiveItem);
            }
        }
    }

    private void addItem(View itemLayout, OrderInfo order, Map<String, String> details) {
        View headerView = itemLayout.findViewById(R.id.headerView);
        View dateView = itemLayout.findViewById(R.id.dateView);
        View oldValueView = itemLayout.findViewById(R.id.oldValueView);
        View newValueView = itemLayout.findViewById(R.id.newValueView);
        View imageView = itemLayout.findViewById(R.id.imageView);

        setText(headerView, order.getFrontendName());
        setText(dateView, order.getActivatedAt());
        // The key, not the value, decides visibility here. With the key present but the value
        // null, setText hides the text while the image stays visible.
        if (details.get(INACTIVE_KEY) == null) {
            oldValueView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            setText(oldValueView, details.get(INACTIVE_VALUE));
        }
        if (details.get(ACTIVE_KEY) == null) {
            newValueView.setVisibility(View.GONE);
        } else {
            setText(newValueView, details.get(ACTIVE_VALUE));
        }
    }

    /**
     * Set text to view or hide if text is null
     *
     * @param v    TextView
     * @param text Text to set
     */
    private void setText(View v, String text) {
        // Hiding the view, rather than blanking it, removes it from the row's layout when the text
        // is missing.
        if (text != null) {
            ((TextView) v).setText(text);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    private void setText(View v, Date date) {
        // Unlike the String overload, a null date blanks the text but keeps the view visible.
        if (date != null) {
            ((TextView) v).setText(dateFormat.format(date));
        } else {
            ((TextView) v).setText("");
        }
    }
}
