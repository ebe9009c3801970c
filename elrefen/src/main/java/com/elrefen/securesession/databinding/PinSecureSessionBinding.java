/*
 * Data binding base for the pin_secure_session layout. It holds typed references to the layout's
 * views and two bindable variables, the PIN screen and its view model, that the layout's
 * expressions read. The concrete PinSecureSessionBindingImpl does the wiring; inflate builds it
 * from the layout without a parent. Callers set the activity and the view model before the pending
 * bindings run, as PinActivity does, so that expressions such as click handlers have something to
 * call.
 */
package com.elrefen.securesession.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.securesession.ui.view.PinActivity;
import com.elrefen.securesession.ui.viewmodel.PinViewModel;
import com.raycoarana.codeinputview.CodeInputView;

import telefonica.de.blau.R;

/** The views of pin_secure_session, its screen and its view model. */
public abstract class PinSecureSessionBinding extends ViewDataBinding {
    /**
     * The view references are final and come from the subclass; the ten digit buttons,
     * deleteButton and fingerprintButton make up the pad around codeInputView.
     */
    public final ConstraintLayout pinContainer;
    public final CodeInputView codeInputView;
    public final ImageButton deleteButton;
    public final AppCompatButton dismissButton;
    public final AppCompatButton eightButton;
    public final ImageButton fingerprintButton;
    public final AppCompatButton fiveButton;
    public final AppCompatButton forgotPasswordButton;
    public final AppCompatButton fourButton;
    public final ImageView moreInfoView;
    /**
     * The account name and e-mail shown on the screen, whose values come through the bound
     * expressions.
     */
    public final TextView accountNameText;
    public final TextView accountEmailText;
    public final AppCompatButton nineButton;
    public final AppCompatButton oneButton;
    public final AppCompatButton sevenButton;
    public final AppCompatButton sixButton;
    public final AppCompatButton threeButton;
    public final TextView titleText;
    public final AppCompatButton twoButton;
    public final AppCompatButton zeroButton;

    /**
     * Public so the subclass can read them while evaluating expressions; they change through the
     * abstract setters, which the subclass overrides to mark the bindings dirty.
     */
    @Bindable
    public PinActivity mActivity;
    @Bindable
    public PinViewModel mViewModel;

    protected PinSecureSessionBinding(Object _bindingComponent, View _root, ConstraintLayout pinContainer,
            CodeInputView codeInputView, ImageButton deleteButton, AppCompatButton dismissButton,
            AppCompatButton eightButton, ImageButton fingerprintButton, AppCompatButton fiveButton,
            AppCompatButton forgotPasswordButton, AppCompatButton fourButton, ImageView moreInfoView,
            TextView accountNameText, TextView accountEmailText, AppCompatButton nineButton,
            AppCompatButton oneButton, AppCompatButton sevenButton, AppCompatButton sixButton,
            AppCompatButton threeButton, TextView titleText, AppCompatButton twoButton, AppCompatButton zeroButton) {
        // The last argument is ViewDataBinding's local field count and has to agree with what the
        // subclass registers.
        super(_bindingComponent, _root, 13);
        this.pinContainer = pinContainer;
        this.codeInputView = codeInputView;
        this.deleteButton = deleteButton;
        this.dismissButton = dismissButton;
        this.eightButton = eightButton;
        this.fingerprintButton = fingerprintButton;
        this.fiveButton = fiveButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.fourButton = fourButton;
        this.moreInfoView = moreInfoView;
        this.accountNameText = accountNameText;
        this.accountEmailText = accountEmailText;
        this.nineButton = nineButton;
        this.oneButton = oneButton;
        this.sevenButton = sevenButton;
        this.sixButton = sixButton;
        this.threeButton = threeButton;
        this.titleText = titleText;
        this.twoButton = twoButton;
        this.zeroButton = zeroButton;
    }

    public abstract void setActivity(PinActivity activity);

    public abstract void setViewModel(PinViewModel viewModel);

    public static PinSecureSessionBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the root unattached; setContentView adds
        // it later.
        return new PinSecureSessionBindingImpl(null, inflater.inflate(R.layout.pin_secure_session, null, false));
    }
}
