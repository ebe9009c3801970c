/*
 * Inflates the card-activation layout through data binding under Robolectric and checks that the
 * bound SIM type alone switches the old-number rows on or off and picks the wording of the
 * new-number label.
 */
package quadalia.myo2.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quadalia.myo2.R;
import quadalia.myo2.app_datamodels.contract.orderSIM.SIMType;

/** The card-activation layout's binding shows the old number only when a SIM is replaced. */
@RunWith(RobolectricTestRunner.class)
public class CardActivationBindingTest {

    @Test
    public void simType_decidesOldNumberRowsAndNewNumberLabel() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set on the context before inflation, so the layout's theme attributes can
        // resolve when the views are built.
        context.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
        O2themeCardActivationActivatingBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.o2theme_card_activation_activating, null, false);

        // The same binding is reused, first with REPLACE_SIM and then with null, so the second
        // block also proves that the rows are hidden again rather than never shown.
        binding.setSimType(SIMType.REPLACE_SIM);
        assertEquals(View.VISIBLE, binding.currentNumber.getVisibility());
        assertEquals(View.VISIBLE, binding.replacementHeadline.getVisibility());
        assertEquals(context.getString(R.string.Cont_SIM_Card_Activation_Replace_Number_Label), binding.newNumberLabel.getText().toString());

        // Null is the only other value checked here; with it, both old-number views are GONE and
        // the plain new-number label is shown.
        binding.setSimType(null);
        assertEquals(View.GONE, binding.currentNumber.getVisibility());
        assertEquals(View.GONE, binding.currentNumberLabel.getVisibility());
        assertEquals(context.getString(R.string.Cont_SIM_Card_Activation_New_Number_Label), binding.newNumberLabel.getText().toString());
    }
}
