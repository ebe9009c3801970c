/*
 * Loads a whole text file into a String, either from the root of external storage or from the
 * app's bundled assets. Both methods return null on any failure, so callers must check for null.
 */
package quadalia.myo2.app_globals;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class DebugJSON
{
    public String GetJSONFromSDCard (Context context, String fname)
    {
        //Get the text file
        File sdCard = Environment.getExternalStorageDirectory();
        String res = null;

        FileReader f = null;
        try
        {
            // The toast shows which path is being opened before the read is attempted.
            Toast.makeText (context, "Opening " + sdCard + "/" + fname, Toast.LENGTH_SHORT).show();
            File file = new File (sdCard,  fname);

            StringBuilder x = new StringBuilder();
            f = new FileReader(file);
            //read text from file
            {
                BufferedReader br = new BufferedReader (f);
                String line;
                while ((line = br.readLine()) != null)
                {
                    x.append (line);
                    // Every line, including the last, is followed by '\n'; other line endings are
                    // normalized this way.
                    x.append ('\n');
                }
                br.close();
                res = new String (x);
            }
        }
        catch (Exception e)
        {
            // Any error, such as a missing file or no storage access, shows "Failed" and leaves
            // res null.
            Toast.makeText (context, "Failed", Toast.LENGTH_SHORT).show();
        }
        finally
        {
            if (f != null) try { f.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        return res;
    }

    public String GetJSONFromAssets (Context context, String fname)
    {
        String res = null;
        AssetManager am = context.getAssets();

        try
        {
            InputStream is = am.open (fname);
            // The 1000-byte buffer is only a chunk size; all bytes are collected before decoding,
            // so a UTF-8 character split across chunks still decodes correctly.
            int size = 1000;
            byte result[] = new byte[size];
            ByteArrayOutputStream x = new ByteArrayOutputStream();
            int sz = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((sz = is.read (result)) >= 0)
                x.write (result, 0, sz);
            is.close();
            res = x.toString ("utf-8");
        }
        catch (Exception e)
        {
        }
        return res;
    }
}
