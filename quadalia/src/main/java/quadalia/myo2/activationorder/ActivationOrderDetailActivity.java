/*
 * Builds its layout in code from the OrderModel passed under "PARAM_ORDER": the title, then text
 * rows for the order id, state and tracking number. A tracking URL adds a row that opens it
 * through LaunchBrowser, and delivery documents add a row that starts
 * ActivationOrderDeliveryDocumentsActivity with the same order. With no order the screen is an
 * empty layout.
 */
package quadalia.myo2.activationorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.activationorder.OrderModel;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

/**
 * One activation order ("PARAM_ORDER"): its name, number, state and shipment tracking number,
 * with links to the shipment tracking page and to the order's delivery documents.
 */
public class ActivationOrderDetailActivity extends BaseBackNavActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackScreenname("activation_order_detail");
        // Null when the extra is missing; a value of another type makes the cast throw
        // ClassCastException.
        final OrderModel order = (OrderModel) getIntent().getSerializableExtra("PARAM_ORDER");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (order != null) {
            setTitle(order.getFrontendName());
            addText(layout, order.getOrderId());
            // The state is optional, so its row appears only when there is one.
            if (order.getCurrentState() != null) addText(layout, order.getCurrentState().getFrontendName());
            // Added even when there is no tracking number; TextView shows null as empty text.
            addText(layout, order.getShipmentTrackingNumber());
            if (order.getShipmentTrackingUrl() != null) {
                // The row shows the URL itself as its text and opens it when clicked.
                addText(layout, order.getShipmentTrackingUrl()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchBrowser(order.getShipmentTrackingUrl(), "order_tracking_clicked");
                    }
                });
            }
            if (order.getDeliveryDocuments() != null && !order.getDeliveryDocuments().isEmpty()) {
                final Intent documents = new Intent(this, ActivationOrderDeliveryDocumentsActivity.class);
                // The documents screen gets the same order under the same key that this screen
                // reads from.
                documents.putExtra("PARAM_ORDER", order);
                addText(layout, getString(R.string.Nav_MenuItem_ActivationOrder)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(documents);
                    }
                });
            }
        }
        setContentView(layout);
    }

    /**
     * Returns the new view so that the caller can attach a click listener to it.
     */
    private TextView addText(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        layout.addView(view);
        return view;
    }
}
