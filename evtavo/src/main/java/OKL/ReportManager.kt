package OKL

/** A background report the speed-test engine files; its type tells what it reports. */
open class Report(private val type: Int) {
    fun getType(): Int = type
}

interface ReportManager {
    fun addReport(report: Report)

    fun initialize()
}

/** Settings a report manager may be given. */
class ManagerConfig

/** Where and how reports are uploaded. */
class UploadSpec
