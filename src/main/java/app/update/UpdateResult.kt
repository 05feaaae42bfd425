package app.update

import java.io.File

/**
 * One step of an update download: progress in permille (-1 when the size is unknown), the
 * finished package, or the failure.
 */
sealed class UpdateResult

class UpdateFound(@JvmField val permille: Int) : UpdateResult()

class UpdateDownloaded(@JvmField val apkFile: File) : UpdateResult()

class UpdateNotFound(@JvmField val cause: Throwable) : UpdateResult()
