/*
 * A closed set of storage locations, each keeping the Context it was built with. The folder kinds
 * carry nothing more. The file kinds add the file name, and the batch and submission kinds add the
 * ids that place them.
 */
package app.filestorage

import android.content.Context

/**
 * A folder or file under the app's storage root; AttachmentStorage maps each kind to its path.
 */
sealed class StorageLocation(val context: Context) {
    class DownloadsLocation(context: Context) : StorageLocation(context)
    class PostersLocation(context: Context) : StorageLocation(context)
    class ReceiptsLocation(context: Context) : StorageLocation(context)
    /**
     * A batch folder is told apart only by its batch id; BatchFileLocation adds the file name
     * inside it.
     */
    class BatchLocation(context: Context, val batchId: String) : StorageLocation(context)
    class SubmissionLocation(context: Context, val batchId: String, val assignmentId: String) : StorageLocation(context)
    class DoodlingLocation(context: Context) : StorageLocation(context)
    class DownloadFileLocation(context: Context, val fileName: String) : StorageLocation(context)
    class BatchFileLocation(context: Context, val batchId: String, val fileName: String) : StorageLocation(context)
    /**
     * The most deeply placed kind: batch id, assignment id and file name are all needed to reach
     * one file.
     */
    class SubmissionFileLocation(context: Context, val batchId: String, val assignmentId: String, val fileName: String) :
        StorageLocation(context)
    class DoodlingFileLocation(context: Context, val fileName: String) : StorageLocation(context)
    class ReceiptFileLocation(context: Context, val fileName: String) : StorageLocation(context)
    class VoiceMemosLocation(context: Context) : StorageLocation(context)
    class VoiceMemoFileLocation(context: Context, val fileName: String) : StorageLocation(context)
}
