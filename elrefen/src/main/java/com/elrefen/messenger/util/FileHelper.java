/*
 * Stores pictures in the app's Pictures directory and deletes files on a background job. Paths are
 * resolved through getExternalDir and from, with internal storage used when external storage is
 * not mounted. createPictureFile makes the file, and copyFileTo and savePictureAt fill it from a
 * content URI or a Bitmap. close shuts streams without throwing.
 */
package com.elrefen.messenger.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.log.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {

  public final Context context;
  public final ContentResolver contentResolver;
  public final JobDispatcher jobDispatcher;

  public FileHelper(
          Context context,
      ContentResolver contentResolver,
      JobDispatcher jobDispatcher) {
    this.context = context;
    this.contentResolver = contentResolver;
    this.jobDispatcher = jobDispatcher;
  }

  /**
   * Ignores null and logs an IOException from close, so a failed close in a finally block does not
   * replace an exception already being thrown.
   */
  public void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ex) {
        Logger.e("FileHelper", ex.getMessage(), ex);
      }
    }
  }

  public String copyFileTo(String path, String targetFilename) throws Exception {
    File targetFile = createPictureFile(targetFilename);

    // path must be a URI string, because it is parsed and opened through the ContentResolver.
    InputStream is = contentResolver.openInputStream(Uri.parse(path));
    FileOutputStream os = null;

    try {
      os = new FileOutputStream(targetFile);
      // Copies in 1024-byte chunks until read returns no data. An existing target file is
      // truncated first by the FileOutputStream.
      byte[] buffer = new byte[1024];
      int length = 0;
      while ((length = is.read(buffer)) > 0) os.write(buffer, 0, length);
    } finally {
      close(is);
      close(os);
    }

    return targetFile.getAbsolutePath();
  }

  public File createPictureFile(String filename) throws Exception {
    File photoFile = from(getExternalDir(Environment.DIRECTORY_PICTURES), filename);
    // An existing file is reused as it is. Only a failed attempt to create a new file throws.
    if (!photoFile.exists() && !photoFile.createNewFile())
      throw new Exception("Can't create picture file");
    return photoFile;
  }

  public File getExternalDir(String directory) {
    // Falls back to internal app storage when external storage is not mounted, and the directory
    // argument is ignored in that case.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      return context.getExternalFilesDir(directory);
    } else {
      return context.getFilesDir();
    }
  }

  /**
   * Only resolves the path; unlike createPictureFile, it does not create the file.
   */
  public File getPictureFileWithName(String filename) {
    return from(getExternalDir(Environment.DIRECTORY_PICTURES), filename);
  }

  public File getPictureFileFromUri(Uri uri) {
    // Example: a URI ending in /images/a.jpg maps to a.jpg in the Pictures directory.
    String filename = uri.getLastPathSegment();
    return getPictureFileWithName(filename);
  }

  public String savePictureAt(Bitmap bitmap, String filename) {
    try {
      File fileOathogram = createPictureFile(filename);
      try (OutputStream fos = new FileOutputStream(fileOathogram)) {
        // JPEG at quality 70 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
        fos.flush();
      }
      return fileOathogram.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void deleteFileInBackgroundThread(File file) {
    // The delete runs under the disk job configuration, not on the caller's thread, and its
    // boolean result is not checked.
    jobDispatcher.execute(JobConfig.diskConfig, file::delete);
  }

  public File from(File parent, String child) {
    return new File(parent, child);
  }

}
