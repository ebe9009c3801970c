/*
 * Base class for cards whose content depends on a selectable time period. attachMenu makes a click
 * on a given view open a popup of period choices, and each choice is passed to the subclass's
 * setPeriod. How a card reacts to the new period and reloads through refresh is left to each
 * subclass.
 */
package com.evtavo.hdmeasure.cards.types;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.evtavo.hdmeasure.R;

import com.evtavo.hdmeasure.Enums;

public abstract class CardTime extends Card {
    // Abstract functions
    public abstract void refresh();
    public abstract void setPeriod(Enums.TimePeriod period);

    /**
     * Attaches a popup menu to the specified view, with the 'All Time' option hidden
     * @param ctx Current context
     * @param view View to attach to
     */
    public final void attachMenu(final Context ctx, final View view)
    {
        // Hide the 'All Time' option in the menu
        final boolean hideAllTime = true;
        // A new PopupMenu is inflated on every click, so changes made to the menu's items never
        // carry over to the next opening.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final PopupMenu popup = new PopupMenu(ctx, view);
                popup.inflate(R.menu.card_time_menu);
                // hideAllTime is fixed to true, so the 'All Time' item is hidden each time the
                // menu is built and only the today and one-week entries are shown.
                if (hideAllTime)
                    popup.getMenu().findItem(R.id.card_time_menu_alltime).setVisible(false);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Returning true marks the click as handled; any other item id returns
                        // false and leaves the period unchanged.
                        if (item.getItemId() == R.id.card_time_menu_today)
                        {
                            // Set new period
                            setPeriod(Enums.TimePeriod.TODAY);
                            return true;
                        }
                        else if (item.getItemId() == R.id.card_time_menu_oneweek)
                        {
                            // Set new period
                            setPeriod(Enums.TimePeriod.ONE_WEEK);
                            return true;
                        }
                        else if (item.getItemId() == R.id.card_time_menu_alltime)
                        {
                            // Set new period
                            setPeriod(Enums.TimePeriod.ALL_TIME);
                            return true;
                        }
                        // All else
                        return false;
                    }
                });
                // The menu is shown through a MenuPopupHelper built on the popup's own menu and
                // anchored to the same view. The cast requires getMenu to return a MenuBuilder, or
                // a ClassCastException is thrown here.
                MenuPopupHelper menuHelper = new MenuPopupHelper(ctx, (MenuBuilder) popup.getMenu(), view);
                menuHelper.show();
            }
        });
    }
}
