package android.databinding.adapters;

import android.widget.TextView;

/**
 * Stand-in for the data-binding runtime's TextViewBindingAdapter: sets a bound text when it
 * differs from the shown one.
 */
public class TextViewBindingAdapter
{
    public static void setText(TextView view, CharSequence text)
    {
        CharSequence old = view.getText();
        if (text == old || (text != null && text.toString().equals(String.valueOf(old))))
        {
            return;
        }
        view.setText(text);
    }
}
