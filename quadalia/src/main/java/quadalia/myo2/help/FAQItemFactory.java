/*
 * Parses a JSON body holding an items array into FAQItem objects and finds one by its
 * FAQUsagemonId. buildFaqItems never returns null: an empty body, a null parse result, a missing
 * or empty items array, or any exception during parsing all give an empty list. buildFAQItemForId
 * parses the whole body again on each call and returns the first item whose mapped id matches.
 */
package quadalia.myo2.help;

import quadalia.myo2.app_utils.JSONUtils;
import quadalia.myo2.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAQItemFactory {

    public static List<FAQItem> buildFaqItems(String body) {

        List<FAQItem> faqItems = null;

        if (StringUtils.isEmpty(body)) {
            faqItems = Collections.emptyList();
        } else {
            try {
                JSONObject jObj = JSONUtils.newJSONObjectDef(body);
                if (jObj != null) {
                    JSONArray jItems = JSONUtils.getJSONArrayDef(jObj, "items");
                    // A missing or empty array leaves faqItems null, which becomes an empty list
                    // further down.
                    if (jItems != null && jItems.length() > 0) {
                        faqItems = new ArrayList<>();
                        for (int i = 0; i < jItems.length(); i++) {
                            JSONObject jItem = JSONUtils.getJSONObjectDef(jItems, i);
                            // Entries that come back null are skipped, so the result can be
                            // shorter than the array.
                            if (jItem != null) {
                                String question = JSONUtils.getJSONStringDef(jItem, "question");
                                String answer = JSONUtils.getJSONStringDef(jItem, "answer");
                                String faqId = JSONUtils.getJSONStringDef(jItem, "id");
                                String buttonId = JSONUtils.getJSONStringDef(jItem, "buttonId");
                                String buttonLabel = JSONUtils.getJSONStringDef(jItem, "buttonLabel");
                                String buttonUrl = JSONUtils.getJSONStringDef(jItem, "buttonUrl");

                                // The same id field feeds both mId and the usagemon lookup.
                                FAQUsagemonId faqUsagemonId = getFAQUsagemonIdIfExists(jItem);
                                FAQItem faqItem = new FAQItem(question, answer, faqId, buttonId, buttonUrl, buttonLabel, faqUsagemonId);
                                faqItems.add(faqItem);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // discard partially parsed items
                faqItems = null;
            }
            // Collections.emptyList is immutable, so callers must not add to the list returned in
            // these cases.
            if (faqItems == null) {
                faqItems = Collections.emptyList();
            }
        }

        return faqItems;
    }

    public static FAQItem buildFAQItemForId(String body, FAQUsagemonId faqUsagemonId) {

        if (StringUtils.isEmpty(body) || faqUsagemonId == null) {
            return null;
        }

        List<FAQItem> faqItems = buildFaqItems(body);
        for (FAQItem faqItem : faqItems) {
            // The first match wins; since faqUsagemonId is non-null here, items whose id had no
            // match never qualify.
            if (faqItem.mFaqUsagemonId == faqUsagemonId) {
                return faqItem;
            }
        }
        return null;

    }

    /**
     * Returns null for a missing, empty or unmatched id, so such items still parse, only without a
     * usagemon id.
     */
    private static FAQUsagemonId getFAQUsagemonIdIfExists(JSONObject jObj) {
        FAQUsagemonId result = null;

        if (jObj != null) {
            String stringId = JSONUtils.getJSONStringDef(jObj, "id");
            if (StringUtils.isNotEmpty(stringId)) {
                try {
                    // Lower-cased before lookup, so ids in the JSON that differ only by case
                    // resolve to the same value.
                    result = FAQUsagemonId.fromId(stringId.toLowerCase());
                } catch (IllegalArgumentException ex) {
                    // id has no matching enum value
                }
            }
        }

        return result;
    }
}
