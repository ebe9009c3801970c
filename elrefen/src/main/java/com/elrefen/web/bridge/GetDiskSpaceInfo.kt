/*
 * Reports free and total storage in bytes as a synchronous reply. handleSync adds the internal
 * data directory to every mounted app-specific external files directory, and it returns a response
 * message built from the summed totals.
 */
package com.elrefen.web.bridge

import android.content.Context
import com.elrefen.web.adapter.StorageEnvironment

class GetDiskSpaceInfo(
    webMessageSender: WebMessageSender,
    private val context: Context,
    private val storageEnvironment: StorageEnvironment
) : SyncMessageHandler<Empty>(webMessageSender) {

  override fun handleSync(message: Message<Empty>): Message<*> {
    var availableBytes = 0L
    var totalBytes = 0L

    fun diskSpaceInfoFor(fileSystemPath: String): DiskSpaceInfo {
      val stats = storageEnvironment.newStatFs(fileSystemPath)
      // Free space is free blocks times block size, so 1,000 blocks of 4,096 bytes give 4,096,000
      // bytes.
      val available = stats.availableBlocksLong * stats.blockSizeLong
      val total = stats.totalBytes
      return DiskSpaceInfo(available, total)
    }

    fun accumulateSpace(fileSystemPath: String) {
      val spaceInfo = diskSpaceInfoFor(fileSystemPath)
      availableBytes += spaceInfo.availableBytes
      totalBytes += spaceInfo.totalBytes
    }

    return try {
      accumulateSpace(storageEnvironment.getDataDirectoryPath())
      // getExternalFilesDirs can hold null entries for storage that is not available, and
      // filterNotNull drops them. With 20 GB free of 64 GB internal and 5 GB free of 32 GB on a
      // mounted card, the reply is 25 GB of 96 GB.
      context
          .getExternalFilesDirs(null)
          .filterNotNull()
          .forEach { fileDir ->
            if (storageEnvironment.isExternalStorageMounted(fileDir)) {
              accumulateSpace(fileDir.path)
            }
          }
      message.response(
          GetDiskSpaceInfoResponseDTO(
              availableBytes = availableBytes,
              totalBytes = totalBytes
          )
      )
    } catch (exception: Exception) {
      // Report what was gathered before the failure, if anything
      if (totalBytes > 0 && availableBytes > 0) {
        message.response(
            GetDiskSpaceInfoResponseDTO(
                availableBytes = availableBytes,
                totalBytes = totalBytes
            )
        )
      } else {
        // If reading the data directory fails, both totals are still zero, so the page gets this
        // error.
        message.errorResponse(ErrorType.INTERNAL_ERROR, "Error accessing disk space info")
      }
    }
  }

  private data class DiskSpaceInfo(
      val availableBytes: Long,
      val totalBytes: Long
  )
}
