package app.share.event

/**
 * Holds a single batch code string and nothing else.
 */
class BatchEvent(val batchCode: String)
