package quadalia.myo2.help;

import android.content.Context;

/**
 * Makes the CMS key under which an FAQ group's address is kept: the group's migrated id for a
 * migrated customer where the group has one, else its normal id.
 */
public final class FAQKeyFactory {
    private FAQKeyFactory() {
    }

    public static String constructFAQKey(FAQType faqType, boolean migrated, Context context) {
        return migrated && faqType.hasMigrated() ? faqType.getMigrated() : faqType.getNormal();
    }
}
