@file:JvmName("ContinuationResults")

package app.proxydata

/**
 * Boxes the raw return of a suspend function declared to return Result, as Kotlin-compiled
 * continuation frames do (a raw failure stays a failure inside the box).
 */
fun box(raw: Any?): Any = Result.success(raw)
