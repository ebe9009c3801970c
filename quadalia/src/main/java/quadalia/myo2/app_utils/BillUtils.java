/*
 * Handles PDF files that are kept in a "downloads" folder inside the app cache: displayPDF opens
 * one in an external viewer through a FileProvider content URI, getDownloadFolder creates the
 * folder when it does not exist, and deleteAllPdfDocs clears the PDFs from it.
 */
package quadalia.myo2.app_utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class BillUtils {

    // pdf files are kept in the cache dir and opened with a pdf reader of the device

    public static boolean displayPDF(Context ctx, String fPath) {
        boolean success = true;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fPath);
        // The authority must match a provider declared for the app; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(ctx, "telefonica.de.blau.provider", file);
        intent.setDataAndType(uri, "application/pdf");
        // The viewer app can read the content URI only because of this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Returns false when no installed app handles application/pdf.
            success = false;
        }
        return success;
    }

    public static String getDownloadFolder(Context ctx) {
        // The leading slash still gives a child folder of the cache dir.
        File dir = new File(ctx.getCacheDir(), "/downloads");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void deleteAllPdfDocs(Context ctx) {
        try {
            File dir = new File(getDownloadFolder(ctx));
            if ((dir.exists()) && (dir.isDirectory())) {
                // If list() returns null, the exception is swallowed by the empty catch and
                // nothing is deleted.
                String[] children = dir.list();

                for (int i = 0; i < children.length; i++) {
                    String file = children[i];
                    File filetodelete = new File(dir, file);
                    if (filetodelete != null) {
                        // Matches ".pdf" or ".PDF" anywhere in the name; mixed case such as ".Pdf"
                        // is kept.
                        if (file.contains(".pdf") || file.contains(".PDF")) {
                            filetodelete.delete();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }

}
