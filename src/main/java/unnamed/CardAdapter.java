/*
 * RecyclerView adapter that shows one chart card per entry of cardTypes. The int at each position
 * is both the view type and the key that picks the layout and the card class. onCreateViewHolder
 * inflates the layout for a type and wraps its views in the matching holder. onBindViewHolder then
 * reads the type back from the holder, casts it, builds a card from the holder's title, chart and
 * menu views plus the activity, and appends the card to items. The row count comes from cardTypes,
 * not from items.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.evtavo.hdmeasure.cards.BarThroughputCard;
import com.evtavo.hdmeasure.cards.LineConnectivityChartCard;
import com.evtavo.hdmeasure.cards.LineSignalTimeCard;

import java.util.ArrayList;

public final class CardAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every card constructor at bind time.
     */
    public final androidx.fragment.app.e activity;
    /**
     * One entry per row. The value is returned unchanged as the view type. Types 0, 1, 3, 4, 6 and
     * 8 to 12 have dedicated holders, and every other value gets the bearer layout.
     */
    public final int[] cardTypes;
    /**
     * Each bind appends a new card. A position that is bound again after recycling adds another
     * entry, so the size can exceed the row count and indices do not line up with positions.
     */
    public final ArrayList<ChartCard> items = new ArrayList<>();

    /**
     * Holder for the card_bearer layout. It is used for types 2 and 7 and for any type not matched
     * elsewhere.
     */
    public final class BearerHolder extends CardViewHolder {
        public final PieChart chart;
        public final View menu;
        public final TextView title;

        public BearerHolder(View itemView) {
            super(itemView);
            this.chart = (PieChart) itemView.findViewById(ViewIds.card_chart_bearer);
            this.menu = itemView.findViewById(ViewIds.card_menu);
            this.title = (TextView) itemView.findViewById(ViewIds.card_chart_bearer_title);
        }
    }

    /**
     * Holder for type 10 on the card_connectivity_time_pie_split layout. Its title comes from the
     * pie_split title id, even though its chart is the bar chart.
     */
    public final class ConnectivityBarHolder extends CardViewHolder {
        public final BarChart chart;
        public final View menu;
        public final TextView title;

        public ConnectivityBarHolder(View itemView) {
            super(itemView);
            this.chart = (BarChart) itemView.findViewById(ViewIds.card_chart_connectivity_time_bar);
            this.title = (TextView) itemView.findViewById(ViewIds.card_chart_connectivity_time_pie_split_title);
            this.menu = itemView.findViewById(ViewIds.card_menu);
        }
    }

    /**
     * Holder for type 8. Its fields are not final and are filled by onCreateViewHolder after
     * construction, including the five statistic labels.
     */
    public final class ConnectivityHolder extends CardViewHolder {
        public LineChart chart;
        public TextView maxLabel;
        public TextView meanLabel;
        public TextView minLabel;
        public View menu;
        public TextView p95Label;
        public TextView stdLabel;
        public TextView title;

        public ConnectivityHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 9, looking up a pie chart, title and menu on the card_connectivity_time_pie
     * layout.
     */
    public final class ConnectivityPieHolder extends CardViewHolder {
        public final PieChart chart;
        public final View menu;
        public final TextView title;

        public ConnectivityPieHolder(View itemView) {
            super(itemView);
            this.chart = (PieChart) itemView.findViewById(ViewIds.card_chart_connectivity_time_pie);
            this.title = (TextView) itemView.findViewById(ViewIds.card_chart_connectivity_time_pie_title);
            this.menu = itemView.findViewById(ViewIds.card_menu);
        }
    }

    /**
     * Holder shared by types 1 and 6, which inflate the same card_data layout. Only
     * onBindViewHolder tells them apart, by the card it builds.
     */
    public final class DataUsageHolder extends CardViewHolder {
        public final PieChart chart;
        public final View menu;
        public final TextView title;

        public DataUsageHolder(View itemView) {
            super(itemView);
            this.chart = (PieChart) itemView.findViewById(ViewIds.card_chart_data_usage);
            this.menu = itemView.findViewById(ViewIds.card_menu);
            this.title = (TextView) itemView.findViewById(ViewIds.card_data_title);
        }
    }

    /**
     * Common base type, so onCreateViewHolder can return any of the holders. It is static and does
     * no lookups of its own.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for type 12. It uses the same card_load layout and view ids as LoadHolder, so the two
     * differ only in the card built for them.
     */
    public final class LoadCardHolder extends CardViewHolder {
        public final LineChart chart;
        public final View menu;
        public final TextView title;

        public LoadCardHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(ViewIds.card_title);
            this.menu = itemView.findViewById(ViewIds.card_menu);
            this.chart = (LineChart) itemView.findViewById(ViewIds.card_chart);
        }
    }

    /**
     * Holder for type 11 on the card_load layout.
     */
    public final class LoadHolder extends CardViewHolder {
        public final LineChart chart;
        public final View menu;
        public final TextView title;

        public LoadHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(ViewIds.card_title);
            this.menu = itemView.findViewById(ViewIds.card_menu);
            this.chart = (LineChart) itemView.findViewById(ViewIds.card_chart);
        }
    }

    /**
     * Holder for type 0, with one bar chart per network generation. onCreateViewHolder assigns its
     * fields after construction.
     */
    public final class SignalCardHolder extends CardViewHolder {
        public BarChart chart2G;
        public BarChart chart3G;
        public BarChart chart4G;
        public BarChart chart5G;
        public View menu;
        public TextView title;

        public SignalCardHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 4, filled after construction with a line chart, title and menu.
     */
    public final class SignalTimeHolder extends CardViewHolder {
        public LineChart chart;
        public View menu;
        public TextView title;

        public SignalTimeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 3, looking up separate download and upload bar charts on the card_throughput
     * layout.
     */
    public final class ThroughputHolder extends CardViewHolder {
        public final BarChart downloadChart;
        public final View menu;
        public final TextView title;
        public final BarChart uploadChart;

        public ThroughputHolder(View itemView) {
            super(itemView);
            this.downloadChart = (BarChart) itemView.findViewById(ViewIds.card_chart_throughput_download);
            this.uploadChart = (BarChart) itemView.findViewById(ViewIds.card_chart_throughput_upload);
            this.title = (TextView) itemView.findViewById(ViewIds.card_chart_throughput_title);
            this.menu = itemView.findViewById(ViewIds.card_menu);
        }
    }

    public CardAdapter(androidx.fragment.app.e activity, int[] cardTypes) {
        // The array reference is stored as given, so later changes to it change both the view
        // types and the count.
        this.activity = activity;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getItemViewType(int i) {
        // For example, with cardTypes {0, 3, 8}, position 2 returns 8 and gets a
        // ConnectivityHolder.
        return this.cardTypes[i];
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates with attachToRoot false, because the RecyclerView attaches the row
        // itself.
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_signal, parent, false);
            SignalCardHolder holder = new SignalCardHolder(v);
            holder.chart2G = (BarChart) v.findViewById(ViewIds.cardSignalChart2G);
            holder.chart3G = (BarChart) v.findViewById(ViewIds.cardSignalChart3G);
            holder.chart4G = (BarChart) v.findViewById(ViewIds.cardSignalChart4G);
            holder.chart5G = (BarChart) v.findViewById(ViewIds.cardSignalChart5G);
            holder.menu = v.findViewById(ViewIds.card_menu);
            holder.title = (TextView) v.findViewById(ViewIds.card_signal_title);
            return holder;
        } else if (viewType == 1 || viewType == 6) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_data, parent, false);
            return new DataUsageHolder(v);
        } else if (viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_throughput, parent, false);
            return new ThroughputHolder(v);
        } else if (viewType == 4) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_signal_time, parent, false);
            SignalTimeHolder holder2 = new SignalTimeHolder(v);
            holder2.chart = (LineChart) v.findViewById(ViewIds.card_chart_signal_time);
            holder2.title = (TextView) v.findViewById(ViewIds.card_chart_signal_time_title);
            holder2.menu = v.findViewById(ViewIds.card_menu);
            return holder2;
        } else if (viewType == 8) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_connectivity_time, parent, false);
            ConnectivityHolder holder3 = new ConnectivityHolder(v);
            holder3.chart = (LineChart) v.findViewById(ViewIds.card_chart_connectivity_time);
            holder3.title = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_title);
            holder3.menu = v.findViewById(ViewIds.card_menu);
            holder3.meanLabel = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_mean);
            holder3.stdLabel = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_std);
            holder3.maxLabel = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_max);
            holder3.minLabel = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_min);
            holder3.p95Label = (TextView) v.findViewById(ViewIds.card_chart_connectivity_time_95th);
            return holder3;
        } else if (viewType == 9) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_connectivity_time_pie, parent, false);
            return new ConnectivityPieHolder(v);
        } else if (viewType == 10) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_connectivity_time_pie_split, parent, false);
            return new ConnectivityBarHolder(v);
        } else if (viewType == 11) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_load, parent, false);
            return new LoadHolder(v);
        } else if (viewType == 12) {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_load, parent, false);
            return new LoadCardHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(Layouts.card_bearer, parent, false);
            return new BearerHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChartCard card = null;
        if (holder.getItemViewType() == 0) {
            card = new SignalBarCard(this.activity, (SignalCardHolder) holder);
        } else if (holder.getItemViewType() == 1 || holder.getItemViewType() == 6) {
            DataUsageHolder holder2 = (DataUsageHolder) holder;
            View menu = holder2.menu;
            PieChart chart = holder2.chart;
            TextView title = holder2.title;
            // Type 1 builds the primary data pie card and type 6 the secondary one from the same
            // views.
            if (holder.getItemViewType() == 1) {
                card = new DataPieCard(this.activity, title, chart, menu);
            } else if (holder.getItemViewType() == 6) {
                card = new SecondaryDataPieCard(this.activity, title, chart, menu);
            } else {
                return;
            }
        } else if (holder.getItemViewType() == 3) {
            ThroughputHolder holder3 = (ThroughputHolder) holder;
            card = new BarThroughputCard(this.activity, holder3.title, holder3.downloadChart, holder3.uploadChart, holder3.menu);
        } else if (holder.getItemViewType() == 4) {
            SignalTimeHolder holder4 = (SignalTimeHolder) holder;
            card = new LineSignalTimeCard(this.activity, holder4.title, holder4.chart, holder4.menu);
        } else if (holder.getItemViewType() == 2) {
            BearerHolder podile = (BearerHolder) holder;
            card = new BearerPieCard(this.activity, podile.title, podile.chart, podile.menu);
        } else if (holder.getItemViewType() == 7) {
            BearerHolder t4Indoor = (BearerHolder) holder;
            card = new SecondaryBearerPieCard(this.activity, t4Indoor.title, t4Indoor.chart, t4Indoor.menu);
        } else if (holder.getItemViewType() == 8) {
            card = new LineConnectivityChartCard(this.activity, (ConnectivityHolder) holder);
        } else if (holder.getItemViewType() == 9) {
            ConnectivityPieHolder connectivityHolder = (ConnectivityPieHolder) holder;
            card = new ConnectivityPieCard(this.activity, connectivityHolder.title, connectivityHolder.chart, connectivityHolder.menu);
        } else if (holder.getItemViewType() == 10) {
            ConnectivityBarHolder connectivitySplitHolder = (ConnectivityBarHolder) holder;
            card = new ConnectivityBarCard(this.activity, connectivitySplitHolder.title, connectivitySplitHolder.chart, connectivitySplitHolder.menu);
        } else if (holder.getItemViewType() == 11) {
            LoadHolder loadHolder = (LoadHolder) holder;
            card = new LoadLineCard(this.activity, loadHolder.title, loadHolder.chart, loadHolder.menu);
        } else if (holder.getItemViewType() == 12) {
            LoadCardHolder loadCardHolder = (LoadCardHolder) holder;
            card = new SecondaryLoadLineCard(this.activity, loadCardHolder.title, loadCardHolder.chart, loadCardHolder.menu);
        } else {
            return;
        }
        // Reached only after a card was built, so null is never added.
        this.items.add(card);
    }

    @Override
    public int getItemCount() {
        // For example, four entries give four rows however many cards items holds.
        return this.cardTypes.length;
    }
}
