/*
 * Wraps the throwable of a failed request so it can be passed as one value.
 */
package pl.norririo.library.mvvm.architecture.error

class RequestFailure(val throwable: Throwable)
