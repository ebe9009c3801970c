package quadalia.myo2.help;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the top questions of an FAQ group from the group's FAQ body (the CMS "items" list).
 */
public final class FAQTopQuestionsFactory {
    private FAQTopQuestionsFactory() {
    }

    public static List<FAQTopQuestion> buildTopQuestions(FAQType faqType, String body) {
        List<FAQTopQuestion> questions = new ArrayList<>();
        for (FAQItem item : FAQItemFactory.buildFaqItems(body)) {
            questions.add(new FAQTopQuestion(faqType, item.mQuestion, item.mId));
        }
        return questions;
    }
}
