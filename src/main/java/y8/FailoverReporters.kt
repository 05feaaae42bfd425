package y8

import android.util.Log

/**
 * Where exhausted domain failovers are reported. The default writes them to the log; the app may
 * replace it with its own reporter.
 */
object FailoverReporters {
    @JvmField
    var reporter: FailoverReporter = FailoverReporter { report ->
        Log.w("DomainFailover", report.toString())
    }
}
