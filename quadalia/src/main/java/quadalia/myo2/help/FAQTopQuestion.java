package quadalia.myo2.help;

/**
 * One of the most asked questions of an FAQ group, shown as a bubble on the FAQ overview. It
 * opens the group's FAQ at this question.
 */
public class FAQTopQuestion {
    private final FAQType faqType;
    private final String question;
    private final String questionId;

    public FAQTopQuestion(FAQType faqType, String question, String questionId) {
        this.faqType = faqType;
        this.question = question;
        this.questionId = questionId;
    }

    public FAQType getFaqType() { return faqType; }
    public String getQuestion() { return question; }
    public String getQuestionId() { return questionId; }
}
