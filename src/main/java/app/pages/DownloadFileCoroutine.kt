/*
 * Streams an HTTP GET response into a file in 8 KB chunks and reports percentage progress and the
 * final outcome through the view model's LiveData with postValue. The caller's coroutine scope
 * controls cancellation: each chunk checks isActive, and a cancelled download deletes the partial
 * file instead of posting it as ready. Progress is reset to zero in the finally block, so it is
 * reset whether the download succeeds, fails or is cancelled.
 */
package app.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File

suspend fun CoroutineScope.downloadFileCoroutine(
    url: String, 
    file: File, 
    model: PdfViewModel
) {
    var conn: java.net.HttpURLConnection? = null
    var output: java.io.FileOutputStream? = null
    var input: java.io.BufferedInputStream? = null
    try {
        conn = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        var responseCode: Int = conn.responseCode
        var condition: Boolean = responseCode in 200..299
        if (!condition) {
            model.pdfState.postValue(ErrorResult("Failed to download, Please check your Internet Connection"))
        } else {
            var fileLength: Int = conn.contentLength
            condition = fileLength > 0
            // A missing or non-positive content length turns off progress reporting, though the
            // download still runs.
            if (!condition) {
                fileLength = -1
            }
            input = java.io.BufferedInputStream(conn.inputStream, 8192)
            output = java.io.FileOutputStream(file)
            val buffer = ByteArray(8192)
            var total = 0
            var lastProgress = 0
            var count = 0
            while (isActive && input.read(buffer).also { count = it } != -1) {
                output.write(buffer, 0, count)
                total += count
                if (fileLength > 0) {
                    // Long arithmetic avoids Int overflow, so 3,000,000 of 6,000,000 bytes gives
                    // 50.
                    val progress = (total * 100L / fileLength).toInt()
                    // Posts only when progress has grown by at least 2 points, which limits the
                    // number of LiveData updates.
                    if (progress - lastProgress >= 2) {
                        model.pageCount.postValue(progress)
                        lastProgress = progress
                    }
                }
            }
            output.flush()
            if (isActive) {
                model.pdfState.postValue(FileReadyEvent(file))
            } else if (file.exists()) {
                file.delete()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        delay(300)
        if (file.exists()) {
            file.delete()
        }
        model.pdfState.postValue(ErrorResult("Error Occurred. Please report in our Telegram Group"))
    } finally {
        model.pageCount.postValue(0)
        output?.close()
        input?.close()
        conn?.disconnect()
        // The job reference is cleared only while the scope is still active.
        if (isActive) {
            model.job = null
        }
    }
}
