/*
 * Multi-select survey question view, the counterpart of the single-choice view and inflated from
 * the same layout. Checked rows add "choice:" plus their key to the selected set, and unchecked
 * rows remove it. A row whose key is "comment" toggles a free-text field instead. Next copies the
 * field's text into comment and forwards the click to the listener set through setOnClickListener.
 * getAnswer then joins the selections and any non-empty comment into one comma-separated string.
 */
package com.evtavo.hdmeasure.survey.components;

import OKL.DelimitedText;
import com.evtavo.hdmeasure.R;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MultiSelect extends LinearLayout {
    public final List<Map<String, String>> choices;
    /**
     * Raw set of "choice:key" strings. HashSet iteration order is unspecified, so the joined
     * answer need not follow list order.
     */
    public final HashSet selected = new HashSet();
    public View.OnClickListener clickListener;
    public String nextLabel;
    public String comment;

    public final class SelectOption {
        public final String key;
        public final String label;

        public SelectOption(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }

    public class Adapter extends ArrayAdapter<MultiSelect.SelectOption> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Get the data item for this position
            final MultiSelect.SelectOption item = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.survey_list_item_multi, parent, false);
            }
            if (item == null) {
                return convertView;
            }

            TextView labelView = convertView.findViewById(android.R.id.text1);
            labelView.setText(item.label);

            return convertView;
        }

        public Adapter(Context context, ArrayList<MultiSelect.SelectOption> options) {
            super(context, android.R.layout.simple_list_item_multiple_choice, options);

        }
    }


    private String getComment() {
        return this.comment;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Selections are joined with commas. A non-empty comment adds one more comma-separated part,
     * built from "comment:" and the text. Example: selections {"choice:a", "choice:b"} with no
     * comment give "choice:a,choice:b" in some order. A comment without selections gets no leading
     * comma.
     */
    public String getAnswer() {
        String selections = TextUtils.join(",", this.selected);
        if (this.comment != null && !this.comment.equals("")) {
            if (!selections.equals("")) selections += ",";
            selections = DelimitedText.concatToBuilder(selections, "comment:").append(this.comment).toString();
        }
        return selections;
    }

    public MultiSelect(Context context, List<Map<String, String>> choices, String nextLabel) {
        super(context);

        this.choices = choices;
        this.nextLabel = nextLabel;

        // A null label defaults to "Next".
        if (this.nextLabel == null) {
            this.nextLabel = "Next";
        }

        inflate(getContext(), R.layout.survey_component_multichoice, this);

        ListView listView = findViewById(R.id.survey_component_multichoice_list);
        TextView nextButton = findViewById(R.id.survey_component_multichoice_next);
        final EditText commentField = findViewById(R.id.survey_component_multichoice_comment);
        commentField.setInputType(InputType.TYPE_CLASS_TEXT);

        nextButton.setText(this.nextLabel);

        ArrayList<MultiSelect.SelectOption> options = new ArrayList<>();


        // Only the first key of each map is used. A map with no keys throws NoSuchElementException
        // here.
        for (Map<String, String> m : choices) {
            String key = m.keySet().iterator().next();
            MultiSelect.SelectOption so = new MultiSelect.SelectOption(key, m.get(key));
            options.add(so);
        }

        final MultiSelect.Adapter adapter = new MultiSelect.Adapter(getContext(), options);


        // In multiple-choice mode the ListView toggles the checked state before calling the item
        // listener. That is why isItemChecked can drive both adding to and removing from the set.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MultiSelect.SelectOption item = adapter.getItem(position);

                if (item == null) {
                    return;
                }

                String key = item.key;

                if (!key.equals("comment")) {
                    String str_key = "choice:" + key;

                    if (listView.isItemChecked(position)) {
                        MultiSelect.this.selected.add(str_key);
                    } else {
                        MultiSelect.this.selected.remove(str_key);
                    }
                }

                // Hiding the comment field also clears the stored comment, so a hidden comment
                // never reaches getAnswer.
                if (key.equals("comment")) {
                    if (commentField.getVisibility() == View.VISIBLE) {
                        commentField.setVisibility(View.GONE);
                        MultiSelect.this.comment = null;
                    } else {
                        commentField.setVisibility(View.VISIBLE);
                        commentField.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentField.getVisibility() == View.VISIBLE) {
                    MultiSelect.this.comment = commentField.getText().toString();
                }
                // Advances when there is at least one selection or a non-null comment. An empty
                // but visible field sets the comment to "", which passes this check even though
                // getAnswer leaves it out.
                if (clickListener != null && !(selected.size() == 0 && comment == null)) {
                    clickListener.onClick(v);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });

    }


}
