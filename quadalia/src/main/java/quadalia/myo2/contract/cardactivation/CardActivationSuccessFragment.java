/*
 * Final screen of card activation. It sets its title each time it resumes and closes the whole
 * activation activity when Done is pressed.
 */
package quadalia.myo2.contract.cardactivation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseNavFragment;
import quadalia.myo2.databinding.O2themeCardActivationSuccessBinding;

public class CardActivationSuccessFragment extends BaseNavFragment {

    public final static String TAG = CardActivationSuccessFragment.class.getSimpleName();

    public CardActivationSuccessFragment() {
    }

    public static CardActivationSuccessFragment newInstance() {
        return new CardActivationSuccessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        O2themeCardActivationSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.o2theme_card_activation_success, null, false);
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity ends the flow whatever is on the back stack, instead of
                // returning to the form.
                getActivity().finish();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back whenever the screen returns to the front.
        getActivity().setTitle(getString(R.string.Cont_SIM_Card_Activation_Success_Title));
    }
}
