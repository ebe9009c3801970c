/*
 * Configures one SIM-label text box: it sets the hint and starting text, limits length and
 * characters from CMS values, and reports each edit to a save-button listener. Characters are
 * limited twice. Input filters drop a typed chunk the CMS regex rejects. isValid then checks the
 * whole label against the same regex. isChanged compares the label with the starting text so
 * callers can decide whether saving is possible.
 */
package quadalia.myo2.multicard.settings;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import quadalia.myo2.cms.CMSResourceHelper;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;
import quadalia.myo2.utils.InputBoxes.InputBoxSaveButtonListener;
import quadalia.myo2.utils.StringUtils;
import quadalia.myo2.utils.TextWatcherAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import subclasses.ExtTextInputLayout;

class MultiCardChangeNameInputBoxHelper extends CDInputBoxHelper
{
    /**
     * Told after every text change so the owning screen can recompute its save button.
     */
    private InputBoxSaveButtonListener mInputBoxValidationListener;
    /**
     * Starting label; isChanged compares against it.
     */
    private String mInitText;
    private final Pattern regexFromCms;

    /**
     * Set only in onInit, so the constructor's use of this field and mInputLayout relies on onInit
     * having been called before those lines.
     */
    private TextInputEditText mEditText;
    private ExtTextInputLayout mInputLayout;

    MultiCardChangeNameInputBoxHelper(Context context,
                                      View inputBoxLayout,
                                      boolean canDeleteValue,
                                      String hint,
                                      String initText,
                                      InputBoxSaveButtonListener inputBoxSaveButtonListener)
    {
        super(inputBoxLayout, canDeleteValue);
        mInputBoxValidationListener = inputBoxSaveButtonListener;
        mInitText = initText;
        mInputLayout.setHint(hint);
        // The text is set before the filters and the text watcher are added, so the starting label
        // skips the length and regex filters and does not fire onSaveButtonChange.
        mEditText.setText(mInitText);

        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditText.setSingleLine(true);

        Pattern tmp;
        try {
            // The CMS regex is stored URL-encoded and is decoded as UTF-8 before compiling.
            tmp = Pattern.compile(URLDecoder.decode(StringUtils.safeString(CMSResourceHelper.getInstance(context)
                    .GetCMSResource("multicardLabellingRegex")), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Fallback pattern that matches any text, so neither the filter nor isValid rejects
            // characters.
            tmp = Pattern.compile(".*");
        }
        regexFromCms = tmp;

        // Default of 20 characters, replaced by the CMS value when one exists.
        int maxLabelLength = 20;
        String lengthFromCMS = CMSResourceHelper.getInstance(context).GetCMSResource("SimLabelMaxLength");
        if (lengthFromCMS != null) {
            maxLabelLength = Integer.parseInt(lengthFromCMS);
        }

        mEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLabelLength),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Only the inserted chunk is tested, not the resulting text. Typing "a"
                        // tests "a". Returning "" drops the insertion, and returning null keeps
                        // it.
                        if (!regexFromCms.matcher(source).matches()) {
                            return "";
                        }
                        // no leading space
                        if (source.toString().equals(" ") && (dstart == 0))
                        {
                            return "";
                        } else
                            return null;
                    }
                }

        });
        mEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including deletions, so the save button always reflects the
                // current text.
                mInputBoxValidationListener.onSaveButtonChange();
            }
        });
    }

    @Override
    public void onInit(View inputBoxLayout, ExtTextInputLayout extInputLayout, TextInputEditText edittext) {
        mInputLayout = extInputLayout;
        mEditText = edittext;
    }

    @Override
    public void onEditTextChanged(Editable s) {
    }

    @Override
    public void onFocusChanged(EditText edittext, boolean isFocused) {
    }

    @Override
    public boolean isChanged(String value) {
        // A label counts as changed only if it differs from the start and is not blank. Starting
        // from "Work", "Home" counts as changed, but "   " does not.
        return (!mInitText.equals(value) && (!StringUtils.isBlank(value)));
    }

    @Override
    public boolean isValid(String value) {
        // Checks the whole label, unlike the per-chunk filter. A blank label is invalid even if
        // the regex accepts an empty string.
        return (!StringUtils.isBlank(value) && regexFromCms.matcher(value).matches());
    }


    @Override
    public String getErrorMsg()
    {
        return null;
    }
}
