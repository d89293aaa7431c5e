/*
 * Carries an optional Exception as an Error, passing it on as the cause.
 */
package app.common.viewmodel

class ErrorWrapper(val exception: Exception? = null): Error(exception)
