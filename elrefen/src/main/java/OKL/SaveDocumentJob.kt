package OKL

import android.net.Uri
import android.os.Environment
import android.util.Base64
import com.elrefen.messenger.util.web.invoice.Base64DocumentProcessor
import com.elrefen.messenger.util.web.invoice.PdfFileAndroidUtils
import java.util.concurrent.Callable

/**
 * 10: Base64DocumentProcessor.saveDocument's job: writes the decoded PDF under a new document name
 * in the app's documents folder and gives the file's shareable uri.
 */
class SaveDocumentJob(
    private val which: Int,
    private val processor: Base64DocumentProcessor,
    private val documentPdfInBase64: String,
) : Callable<Uri> {
    override fun call(): Uri {
        val file = processor.fileHelper.from(processor.fileHelper.getExternalDir(Environment.DIRECTORY_DOCUMENTS),
            PdfFileAndroidUtils.createUniqueDocumentFileName(processor.context))
        file.writeBytes(Base64.decode(documentPdfInBase64, Base64.DEFAULT))
        return processor.utils.getUriForFile(DownloadSilentlyJob.FILE_PROVIDER, file)
    }
}
