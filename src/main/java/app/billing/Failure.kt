/*
 * Wraps a Throwable as the failed case of Result.
 */
package app.billing

class Failure(val error: Throwable) : Result()
