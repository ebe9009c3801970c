/*
 * Treats its text views as a single-choice group of value buttons. setSelection gives one view the
 * selected background and bright text colour and resets the rest, and calling it again on the
 * selected view clears the choice through Unselect. The remembered view is the only state besides
 * the list, and getSelectedTopupValue and getIsSelected read it. Views must be added with the
 * inherited list methods before selecting, and each view's tag must hold its value as a String.
 */
package quadalia.myo2.recharge.Helper;

import android.content.Context;
import android.widget.TextView;

import quadalia.myo2.R;

import java.util.ArrayList;

public class ButtonList extends ArrayList<TextView>
{
    private TextView m_SelectedView     = null;
    private Context  m_Context;


    public ButtonList (Context pContext) {
        super ();
        m_Context = pContext;
    }

    public void Unselect ()
    {
        // On an empty list the remembered selection is left as it is.
        if (size () > 0)
        {
            m_SelectedView = null;

            for (int i = 0; i < size (); i++) {
                TextView sView = get(i);

                if (sView != null)
                {
                    sView.setBackgroundResource(R.drawable.o2theme_recharge_valuebutton_shape);
                    l_setTextColor(sView, false);
                }
            }
        }
    }


    public void setSelection (TextView pView)
    {
        if ((pView != null) && (pView == m_SelectedView)) {
            Unselect ();
        }
        else if (size () > 1)
        {
            // A view that is not in the list leaves nothing selected, because only a matching
            // entry sets the field again.
            m_SelectedView = null;

            for (int i = 0; i < size (); i++) {
                TextView sView = get(i);

                if ((sView == pView) && (sView != null))
                {
                    sView.setBackgroundResource (R.drawable.o2theme_recharge_valuebutton_shape_selected);
                    l_setTextColor (sView, true);

                    m_SelectedView = pView;
                }
                else if (sView != null)
                {
                    sView.setBackgroundResource (R.drawable.o2theme_recharge_valuebutton_shape);
                    l_setTextColor (sView, false);
                }
            }
        }
        else if (size () == 1)
        {
            // With a single button each call toggles: if nothing is selected pView is marked,
            // otherwise the remembered view is cleared whatever pView is.
            if (m_SelectedView == null) {
                if (pView != null) {
                    pView.setBackgroundResource (R.drawable.o2theme_recharge_valuebutton_shape_selected);
                    l_setTextColor (pView, true);

                    m_SelectedView = pView;
                }
            }
            else
            {
                m_SelectedView.setBackgroundResource (R.drawable.o2theme_recharge_valuebutton_shape);
                l_setTextColor (m_SelectedView, false);
                m_SelectedView = null;
            }
        }
    }

    public String getSelectedTopupValue ()
    {
        // The cast needs a String tag; any other tag type throws ClassCastException.
        return (m_SelectedView != null) ? (String) m_SelectedView.getTag () : null;
    }

    public boolean getIsSelected () {
        return (m_SelectedView != null);
    }

    private void l_setTextColor (TextView pView, boolean pSelected)
    {
        if (pSelected) {
            pView.setTextColor (m_Context.getResources().getColor (R.color.o2sg_brand_bright));
        }
        else {
            pView.setTextColor (m_Context.getResources().getColor (R.color.o2sg_brand_copy_default));
        }
    }
}
