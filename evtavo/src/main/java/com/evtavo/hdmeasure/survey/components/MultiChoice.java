/*
 * Single-choice survey question view: it turns a list of one-entry maps into rows and records the
 * chosen option. A tapped row's key is stored as "choice:" plus the key in selected. A row whose
 * key is "comment" is special: it shows or hides a free-text field instead of becoming the answer.
 * The Next button copies the field's text into comment and then forwards the click to the listener
 * set through setOnClickListener. That happens only when some option has been selected. Callers
 * read getSelected and getComment after that click.
 */
package com.evtavo.hdmeasure.survey.components;

import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiChoice extends LinearLayout {

    /**
     * Only the first key of each map is used, in that map's own iteration order, with its value as
     * the label.
     */
    public final List<Map<String, String>> choices;
    /**
     * Held here instead of attaching it to this view, so that only the Next button can trigger it.
     */
    public View.OnClickListener clickListener;
    public String nextLabel;

    /**
     * Set only when Next is pressed while the field is visible, and reset to null whenever the
     * field is hidden.
     */
    public String comment;
    /**
     * Holds the most recently checked option, for example "choice:a" for key "a". Picking another
     * option overwrites it; nothing clears it.
     */
    public String selected;

    public final class ChoiceOption {
        public final String key;
        public final String label;

        public ChoiceOption(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }

    /**
     * Rows use survey_list_item_single and put the label into text1. The layout given to super
     * only matters to ArrayAdapter code that getView replaces.
     */
    public class Adapter extends ArrayAdapter<MultiChoice.ChoiceOption> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Get the data item for this position
            final MultiChoice.ChoiceOption item = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item_single, parent, false);
            }
            if (item == null) {
                return convertView;
            }

            TextView labelView = convertView.findViewById(android.R.id.text1);
            labelView.setText(item.label);

            return convertView;
        }

        public Adapter(Context context, ArrayList<MultiChoice.ChoiceOption> options) {
            super(context, android.R.layout.simple_list_item_single_choice, options);

        }
    }


    public String getComment() {
        return this.comment;
    }

    /**
     * Overridden so the caller's listener reaches the Next button through the field above, not
     * through clicks on this layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    public String getSelected() {
        return this.selected;
    }

    public MultiChoice(Context context, List<Map<String, String>> choices, String nextLabel) {
        super(context);

        this.choices = choices;
        this.nextLabel = nextLabel;

        // A null label defaults to "Next".
        if (this.nextLabel == null) {
            this.nextLabel = "Next";
        }

        inflate(getContext(), R.layout.survey_component_multichoice, this);

        ListView listView = findViewById(R.id.survey_component_multichoice_list);
        final EditText commentField = findViewById(R.id.survey_component_multichoice_comment);
        commentField.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView nextButton = findViewById(R.id.survey_component_multichoice_next);

        nextButton.setText(this.nextLabel);

        ArrayList<ChoiceOption> options = new ArrayList<>();


        // A map with no keys makes iterator().next() throw NoSuchElementException, which aborts
        // construction.
        for (Map<String, String> m : choices) {
            String key = m.keySet().iterator().next();
            ChoiceOption co = new ChoiceOption(key, m.get(key));
            options.add(co);
        }

        final Adapter adapter = new Adapter(getContext(), options);


        // In single-choice mode the ListView updates the checked position before calling the item
        // listener, so isItemChecked already shows the tap's result.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChoiceOption item = adapter.getItem(position);

                if (item == null) {
                    return;
                }

                String key = item.key;

                if (!key.equals("comment")) {
                    String str_key = "choice:" + key;

                    if (listView.isItemChecked(position)) {
                        MultiChoice.this.selected = str_key;
                    }
                }

                // Tapping the comment row toggles the field. Showing it focuses the field and
                // forces the soft keyboard open. Hiding it drops any captured comment.
                if (key.equals("comment")) {
                    if (commentField.getVisibility() == View.VISIBLE) {
                        commentField.setVisibility(View.GONE);
                        MultiChoice.this.comment = null;
                    } else {
                        commentField.setVisibility(View.VISIBLE);
                        commentField.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }
        });

        // The comment is captured even when the click is not forwarded. A comment alone does not
        // advance; an option must be selected.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentField.getVisibility() == View.VISIBLE) {
                    MultiChoice.this.comment = commentField.getText().toString();
                }
                if (clickListener != null && (selected != null)) {
                    clickListener.onClick(v);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });

    }

}
