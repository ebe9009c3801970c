package OKL

import android.net.Uri
import com.elrefen.messenger.util.web.invoice.FileDownloader
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

/**
 * 2: FileDownloader.downloadFileSilently's job: fetches [url] with the page's cookies into the
 * app's files (under [fileName], else the url's last segment) and gives the file's shareable uri.
 */
class DownloadSilentlyJob(
    private val url: String,
    private val downloader: FileDownloader,
    private val which: Int,
    private val fileName: String?,
) : Callable<Uri> {
    override fun call(): Uri {
        val request = downloader.requestProvider.get(url, downloader.cookieProcessor.getCookiesForUrl(url), downloader.appUtils.userAgent)
        downloader.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val name = fileName ?: Uri.parse(url).lastPathSegment?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "download_${downloader.timeProvider.systemCurrentTimeMillis}"
            val file = File(downloader.context.filesDir, name)
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            return downloader.utils.getUriForFile(FILE_PROVIDER, file)
        }
    }

    companion object {
        /** The app's FileProvider (its manifest's authority), through which other apps read the file. */
        const val FILE_PROVIDER = "telefonica.de.blau.file.provider"
    }
}

/**
 * 22: FileDownloader.downloadFile's job: the system's download manager fetches [uri] with the
 * page's cookies into the app's downloads folder, under [fileName].
 */
fun DownloadFileJob(downloader: FileDownloader, uri: Uri, which: Int, fileName: String): Runnable = Runnable {
    val request = android.app.DownloadManager.Request(uri)
        .addRequestHeader("Cookie", downloader.cookieProcessor.getCookiesForUrl(uri.toString()))
        .addRequestHeader("User-Agent", downloader.appUtils.userAgent)
        .setDestinationInExternalFilesDir(downloader.context, android.os.Environment.DIRECTORY_DOWNLOADS, fileName)
    (downloader.context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
}
