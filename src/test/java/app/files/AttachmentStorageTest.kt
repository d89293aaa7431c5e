/*
 * Exercises AttachmentStorage against a local HTTP server that each test starts, checking where
 * downloaded attachments and submissions are saved and how their file names are built from the
 * attachment's name, id and URL. It also checks that names or ids leading outside their folder are
 * refused. Each download reports through a Listener that records either a path or an error, and
 * the test polls with awaitUntil until that listener is done before asserting. Every expected path
 * is resolved under root, so the error test turns root into a plain file to force the failure
 * branch and deletes it afterwards.
 */
package app.files

import android.os.Environment
import app.AppTest
import app.filestorage.AttachmentStorage
import app.ui.download.FileDownloadListener
import co.classplus.app.data.model.notices.history.Attachment
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

class AttachmentStorageTest : AppTest() {

    /**
     * Records whichever callback fires. done turns true on either one, so a wait on it ends on
     * success and on failure alike. Nothing is reset, so each download needs its own Listener.
     */
    private class Listener : FileDownloadListener {
        var path: String? = null
        var error: String? = null
        val done get() = path != null || error != null
        override fun onDownloadComplete(path: String) { this.path = path }
        override fun onDownloadError(message: String) { error = message }
    }

    /**
     * Recomputed on every read from the external storage directory the environment reports. Every
     * expected path in these tests is resolved against it.
     */
    private val root get() = File(Environment.getExternalStorageDirectory(), "Tutorly")

    /** Serves [body] for any /files/ path except missing.pdf (404) on 127.0.0.1. */
    private fun serve(body: ByteArray, block: (String) -> Unit) {
        // Port 0 lets the system pick a free port. The base URL below reads that port back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/") { ex ->
            if (ex.requestURI.path.endsWith("missing.pdf")) ex.sendResponseHeaders(404, -1)
            else { ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body) }
            // Closing the exchange ends the response in both branches. For the 404, a length of -1
            // means no body is sent.
            ex.close()
        }
        server.start()
        // The server is stopped in finally, so a failing assertion inside block still shuts it
        // down.
        try { block("http://127.0.0.1:${server.address.port}/files/") } finally { server.stop(0) }
    }

    @Test
    fun downloadsAttachmentAndSubmissionIntoTheirFolders() {
        val bytes = "lecture notes".toByteArray()
        serve(bytes) { base ->
            val attachment = Attachment(7, base + "a1.pdf", "Chapter 1.docx")
            val batch = Listener()
            val submission = Listener()
            // Both downloads start before any wait, so they can run against the server at the same
            // time.
            AttachmentStorage.downloadAttachment(app, attachment, "PHY11M", batch)
            AttachmentStorage.downloadSubmission(app, attachment, "PHY11M", "55", "u9", submission)
            awaitUntil { batch.done && submission.done }
            assertEquals(File(root, "PHY11M/Chapter 1.pdf").path, batch.path)
            // A submission goes one folder deeper, into the id folder 55. Its name appends the
            // attachment id and the user: Chapter 1 + _7 + _u9 + .pdf.
            assertEquals(File(root, "PHY11M/55/Chapter 1_7_u9.pdf").path, submission.path)
            assertArrayEquals(bytes, File(batch.path!!).readBytes())
            assertArrayEquals(bytes, File(submission.path!!).readBytes())
            assertTrue(AttachmentStorage.isAttachmentDownloaded(app, attachment, "PHY11M"))
            assertTrue(AttachmentStorage.isSubmissionDownloaded(app, attachment, "PHY11M", "55", "u9"))
        }
    }

    @Test
    fun downloadErrorsReachTheListener() {
        serve(ByteArray(0)) { base ->
            val missing = Listener()
            AttachmentStorage.downloadAttachment(app, Attachment(1, base + "missing.pdf", null), "PHY11M", missing)
            awaitUntil { missing.done }
            assertNull(missing.path)
            // The error message passed to the listener includes the HTTP status code.
            assertTrue(missing.error!!.contains("404"))
            // After the failed download, the attachment is not reported as downloaded.
            assertFalse(AttachmentStorage.isAttachmentDownloaded(app, Attachment(1, base + "missing.pdf", null), "PHY11M"))
            // A path that leaves its folder is refused before any request.
            val escaping = Listener()
            AttachmentStorage.downloadSubmission(app, Attachment(2, base + "a.pdf", null), "PHY11M", "../../../x", "u9", escaping)
            // The error is asserted right after the call, with no wait, so the refusal is reported
            // synchronously. It carries only the general message.
            assertEquals("Some error occurred, please try again", escaping.error)
        }
        // A folder that cannot be made gives no path and a toast.
        root.deleteRecursively()
        // With a plain file where the folder should be, the folder cannot be created, and both
        // lookups below return null.
        root.writeText("not a folder")
        assertNull(AttachmentStorage.getPostersPath(app))
        assertNull(AttachmentStorage.getReceiptFile(app, "https://h/r/1.pdf"))
        // Only the latest toast is read, so this proves that the last failed lookup showed it.
        assertEquals("Error : Download failed", ShadowToast.getTextOfLatestToast())
        root.delete()
    }

    @Test
    fun namingBranchesAndPathEscapes() {
        val s = AttachmentStorage
        // Returns only the file name, or null when the lookup refuses.
        fun batchName(url: String, name: String?) = s.getBatchAttachmentFile(app, Attachment(42, url, name), "B1")?.name
        // With no name, the URL's last segment is used as it is.
        assertEquals("a.pdf", batchName("https://h/x/a.pdf", null))
        // A name without an extension takes the URL's extension. A name with a different extension
        // has it replaced.
        assertEquals("Notes.pdf", batchName("https://h/x/a.pdf", "Notes"))
        assertEquals("Notes.pdf", batchName("https://h/x/a.pdf", "Notes.docx"))
        // A .mp4 URL gives .mp3 here, so the extension is not always copied straight from the URL.
        assertEquals("lecture.mp3", batchName("https://h/x/v.mp4", "lecture"))
        fun submission(name: String?, user: String?) =
            s.getSubmissionFile(app, Attachment(42, "https://h/x/a.pdf", name), "B1", "9", user)
        assertEquals(File(root, "B1/9/Notes_42_u7.pdf"), submission("Notes.docx", "u7"))
        // An empty user and a null user both drop the user part, leaving only the _42 id suffix.
        assertEquals("Notes_42.pdf", submission("Notes", "")?.name)
        assertEquals("Notes_42.pdf", submission("Notes.docx", null)?.name)
        // Without a name, the file is named from the URL alone, with neither the id nor the user
        // appended.
        assertEquals("a.pdf", submission(null, "u7")?.name)
        assertEquals(File(root, "Tutorly Receipts/r123.pdf"), s.getReceiptFile(app, "https://h/r/r123.pdf"))
        assertEquals(File(root, "Tutorly Doodling/d.png"), s.getDoodlingFile(app, Attachment(1, "https://h/d.png", null)))
        // Asking for a memo file creates its folder. Only the shape of the numeric name is
        // checked, not its value.
        val memo = s.getVoiceMemoFile(app)!!
        assertTrue(memo.parentFile!!.isDirectory)
        assertEquals(File(root, "Voice Memo(s)"), memo.parentFile)
        assertTrue(memo.name.matches(Regex("voice_\\d+\\.m4a")))
        assertEquals(File(root, "downloads/ok.pdf"), s.getDownloadFile(app, "ok.pdf"))
        assertTrue(File(s.getDownloadsPath(app)!!).isDirectory)
        // Names and ids that leave their folder are refused, and no folder is made for them.
        assertNull(s.getBatchAttachmentFile(app, Attachment(1, "https://h/a.pdf", null), ".."))
        assertNull(s.getBatchAttachmentFile(app, Attachment(1, "https://h/x/..", null), "B2"))
        assertNull(s.getBatchAttachmentFile(app, Attachment(1, "https://h/a.pdf", "../../evil"), "B2"))
        assertNull(s.getSubmissionFile(app, Attachment(1, "https://h/a.pdf", null), "B3", "../../../x", "u"))
        // The refused lookup leaves no B3 folder behind, so the check runs before any folder is
        // made.
        assertFalse(File(root, "B3").exists())
        assertNull(s.getDownloadFile(app, "../x"))
    }
}
