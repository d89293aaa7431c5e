package app.common.viewmodel

/**
 * The wrapped exception becomes the cause, so the stack trace is kept.
 */
class ErrorWrapper(val e: Exception? = null): Error(e)
