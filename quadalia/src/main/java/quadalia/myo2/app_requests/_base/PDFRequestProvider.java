/*
 * Downloads a document to a file, with or without a login, and accepts it only if the file
 * contains a PDF marker near its start. GetPDFDoc checks connectivity, calls
 * LoginRequestProvider.doAutoRelogin when a login is required, downloads through the inherited
 * HttpDownloadRequest, checks the download, and then inspects the file with isPDF. Failures are
 * mapped to what codes by doDefaultFailureMapping. The class is a lazily created singleton.
 */
package quadalia.myo2.app_requests._base;

import android.content.Context;

import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.logging.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Scanner;

public class PDFRequestProvider extends BaseRequestProvider
{

    private static Context mContext;

    private static PDFRequestProvider mInstance = null;

    /**
     * The context is used only by the first call, which builds the instance.
     */
    public static PDFRequestProvider getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PDFRequestProvider(context);
        }
        return mInstance;
    }

    private PDFRequestProvider(Context context) {
        super(context);

        mContext = context.getApplicationContext();
    }

    /**
     * No connection gives -111; otherwise status 401 or 403 gives -40. A what still at 0 after
     * that becomes -1, while any other non-zero value already set is kept.
     */
    private void doDefaultFailureMapping(Exception ex, RequestResult reqresult) {
        if (!SysUtils.isConnectionAvailable(mContext)) {
            reqresult.setWhat(-111);
        } else {
            if (reqresult.getStatusCode() == 403 || reqresult.getStatusCode() == 401) {
                reqresult.setWhat(-40);
            }
        }

        if (reqresult.getWhat() == 0){
            reqresult.setWhat(-1);
        }
    }

    /**
     * Returns 1 for a checked download whose file holds a PDF marker, -50 when the file lacks one,
     * the relogin result when the relogin fails, and the what unchanged when the download was
     * cancelled (-105).
     */
    public RequestResult GetPDFDoc(Context context,
                                   String absoluteurl,
                                   String filename,
                                   boolean withLogin,
                                   String resourseVersion,
                                   BaseCancelListener cancelListener)
    {
        RequestResult reqresult = new RequestResult(absoluteurl);

        try {
            if (!SysUtils.isConnectionAvailable(mContext)) {
                // Throwing here leaves the fresh result at what 0, so the failure mapping gives
                // -111.
                throw new IOException();
            }

            if (!withLogin) {
                reqresult = HttpDownloadRequest(context, absoluteurl, filename, RequestType.DOWNLOAD_PDF, null, cancelListener);
            }
            else {
                // Any relogin result other than 1 is returned as it is, so the caller sees the
                // login code rather than a download code.
                reqresult = LoginRequestProvider.getInstance(mContext).doAutoRelogin();
                if (reqresult.getWhat() != 1) {
                    return reqresult;
                }
                reqresult = new RequestResult(absoluteurl);

                reqresult = HttpDownloadRequest(context, absoluteurl, filename, RequestType.BOX7DOWNLOAD_PDF, resourseVersion, cancelListener);
            }

            if (reqresult.getWhat() == -105) {
                return reqresult;//canceled before, do not change the reqresult
            }

            // A failed download check throws to reach the shared failure mapping in the catch
            // block.
            if (! DownloadResultCheck(reqresult)){
                throw new IOException();
            }
            
            // Check if response is PDF
            if (reqresult.getFilePath() != null
                    && isPDF(new File(reqresult.getFilePath()))) {
                reqresult.setWhat(1);
            } else {
                reqresult.setWhat(-50);
            }
        }
        catch (Exception ex) {
            doDefaultFailureMapping(ex, reqresult);
        }

        return reqresult;
    }

    /**
     * Returns false for a missing file, for a file that cannot be opened, and when none of the
     * first three lines contains "%PDF-". The reader and the scanner are closed in the finally
     * block on every path.
     */
    private boolean isPDF(File document){
        FileReader fileReader = null;
        Scanner input = null;

        if (! document.exists()) {
            L.e("Cannot find pdf file " + document.toString());
            return false;
        }

        try {
            fileReader = new FileReader(document);
            input = new Scanner(fileReader);
            // Counter values 1, 2 and 3 pass the check, so at most three lines are read.
            int counter = 1;
            // the PDF marker is expected within the first lines
            while (input.hasNextLine() && counter < 4) {
                if (input.nextLine().contains("%PDF-")) {
                    return true;
                }
                counter++;
            }
            return false;
        } catch (FileNotFoundException e) {
            L.e("Cannot find pdf file " + document.toString());
            return false;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                input.close();
            }
        }
    }
}
