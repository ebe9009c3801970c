/*
 * Builds one clickable TextView per top question for a ViewPager whenever a page is needed, and
 * removes it when the pager drops the page. A tap starts FAQViewerActivity with the question's FAQ
 * group and question id as extras.
 */
package quadalia.myo2.help;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * The FAQ overview's pages of top questions, one bubble each; a bubble opens its FAQ at the
 * question.
 */
public class FAQBubbleViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<FAQTopQuestion> questions;

    public FAQBubbleViewPagerAdapter(Context context, List<FAQTopQuestion> questions) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 instead of throwing.
        this.questions = questions != null ? questions : Collections.<FAQTopQuestion>emptyList();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's view itself as its key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FAQTopQuestion question = questions.get(position);
        TextView bubble = new TextView(context);
        bubble.setText(question.getQuestion());
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context starts the viewer activity, so it must be able to start activities.
                Intent intent = new Intent(context, FAQViewerActivity.class);
                intent.putExtra(FAQViewerActivity.EXTRAS_FAQTYPE, question.getFaqType());
                intent.putExtra(FAQViewerActivity.EXTRAS_QUESTIONID, question.getQuestionId());
                context.startActivity(intent);
            }
        });
        container.addView(bubble);
        return bubble;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the TextView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
