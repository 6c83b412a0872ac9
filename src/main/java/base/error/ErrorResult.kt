/*
 * Wraps a Throwable as one of two sealed cases, Failure or Fault.
 */
package base.error

sealed class ErrorResult(val throwable: Throwable) {
    class Failure(throwable: Throwable) : ErrorResult(throwable)

    class Fault(throwable: Throwable) : ErrorResult(throwable)
}
