/*
 * Holds the dialog layout's views so code reaches them without lookups. inflate builds the
 * concrete binding, and setViewModel hands it the model.
 */
package com.elrefen.apprating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.apprating.ui.view.RatingBar;
import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel;

import telefonica.de.blau.R;

/** The views of dialog_app_rating_stars and its view model. */
public abstract class DialogAppRatingStarsBinding extends ViewDataBinding {
    /**
     * Final references to the views, fixed when the binding is built.
     */
    public final ScrollView scrollView;
    public final TextView cancelButton;
    public final RatingBar ratingBar;
    public final TextView sendButton;
    public final TextView titleText;

    @Bindable
    public AppRatingStarsDialogViewModel mViewModel;

    protected DialogAppRatingStarsBinding(Object _bindingComponent, View _root, ScrollView scrollView,
            TextView cancelButton, RatingBar ratingBar, TextView sendButton, TextView titleText) {
        super(_bindingComponent, _root, 3);
        this.scrollView = scrollView;
        this.cancelButton = cancelButton;
        this.ratingBar = ratingBar;
        this.sendButton = sendButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(AppRatingStarsDialogViewModel viewModel);

    /**
     * No parent is given, so the root gets no layout params here. The caller attaches the root
     * itself, as setContentView does.
     */
    public static DialogAppRatingStarsBinding inflate(LayoutInflater inflater) {
        return new DialogAppRatingStarsBindingImpl(null,
                inflater.inflate(R.layout.dialog_app_rating_stars, null, false));
    }
}
