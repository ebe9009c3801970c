package quadalia.myo2.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for proof uploads: camera photo files, picked documents, and images scaled down before
 * they are sent.
 */
public class PhotoUtils
{
    /** Longest side of an uploaded image, in pixels. */
    private static final int MAX_SIDE = 1600;

    private static String mPhotoPath;

    /** A new, empty JPEG file in the app's pictures folder for the camera to write. */
    public static File createImageFile(Context context) throws IOException
    {
        String name = "PROOF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File image = File.createTempFile(name, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        mPhotoPath = image.getAbsolutePath();
        return image;
    }

    /** The path of the file that createImageFile made last. */
    public static String getPhotoPath()
    {
        return mPhotoPath;
    }

    /**
     * A local path for a picked document: the path of a file URI, or a copy of the content in the
     * app's cache under its display name. Null if it can't be read.
     */
    public static String getPath(Context context, Uri uri)
    {
        if ("file".equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        String name = "upload";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null))
        {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0)
            {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        catch (Exception e)
        {
            // keep the default name
        }
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy))
        {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1)
            {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static boolean isImage(String path)
    {
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png");
    }

    public static boolean isPDF(String path)
    {
        return path.toLowerCase(Locale.US).endsWith(".pdf");
    }

    /** The image, decoded at the smallest power-of-two step that still covers the given size. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
        {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Rewrites the image as a JPEG whose longest side is at most MAX_SIDE; smaller ones stay. */
    public static void scaleImage(String path)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= MAX_SIDE)
        {
            return;
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        try (OutputStream out = new FileOutputStream(path))
        {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        catch (IOException e)
        {
            // the original file stays
        }
    }
}
