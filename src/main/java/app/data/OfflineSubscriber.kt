package app.data

/**
 * A subscriber activity record kept on the device until the backend has it; syncFlag is 1 once sent.
 */
data class OfflineSubscriber(
    val id: String,
    val data: String?,
    val count: Int,
    val duration: Long,
    val lastSeek: Long,
    val updatedAt: String?,
    val syncFlag: Int
)
