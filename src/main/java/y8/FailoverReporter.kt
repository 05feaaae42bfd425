/*
 * Callback that receives one exhausted domain failover report per call.
 */
package y8

fun interface FailoverReporter {
    fun report(report: FailoverReport)
}
