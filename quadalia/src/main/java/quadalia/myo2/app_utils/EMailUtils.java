package quadalia.myo2.app_utils;

import java.util.regex.Pattern;

/**
 * E-mail checks made before an address is sent to the server, which has the last word.
 */
public class EMailUtils
{
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]{2,}$");

    /** True when the address has the form local@domain.tld; null and blank are not. */
    public static boolean PreCheckEmail(String email)
    {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
