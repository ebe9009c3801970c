/*
 * Routes Android storage queries through the StorageEnvironment interface as one-line delegations:
 * the external mount state, StatFs creation and the data directory path.
 */
package com.elrefen.core.adapter.web

import android.os.Environment
import android.os.StatFs
import com.elrefen.web.adapter.StorageEnvironment
import java.io.File

class StorageEnvironmentAdapter : StorageEnvironment {

  override fun isExternalStorageMounted(path: File): Boolean =
    Environment.getExternalStorageState(path) == Environment.MEDIA_MOUNTED

  override fun newStatFs(path: String): StatFs = StatFs(path)

  override fun getDataDirectoryPath(): String = Environment.getDataDirectory().path
}
