/*
 * Binds a list of shops to the rows of a RecyclerView, one row per shop. Each row shows a display
 * name, street, city, distance text, an opening-hours line and a badge layout for each skill the
 * shop has. The adapter keeps the Shops object it was given and reads its list on every count and
 * every bind. addItems refills that list in place, after which the caller must notify the adapter.
 */
package quadalia.myo2.shopFinder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.shopFinder.Shops;

class ShopFinderListAdapter extends RecyclerView.Adapter<ShopFinderListAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and onBindViewHolder both read shopList.getShops(), so
     * changes to that list appear after a notify call.
     */
    private Shops shopList;
    private Context context;

    ShopFinderListAdapter(Context context, Shops shopList) {
        this.context = context;
        this.shopList = shopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder inflates its own row layout from the parent, so viewType is ignored and every
        // row uses the same layout.
        return new ViewHolder(viewGroup);
    }

    @Override
    public int getItemCount() {
        return shopList.getShops().size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids move with the rows when the list changes.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        //adding shop name, or name + city for generic "o2 Shop" entries
        String shopName = shopList.getShops().get(position).getName();
        // The name check ignores case; on a match the city is appended after a space, so a generic
        // shop in Berlin reads as the generic name followed by " Berlin".
        if (shopName.equalsIgnoreCase("o2 Shop")) {
            String newShopName = shopName.concat(" " + shopList.getShops().get(position).getContact().getAddress().getCity());
            viewHolder.nameView.setText(newShopName);
        } else {
            viewHolder.nameView.setText(shopList.getShops().get(position).getName());
        }

        String street = shopList.getShops().get(position).getContact().getAddress().getStreet();
        viewHolder.streetView.setText(street);

        String distance = shopList.getShops().get(position).getLocation().getDistanceDisplayName();
        viewHolder.distanceView.setText(distance);

        String city = shopList.getShops().get(position).getContact().getAddress().getCity();
        viewHolder.cityView.setText(city);

        // Open shops show the short opening info inserted into the open-until format string, and
        // closed shops show a fixed closed text.
        if (shopList.getShops().get(position).getOpeningInfo().isCurrentlyOpen()) {
            viewHolder.hoursView.setText(String.format(context.getResources().getString(R.string.ShopFinder_Opening_Hours_Until), shopList.getShops().get(position).getOpeningInfo().getOpeningShortInfo()));
        } else {
            viewHolder.hoursView.setText(context.getResources().getString(R.string.ShopFinder_Opening_Hours_Closed_Now));
        }

        // Badges are only ever switched to VISIBLE here, so their hidden state comes from the row
        // layout.
        if (shopList.getShops().get(position).getSkills().isGuru()) {
            viewHolder.guru_layout.setVisibility(View.VISIBLE);
        }
       if (shopList.getShops().get(position).getSkills().isPremium()) {
            viewHolder.premium_layout.setVisibility(View.VISIBLE);
        }
       if (shopList.getShops().get(position).getSkills().isBusiness()) {
            viewHolder.business_layout.setVisibility(View.VISIBLE);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameView;
        TextView streetView;
        TextView distanceView;
        TextView cityView;
        TextView hoursView;

        LinearLayout guru_layout;
        LinearLayout premium_layout;
        LinearLayout business_layout;

        ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.o2theme_shopfinder_listfragment_row, parent, false));
            nameView = (TextView) itemView.findViewById(R.id.shopName);
            streetView = (TextView) itemView.findViewById(R.id.shopStreet);
            distanceView = (TextView) itemView.findViewById(R.id.shopDistance);
            cityView = (TextView) itemView.findViewById(R.id.shopCity);
            hoursView = (TextView) itemView.findViewById(R.id.shopHours);
            guru_layout = (LinearLayout) itemView.findViewById(R.id.list_guru_layout);
            premium_layout = (LinearLayout) itemView.findViewById(R.id.list_premium_layout);
            business_layout = (LinearLayout) itemView.findViewById(R.id.list_business_layout);
        }


        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Copies the new shops into the adapter's own list object instead of swapping the reference.
     * It does not notify the view, so the caller follows it with notifyDataSetChanged.
     */
    void addItems(Shops updatedList) {
        shopList.getShops().clear();
        shopList.getShops().addAll(updatedList.getShops());
    }
}
