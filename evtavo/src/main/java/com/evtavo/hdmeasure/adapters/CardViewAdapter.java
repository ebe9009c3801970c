package com.evtavo.hdmeasure.adapters;

import com.evtavo.hdmeasure.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.evtavo.hdmeasure.cards.BarConnectionTimeSplitCard;
import com.evtavo.hdmeasure.cards.BarSignalCard;
import com.evtavo.hdmeasure.cards.BarThroughputCard;
import com.evtavo.hdmeasure.cards.LineBatteryCard;
import com.evtavo.hdmeasure.cards.LineConnectivityChartCard;
import com.evtavo.hdmeasure.cards.LineLoadCard;
import com.evtavo.hdmeasure.cards.LineSignalTimeCard;
import com.evtavo.hdmeasure.cards.PieBearerCard;
import com.evtavo.hdmeasure.cards.PieConnectionTimeCard;
import com.evtavo.hdmeasure.cards.PieDataUsageCard;
import com.evtavo.hdmeasure.cards.PieDeviceDataUsageCard;
import com.evtavo.hdmeasure.cards.PieRadioBearerCard;
import com.evtavo.hdmeasure.cards.types.Card;
import com.evtavo.hdmeasure.cards.types.CardTime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a fixed list of chart cards. Each position's type code picks both the layout in
 * onCreateViewHolder and the Card class that fills it in onBindViewHolder.
 */
public class CardViewAdapter extends RecyclerView.Adapter {

    /**
     * One type code per position, and its length is the item count. The codes are 0 signal, 1 data
     * usage, 2 radio bearer, 3 throughput, 4 signal over time, 6 device data usage, 7 bearer, 8
     * connectivity time, 9 connection time pie, 10 connection time split, 11 load and 12 battery.
     * Any other code gets the bearer layout but no card.
     */
    public final int[] itemViewTypes;
    public final FragmentActivity activity;
    /**
     * Holds the card built for each bound holder in onBindViewHolder. refresh walks this list.
     */
    public final ArrayList cards = new ArrayList();
    private final HashMap<RecyclerView.ViewHolder, Object> holderCards = new HashMap<>();


    /**
     * Base holder. Each subclass looks up its views once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Data Usage Card Type
     */
    public class DataViewHolder extends ViewHolder {

        /**
         * Types 1 and 6 share this holder and the card_data layout; only the card class differs.
         */
        public final PieChart dataUsageChart;
        public final TextView title;
        public final View menu;

        public DataViewHolder(View itemView) {
            super(itemView);
            this.dataUsageChart = (PieChart) itemView.findViewById(R.id.card_chart_data_usage);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.title = (TextView) itemView.findViewById(R.id.card_data_title);
        }
    }

    /**
     * Data Throughput Card Type
     */
    public class ThroughputViewHolder extends ViewHolder {


        // Reference to all UI elements for this type
        public final BarChart downloadChart;
        public final BarChart uploadChart;
        public final TextView title;
        public final View menu;

        public ThroughputViewHolder(View itemView) {
            super(itemView);
            downloadChart = (BarChart) itemView.findViewById(R.id.card_chart_throughput_download);
            uploadChart = (BarChart) itemView.findViewById(R.id.card_chart_throughput_upload);
            title = (TextView) itemView.findViewById(R.id.card_chart_throughput_title);
            menu = itemView.findViewById(R.id.card_menu);
        }
    }

    /**
     * Signal Strength Card Type
     */
    public class SignalViewHolder extends ViewHolder {


        // Reference to all UI elements for this type
        public final BarChart chart2G;
        public final BarChart chart3G;
        public final BarChart chart4G;
        public final BarChart chart5G;
        public final View menu;
        public final TextView title;

        public SignalViewHolder(View itemView) {
            super(itemView);
            this.chart2G = (BarChart) itemView.findViewById(R.id.cardSignalChart2G);
            this.chart3G = (BarChart) itemView.findViewById(R.id.cardSignalChart3G);
            this.chart4G = (BarChart) itemView.findViewById(R.id.cardSignalChart4G);
            this.chart5G = (BarChart) itemView.findViewById(R.id.cardSignalChart5G);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.title = (TextView) itemView.findViewById(R.id.card_signal_title);
        }
    }

    /**
     * Used for types 2 and 7, and for any code with no layout of its own.
     */
    public class BearerViewHolder extends ViewHolder {


        // Reference to all UI elements for this type
        public final PieChart chart;
        public final View menu;
        public final TextView title;


        public BearerViewHolder(View itemView) {
            super(itemView);
            this.chart = (PieChart) itemView.findViewById(R.id.card_chart_bearer);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.title = (TextView) itemView.findViewById(R.id.card_chart_bearer_title);
        }
    }

    /**
     * Signal Over Time Card
     */

    public class SignalTimeHolder extends ViewHolder {

        public final LineChart chart;
        public final TextView title;
        public final View menu;


        public SignalTimeHolder(View itemView) {
            super(itemView);
            this.chart = (LineChart) itemView.findViewById(R.id.card_chart_signal_time);
            this.title = (TextView) itemView.findViewById(R.id.card_chart_signal_time_title);
            this.menu = itemView.findViewById(R.id.card_menu);
        }
    }

    /**
     * Internet Connectivity Time Card
     */

    public class ConnectivityTimeHolder extends ViewHolder {

        public final LineChart chart;
        public final TextView title;
        public final View menu;
        public final TextView mean;
        public final TextView std;
        public final TextView max;
        public final TextView min;
        public final TextView percentile95;

        public ConnectivityTimeHolder(View itemView) {
            super(itemView);
            this.chart = (LineChart) itemView.findViewById(R.id.card_chart_connectivity_time);
            this.title = (TextView) itemView.findViewById(R.id.card_chart_connectivity_time_title);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.mean = itemView.findViewById(R.id.card_chart_connectivity_time_mean);
            this.std = itemView.findViewById(R.id.card_chart_connectivity_time_std);
            this.max = itemView.findViewById(R.id.card_chart_connectivity_time_max);
            this.min = itemView.findViewById(R.id.card_chart_connectivity_time_min);
            this.percentile95 = itemView.findViewById(R.id.card_chart_connectivity_time_95th);
        }
    }

    /**
     * Type 9.
     */
    public class ConnectivityTimePieHolder extends ViewHolder {

        public final PieChart chart;
        public final TextView title;
        public final View menu;

        public ConnectivityTimePieHolder(View itemView) {
            super(itemView);
            this.chart = (PieChart) itemView.findViewById(R.id.card_chart_connectivity_time_pie);
            this.title = (TextView) itemView.findViewById(R.id.card_chart_connectivity_time_pie_title);
            this.menu = itemView.findViewById(R.id.card_menu);
        }
    }

    /**
     * Type 10. Despite the name, this holds a BarChart rather than a pie.
     */
    public class ConnectivityTimePieSplitHolder extends ViewHolder {

        public final BarChart barChart;
        public final TextView title;
        public final View menu;

        public ConnectivityTimePieSplitHolder(View itemView) {
            super(itemView);
            this.barChart = (BarChart) itemView.findViewById(R.id.card_chart_connectivity_time_bar);
            this.title = (TextView) itemView.findViewById(R.id.card_chart_connectivity_time_pie_split_title);
            this.menu = itemView.findViewById(R.id.card_menu);
        }
    }

    /**
     * Type 11. It shares the card_load layout and its generic view ids with BatteryHolder.
     */
    public class LoadHolder extends ViewHolder {

        public final TextView title;
        public final View menu;
        public final LineChart chart;

        public LoadHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.card_title);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.chart = (LineChart) itemView.findViewById(R.id.card_chart);
        }
    }

    /**
     * Type 12. It inflates the same card_load layout as LoadHolder.
     */
    public class BatteryHolder extends ViewHolder {

        public final TextView title;
        public final View menu;
        public final LineChart chart;

        public BatteryHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.card_title);
            this.menu = itemView.findViewById(R.id.card_menu);
            this.chart = (LineChart) itemView.findViewById(R.id.card_chart);
        }
    }

    /**
     * Initialise the card types with the different view holders
     * @param activity FragmentActivity which these are being created inside
     * @param recyclerView The recycler view to be displayed
     * @param itemViewTypes The different cards to be displayed
     */
    public CardViewAdapter(FragmentActivity activity, RecyclerView recyclerView, int[] itemViewTypes) {
        this.activity = activity;
        this.itemViewTypes = itemViewTypes;
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     * This method should update the contents of the RecyclerView.ViewHolder.itemView to reflect the item at the given position.
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast below relies on onCreateViewHolder having built the matching holder for the
        // same code. If the two code tables drift apart, the cast throws ClassCastException.
        int viewType = holder.getItemViewType();

        // A recycled holder drops the card it was given at its previous bind.
        Object previous = holderCards.remove(holder);
        if (previous != null) {
            cards.remove(previous);
        }
        int cardCount = cards.size();

        // Each card specific BarChart, LineChart, PieChart objects are passed to the Card Classes
        if (holder.getItemViewType() == 0) {
            SignalViewHolder signalHolder = (SignalViewHolder) holder;
            // This card takes the whole holder and reads the four generation charts from it.
            cards.add(new BarSignalCard(activity, signalHolder));

        } else if (holder.getItemViewType() == 1 || holder.getItemViewType() == 6) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            // Types 1 and 6 share a holder, so the type code alone decides which data usage card
            // is built.
            if (viewType == 1) {
                cards.add(new PieDataUsageCard(activity, dataHolder.title, dataHolder.dataUsageChart, dataHolder.menu));

            } else if (holder.getItemViewType() == 6) {
                cards.add(new PieDeviceDataUsageCard(activity, dataHolder.title, dataHolder.dataUsageChart, dataHolder.menu));
            }

        } else if (holder.getItemViewType() == 3) {
            ThroughputViewHolder throughputHolder = (ThroughputViewHolder) holder;
            cards.add(new BarThroughputCard(activity, throughputHolder.title, throughputHolder.downloadChart, throughputHolder.uploadChart, throughputHolder.menu));

        } else if (holder.getItemViewType() == 4) {
            SignalTimeHolder connectTimeHolder = (SignalTimeHolder) holder;
            cards.add(new LineSignalTimeCard(activity, connectTimeHolder.title, connectTimeHolder.chart, connectTimeHolder.menu));

        } else if (holder.getItemViewType() == 2) {
            BearerViewHolder bearerHolder = (BearerViewHolder) holder;
            cards.add(new PieRadioBearerCard(activity, bearerHolder.title, bearerHolder.chart, bearerHolder.menu));

        } else if (holder.getItemViewType() == 7) {
            BearerViewHolder bearerHolder = (BearerViewHolder) holder;
            cards.add(new PieBearerCard(activity, bearerHolder.title, bearerHolder.chart, bearerHolder.menu));

        } else if (holder.getItemViewType() == 8) {
            ConnectivityTimeHolder connectTimeHolder = (ConnectivityTimeHolder) holder;
            cards.add(new LineConnectivityChartCard(activity, connectTimeHolder));

        } else if (holder.getItemViewType() == 9) {
            ConnectivityTimePieHolder connectTimePieHolder = (ConnectivityTimePieHolder) holder;
            cards.add(new PieConnectionTimeCard(activity, connectTimePieHolder.title, connectTimePieHolder.chart, connectTimePieHolder.menu));
        } else if (holder.getItemViewType() == 10) {
            ConnectivityTimePieSplitHolder connectTimeBarHolder = (ConnectivityTimePieSplitHolder) holder;
            cards.add(new BarConnectionTimeSplitCard(activity, connectTimeBarHolder.title, connectTimeBarHolder.barChart, connectTimeBarHolder.menu));
        } else if (holder.getItemViewType() == 11) {
            LoadHolder connectLoadHolder = (LoadHolder) holder;
            cards.add(new LineLoadCard(activity, connectLoadHolder.title, connectLoadHolder.chart, connectLoadHolder.menu));
        } else if (holder.getItemViewType()  == 12) {
            BatteryHolder batteryHolder = (BatteryHolder) holder;
            cards.add(new LineBatteryCard(activity, batteryHolder.title, batteryHolder.chart, batteryHolder.menu));
        }

        if (cards.size() > cardCount) {
            holderCards.put(holder, cards.get(cards.size() - 1));
        }
    }

    /**
    * Called when RecyclerView is needs a new RecyclerView.ViewHolder of the given type to represent an item.
    * This new ViewHolder should be constructed with a new View that can represent the items of the given type.
    * You can either create a new View manually or inflate it from an XML layout file.
    * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
    * @param viewType The view type of the new View.
    * @return A new ViewHolder that holds a View of the given view type.
    */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This mapping must stay in step with onBindViewHolder. A code that binds to a specific
        // holder must inflate the layout that holder expects.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_signal, parent, false);
            return new SignalViewHolder(v);

        } else if (viewType == 1 || viewType == 6) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_data, parent, false);
            return new DataViewHolder(v);

        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_throughput, parent, false);
            return new ThroughputViewHolder(v);

        } else if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_signal_time, parent, false);
            return new SignalTimeHolder(v);

        } else if (viewType == 8) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_connectivity_time, parent, false);
            return new ConnectivityTimeHolder(v);
        } else if (viewType == 9) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_connectivity_time_pie, parent, false);
            return new ConnectivityTimePieHolder(v);
        } else if (viewType == 10) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_connectivity_time_pie_split, parent, false);
            return new ConnectivityTimePieSplitHolder(v);
        } else if (viewType == 11) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_load,parent, false);
            return new LoadHolder(v);
        } else if (viewType == 12) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_load,parent, false);
            return new BatteryHolder(v);
        } else {
            // Fallback for codes 2 and 7, and for 5 or any unlisted code. A holder for an unlisted
            // code is never given a card.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bearer, parent, false);
            return new BearerViewHolder(v);
        }
    }

    /**
     * Asks only time-based cards (CardTime) to reload. Other cards keep their current content.
     */
    public void refresh() {
        for (Object o : this.cards) {
            // The cast assumes every entry is a Card; any other entry throws ClassCastException.
            Card c = (Card)o;
            if (c instanceof CardTime) {
                CardTime ct = (CardTime)c;
                ct.refresh();
            }
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() { return itemViewTypes.length; }

    /**
     * Returns the card type configured for the given position.
     * @param position Position to query
     * @return Integer value identifying the type of the view needed to represent the item at position.
     */
    @Override
    public int getItemViewType(int position) { return this.itemViewTypes[position]; }

}
