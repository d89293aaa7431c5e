/*
 * Holds an optional Exception inside an Error, which records it as the cause.
 */
package app.common.viewmodel

class WrappedException(val exception: Exception? = null): Error(exception)
