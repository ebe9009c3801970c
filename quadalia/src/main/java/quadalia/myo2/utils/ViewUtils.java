/*
 * Provides static helpers for radio buttons: finding the checked one among a layout's direct
 * children, and filling a container with one radio button per enum constant that keeps a single
 * selection and reports it through a callback.
 */
package quadalia.myo2.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import quadalia.myo2.R;

public final class ViewUtils
{
    @Nullable
    public static RadioButton getSelectedRadioButton(@NonNull ViewGroup layout) {
        Validate.notNull(layout);
        // Only direct children are scanned; the first checked one is returned, or null if none is.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);

            if (view instanceof RadioButton) {
                RadioButton btn = (RadioButton) view;
                if (btn.isChecked()) {
                    return btn;
                }
            }
        }
        return null;
    }

    public static <T extends Enum<T>> void populate(@NonNull Class<? extends Enum<T>> enumeration,
                                                    @NonNull final ViewGroup container,
                                                    @NonNull LayoutInflater inflater,
                                                    @Nullable T selectedValue,
                                                    @Nullable final SelectionAction<T> action)
    {
        Validate.notNull(enumeration);
        Validate.notNull(container);
        Validate.notNull(inflater);

        // Clearing first lets populate be called again without duplicating buttons.
        container.removeAllViews();

        for (Enum<T> e : enumeration.getEnumConstants()) {
            RadioButton radio = (RadioButton)inflater.inflate(R.layout.o2theme_aaa_debug_template_radio, null);
            radio.setTag(e);
            radio.setText(e.name());
            // Set before the listener is attached, so the initial selection does not invoke the
            // action; a null selectedValue leaves all buttons unchecked.
            radio.setChecked(e.equals(selectedValue));
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        /*uncheck all except of checked*/
                        for (int i = 0; i < container.getChildCount(); i++) {
                            RadioButton btn = (RadioButton) container.getChildAt(i);
                            if (btn != buttonView) {
                                btn.setChecked(false);
                            }
                        }
                        if (action != null) {
                            // The tag set above is the enum constant itself, so it casts back to
                            // T.
                            action.apply((T) buttonView.getTag());
                        }
                    }
                }
            });
            container.addView(radio);
        }
    }

    private ViewUtils() { }

    public static interface SelectionAction<T extends Enum<T>>
    {
        void apply(T value);
    }
}
