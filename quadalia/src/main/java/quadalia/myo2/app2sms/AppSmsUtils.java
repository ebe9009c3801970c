package quadalia.myo2.app2sms;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipient helpers of the SMS screens. A recipient is typed as a number or picked from the
 * contacts as "Name <number>"; recipients are separated by commas.
 */
public class AppSmsUtils {

    /** Keeps the digits, a leading plus and the separating commas of a number or a list of them. */
    public static String cleanRecipient(String recipient) {
        if (recipient == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : recipient.toCharArray()) {
            if (Character.isDigit(c) || c == ',' || (c == '+' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ','))) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The comma-separated entries of the recipients field, trimmed, without empty ones. */
    public static String[] parseRecipients(String recipients) {
        List<String> list = new ArrayList<>();
        if (recipients != null) {
            for (String entry : recipients.split(",")) {
                if (entry.trim().length() > 0) {
                    list.add(entry.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /** The numbers of the entries (the part in angle brackets of a contact), joined by the separator. */
    public static String joinRecipientsNumbers(String[] recipients, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String entry : recipients) {
            int open = entry.lastIndexOf('<');
            int close = entry.lastIndexOf('>');
            String number = open >= 0 && close > open ? entry.substring(open + 1, close) : entry;
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(number.trim());
        }
        return sb.toString();
    }

    /** Splits a cleaned, comma-separated list of numbers. */
    public static String[] RecipientStringToArray(String recipients) {
        return parseRecipients(recipients);
    }
}
