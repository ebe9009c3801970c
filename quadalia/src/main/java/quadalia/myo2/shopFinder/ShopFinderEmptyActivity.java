/*
 * Shows a search screen for when no shops are available and returns the entered address to
 * ShopFinderActivity. Both the keyboard search action and the search button put the text under the
 * "search" extra, set result code 2 and finish; the caller dispatches on its own request code and
 * then searches that address. A text watcher shows the clear button only while the field has text,
 * and the clear button empties the field.
 */
package quadalia.myo2.shopFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import quadalia.myo2.R;
import quadalia.myo2.app_navigation.BaseBackNavActivity;

import subclasses.ExtEditText;

public class ShopFinderEmptyActivity extends BaseBackNavActivity {
    public final static String TAG = ShopFinderEmptyActivity.class.getSimpleName();
    private ImageButton autoCompleteClearButton;
    private ExtEditText autoCompleteTextView;
    /**
     * Result code and extra key must match what ShopFinderActivity reads; SEARCH_RESULT there has
     * the same value.
     */
    private static final int EMPTY_STATE = 2;
    private static final String SEARCH_RESULT = "search";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMainLayout = mInflater.inflate(R.layout.o2theme_shopfinder_empty_state,null);

        setContentView(mMainLayout);
        mMainLayout.setVisibility(View.VISIBLE);
        setUpSearchBar();
    }

    private void setUpSearchBar() {
        autoCompleteClearButton = (ImageButton) findViewById(R.id.autocomplete_clear);
        ImageButton searchButton = (ImageButton) findViewById(R.id.search_button);
        autoCompleteTextView = (ExtEditText) findViewById(R.id.autocomplete_places);

        autoCompleteTextView.setSelectAllOnFocus(true);
        // The text is cleared before the watcher below is attached, so the clear button's first
        // visibility comes from the layout.
        autoCompleteTextView.setText("");

        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int KeyCode, KeyEvent event) {
                boolean handled = false;
                // The second parameter holds the IME action id; only the search action returns a
                // result, other actions return false and keep their default handling.
                if(KeyCode == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();

                    Intent returnIntent = new Intent();

                    // The text is returned as typed, even when empty; ShopFinderActivity ignores
                    // an empty address when searching.
                    returnIntent.putExtra(SEARCH_RESULT, autoCompleteTextView.getText().toString());
                    setResult(EMPTY_STATE,returnIntent);
                    finish();
                    // Returning true marks the search action as consumed.
                    handled = true;
                }
                return handled;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as the keyboard search action, so either way of searching behaves
                // identically.
                hideKeyboard();

                Intent returnIntent = new Intent();

                returnIntent.putExtra(SEARCH_RESULT, autoCompleteTextView.getText().toString());
                setResult(EMPTY_STATE,returnIntent);
                finish();
            }
        });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    autoCompleteClearButton.setVisibility(View.VISIBLE);
                } else {
                    autoCompleteClearButton.setVisibility(View.GONE);
                }
            }
        });

        autoCompleteClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteTextView.setText("");
            }
        });
    }
}
