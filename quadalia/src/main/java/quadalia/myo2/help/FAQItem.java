/*
 * Holds one FAQ entry read from JSON: question, answer, id, an optional action button given by id
 * or by URL with a label, and the FAQUsagemonId matched from the id, if any.
 */
package quadalia.myo2.help;

import quadalia.myo2.utils.StringUtils;

public class FAQItem {
    public String mQuestion;
    public String mAnswer;
    public String mButtonId;
    public String mButtonLabel;
    public String mButtonUrl;
    public String mId;
    /**
     * Null when the entry's id has no matching FAQUsagemonId.
     */
    public FAQUsagemonId mFaqUsagemonId;

    public FAQItem(String question, String answer, String faqId, String buttonId, String buttonUrl, String buttonLabel, FAQUsagemonId faqUsagemonId) {
        mQuestion = question;
        mAnswer = answer;
        mButtonId = buttonId;
        mButtonUrl = buttonUrl;
        mButtonLabel = buttonLabel;
        mFaqUsagemonId = faqUsagemonId;
        mId = faqId;
    }

    /**
     * True only when both button id and label are non-empty; this and canShowAsUrl can both be
     * true for one item.
     */
    public boolean canShowAsId() {
        return StringUtils.isNotEmpty(mButtonId) && StringUtils.isNotEmpty(mButtonLabel);
    }

    /**
     * True only when both button URL and label are non-empty, independent of the id check above.
     */
    public boolean canShowAsUrl() {
        return StringUtils.isNotEmpty(mButtonUrl) && StringUtils.isNotEmpty(mButtonLabel);
    }

    public String getmQuestion() {
        return mQuestion;
    }

    public void setmQuestion(String mQuestion) {
        this.mQuestion = mQuestion;
    }

    public String getmAnswer() {
        return mAnswer;
    }

    public void setmAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmButtonId() {
        return mButtonId;
    }

    public void setmButtonId(String mButtonId) {
        this.mButtonId = mButtonId;
    }

    public String getmButtonLabel() {
        return mButtonLabel;
    }

    public void setmButtonLabel(String mButtonLabel) {
        this.mButtonLabel = mButtonLabel;
    }

    public FAQUsagemonId getmFaqUsagemonId() {
        return mFaqUsagemonId;
    }

    public void setmFaqUsagemonId(FAQUsagemonId mFaqUsagemonId) {
        this.mFaqUsagemonId = mFaqUsagemonId;
    }
}
