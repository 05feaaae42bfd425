package forceupdate

import android.text.format.DateFormat
import androidx.core.view.isVisible
import app.databinding.UpdateDialogBinding
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Body 1 renders the update sheet for each state of the view model and hands a downloaded package
 * to the installer.
 */
class ReadyStateLambda(private val sheet: ForceUpdateBottomSheet, completion: Continuation<Unit>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheet.getInstallViewModel().readonlyStateFlow.collect { state -> render(state as UpdateState) }
    }

    private fun render(state: UpdateState) {
        val binding = sheet.getBinding() as UpdateDialogBinding
        binding.layoutChecking.isVisible = state is IdleState
        binding.layoutDownloading.isVisible = state is DownloadingState
        binding.layoutUpdateSuccess.isVisible = state is UpToDateState
        binding.buttonUpdate.isVisible = state is UpdateAvailableState
        // A forced update offers no way around it.
        binding.buttonLater.isVisible = state is UpdateAvailableState && !state.isForce
        binding.buttonClose.isVisible = state is UpToDateState || state is NotCheckedState
        binding.buttonCancelDownload.isVisible = state is DownloadingState
        when (state) {
            is UpdateAvailableState -> {
                val version = state.version
                // The in-app package link and the external page; each is kept only when it is a
                // usable https URL.
                sheet.versionName = ForceUpdateBottomSheet.parseHttpsUrl(version.urlDownload)
                sheet.downloadUrl = ForceUpdateBottomSheet.parseHttpsUrl(version.urlUpdate)
                binding.textVersionUpdate.text = sheet.getString(R.string.format_version, version.name.orEmpty())
                binding.textFeatures.text = version.contents.orEmpty().mapNotNull { it.changeLog }.joinToString("\n")
                binding.textTimeRelease.text = DateFormat.getDateFormat(sheet.requireContext()).format(version.releaseAt)
            }
            is DownloadingState -> {
                // -1 means the size is unknown: the progress spins and no percentage is shown.
                binding.progressDownload.isIndeterminate = state.permille < 0
                binding.progressDownload.max = 1000
                binding.progressDownload.progress = state.permille.coerceAtLeast(0)
                binding.textDownloadPercent.text = if (state.permille < 0) "" else "${state.permille / 10}%"
                binding.textDownloadingFileName.text = state.fileName
            }
            is ReadyToInstallState -> {
                sheet.apkFile = state.apkFile
                sheet.installApk(state.apkFile, true)
            }
            // This build is version 1.0.1.
            is UpToDateState -> binding.textCurrentVersion.text = sheet.getString(R.string.format_version, "1.0.1")
            is NotCheckedState -> {
                // A failed download goes back to the update it was for, so it can be retried.
                if (sheet.getInstallViewModel().availableUpdate != null) {
                    sheet.showError(sheet.getString(R.string.message_download_failed))
                    sheet.getInstallViewModel().publishState()
                }
            }
            else -> Unit
        }
    }
}
