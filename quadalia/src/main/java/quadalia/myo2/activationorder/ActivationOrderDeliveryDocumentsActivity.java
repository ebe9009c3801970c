/*
 * Lists the delivery documents of one order, which arrives as the "PARAM_ORDER" intent extra, and
 * offers each as a PDF download. The screen has no refresh. When the extra is missing, the
 * inflated layout stays empty. Otherwise a header with the order id is filled in and one row per
 * document is added, with a divider between rows. Each row's button logs a tracking event and
 * opens the document URL through a PDF loader.
 */
package quadalia.myo2.activationorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.activationorder.DeliveryDocumentModel;
import quadalia.myo2.app_datamodels.activationorder.OrderModel;
import quadalia.myo2.app_globals.GATracker;
import quadalia.myo2.app_navigation.BaseBackNavActivity;
import quadalia.myo2.app_navigation.RefreshType;
import quadalia.myo2.app_requests.download.PDFLoader;
import quadalia.myo2.help.FAQType;
import quadalia.myo2.logging.L;

import extcontrols.ExtTextLink;

import java.util.Iterator;

public class ActivationOrderDeliveryDocumentsActivity extends BaseBackNavActivity {

    private OrderModel mOrder;
    private LayoutInflater mInflater;
    private View mMainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mMainLayout = mInflater.inflate(R.layout.o2theme_activation_order_delivery_documents, null);
        setContentView(mMainLayout);

        setRefreshing(RefreshType.REFRESH_NONE);

        setTrackScreenname("delivery_documents");

        ExtTextLink faqLink = (ExtTextLink) mMainLayout.findViewById(R.id.activation_order_delivery_documents_faq);
        configureFaq(faqLink, R.string.activation_order_faq, FAQType.ACTIVATION_ORDER, "orders_help_clicked", getTrackScreenname());

        // Set by ActivationOrderActivity's order cards under this key; null when the screen is
        // started without it.
        mOrder = (OrderModel) getIntent().getSerializableExtra("PARAM_ORDER");

        if (mOrder != null) {
            setData();
        }
    }

    private void setData() {
        setHeader();
        setDocuments();
    }

    private void setHeader() {
        // Every literal $ORDERID$ in the string resource is replaced; a template like "Order
        // $ORDERID$" with id 42 becomes "Order 42".
        String header = getString(R.string.activation_order_delivery_documents_header).replace("$ORDERID$", mOrder.getOrderId());
        ((TextView)mMainLayout.findViewById(R.id.activation_order_delivery_documents_header)).setText(header);
    }

    private void setDocuments() {
        ViewGroup listContainer = (ViewGroup) mMainLayout.findViewById(R.id.activation_order_delivery_documents_list);
        listContainer.removeAllViews();

        // getDeliveryDocuments must not return null here; an empty list just leaves the container
        // empty.
        Iterator<DeliveryDocumentModel> it = mOrder.getDeliveryDocuments().iterator();
        while (it.hasNext()) {
            DeliveryDocumentModel document = it.next();

            View documentView = createDocumentView(document);

            listContainer.addView(documentView);
            // A divider is added only when another document follows: three documents give five
            // children, document, divider, document, divider, document.
            if (it.hasNext()) {
                View separator = mInflater.inflate(R.layout.o2theme_list_divider, null);
                listContainer.addView(separator);
            }
        }
    }

    private View createDocumentView(@NonNull final DeliveryDocumentModel document) {
        View newView = mInflater.inflate(R.layout.o2theme_activation_order_delivery_documents_entry, null);

        ((TextView)newView.findViewById(R.id.activation_order_delivery_documents_entry_name)).setText(document.getName());

        newView.findViewById(R.id.activation_order_delivery_documents_entry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name ends with the document name, so each document is counted
                // separately.
                GATracker.getInstance(getApplicationContext()).trackButtonClick(getTrackScreenname(), "delivery_document_clicked_" + document.getName());
                // The anonymous loader only overrides the not-authorized case, where it logs a
                // verbose message and nothing else.
                PDFLoader pdfloader = new PDFLoader(ActivationOrderDeliveryDocumentsActivity.this) {
                    @Override
                    public void onNotAuthorized() {
                        L.v("wtf?");
                    }
                };
                pdfloader.ShowPDFDoc(document.getUrl(), null, "TODO");
            }
        });

        return newView;
    }

}
