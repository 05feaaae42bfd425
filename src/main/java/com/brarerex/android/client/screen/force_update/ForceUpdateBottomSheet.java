/*
 * A non-cancellable update sheet drives ForceUpdateViewModel and installs a downloaded update
 * package. setupView removes cached packages that are not newer than the installed app and seeds
 * the view model's state from the Version argument, or starts a startup check when that argument
 * is absent. installApk checks that the file exists and that installing is permitted, then hands
 * the file to the system installer through a FileProvider URI. The awaitingInstall and
 * awaitingPermission flags record why the user left the screen; onResume consumes them and either
 * republishes state or retries the install. showError depends on toastController, which setupView
 * assigns.
 */
package com.brarerex.android.client.screen.force_update;

import androidx.navigation.NavArgsLazy;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.u0;

import app.databinding.UpdateDialogBinding;

import kotlinx.coroutines.flow.MutableStateFlow;

import c5.ResultCallback;

import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.Version;

import app.connect.Outcome;

import app.filter.lambda.ArgumentsProvider;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.ViewModelOwnerSupplier;

import forceupdate.BindingHiltFragment;
import forceupdate.ForceUpdateSheetArgs;
import forceupdate.ForceUpdateViewModel;
import forceupdate.IdleState;
import forceupdate.InstallPermissionDialogFragment;
import forceupdate.ReadyStateLambda;
import forceupdate.StartupCheckLambda;
import forceupdate.UpdateAvailableState;
import forceupdate.UpdateButtonListener;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.toast.ViewModelProviderHelper;

import kotlin.text.StringsKt;

import app.update.InstallPermissionGate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForceUpdateBottomSheet extends BindingHiltFragment<UpdateDialogBinding> {

    public String downloadUrl;
    public String versionName;
    public File apkFile;

    /**
     * When true, the next onResume retries installing apkFile. It is cleared both there and before
     * the installer starts.
     */
    public boolean awaitingPermission;
    /**
     * Set only after the installer activity started; the next onResume clears it and republishes
     * the view model state.
     */
    public boolean awaitingInstall;
    public String pendingMessage;

    /**
     * Assigned in setupView. showError throws if it is called before then.
     */
    public ViewModelProviderHelper toastController;

    public final int layoutResId = R.layout.dialog_force_update;

    /**
     * Holds the sheet's navigation arguments, the optional version and the isForce flag, not a
     * view model.
     */
    public final NavArgsLazy versionViewModel;
    public final ViewModelLazy installViewModel;
    /**
     * Stored as Object and cast to Lazy, then to InstallPermissionGate, at each use. It is created
     * with NONE thread-safety mode.
     */
    public final Object permissionGate;

    public ForceUpdateBottomSheet() {
        super();
        this.versionViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ForceUpdateSheetArgs.class), new ArgumentsProvider(1, this));
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy owner = LazyKt.lazy(mode, new DependencyProvider(2, new DependencyProvider(1, this)));
        this.installViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ForceUpdateViewModel.class), new ViewModelOwnerSupplier(owner, 2), new ScreenDependencyProvider(this, 1, owner), new ViewModelOwnerSupplier(owner, 3));
        this.permissionGate = LazyKt.lazy(mode, new u0(5, this));
    }

    /**
     * Returns the trimmed input only when it is non-empty, parses as a URI with scheme https (any
     * case) and has a non-blank host; otherwise it returns null. A padded value with an HTTPS
     * scheme and a host comes back trimmed, while a value without a scheme returns null because
     * getScheme is null.
     */
    public static String parseHttpsUrl(String rawUrl) {
        if (rawUrl != null) {
            final String trimmed = StringsKt.trim(rawUrl).toString();
            if (trimmed != null) {
                final String url = trimmed.length() > 0 ? trimmed : null;
                if (url != null) {
                    Object result;
                    try {
                        result = Uri.parse(url);
                    } catch (Throwable e) {
                        result = new Result.Failure(e);
                    }
                    // A parse failure is caught above and becomes null here, so the method never
                    // throws for bad input.
                    final Uri uri = (Uri) (result instanceof Result.Failure ? null : result);
                    if (uri != null && "https".equalsIgnoreCase(uri.getScheme())) {
                        String host = uri.getHost();
                        if (host != null && !StringsKt.isBlank(host)) {
                            return url;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // awaitingInstall is checked first. A resume after the installer ends here, so
        // awaitingPermission is left for a later resume.
        if (awaitingInstall) {
            awaitingInstall = false;
            getInstallViewModel().publishState();
            return;
        }
        // After the user returns from granting permission, a missing file reports a failed
        // download. A granted permission installs straight away, and a still-denied one reports
        // the denial.
        if (awaitingPermission) {
            awaitingPermission = false;
            File file = this.apkFile;
            if (file != null) {
                if (!file.exists()) {
                    showError(getString(R.string.message_download_failed));
                    getInstallViewModel().publishState();
                } else if (((InstallPermissionGate) ((Lazy) this.permissionGate).getValue()).canInstall()) {
                    // false means a permission that is still denied reports an error instead of
                    // opening the permission dialog again.
                    installApk(file, false);
                } else {
                    showError(getString(R.string.message_update_install_permission_denied));
                    getInstallViewModel().publishState();
                }
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public final void setupView() {
        // Both the fragment and its dialog are made non-cancellable, because getDialog can return
        // null and then only the fragment setting applies.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        this.toastController = new ViewModelProviderHelper(Objects.requireNonNull(((UpdateDialogBinding) getBinding()).appToastInline));
        // The listener is bound to the view lifecycle, so dialog results arriving after the view
        // is destroyed are not delivered to it.
        getChildFragmentManager().setFragmentResultListener("install_update_permission_dialog", getViewLifecycleOwner(), new ResultCallback(4, this));
        // When external cache storage is unavailable, the internal cache directory is used
        // instead.
        File externalFilesDir = requireContext().getExternalCacheDir();
        if (externalFilesDir == null) {
            externalFilesDir = requireContext().getCacheDir();
        }
        // listFiles returns null when the directory is missing or not a directory; the cleanup is
        // then skipped.
        File[] listFiles = new File(externalFilesDir, "updates").listFiles();
        if (listFiles != null) {
            // Downloaded packages are removed unless they are newer than the installed app
            for (File file : listFiles) {
                InstallPermissionGate gate = (InstallPermissionGate) ((Lazy) this.permissionGate).getValue();
                Context context = gate.context;
                if (file.exists()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    PackageInfo archiveInfo;
                    // From API 33 the PackageInfoFlags overload is used, and below that the int
                    // flags overload.
                    if (sdkInt >= 33) {
                        archiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.PackageInfoFlags.of(0));
                    } else {
                        archiveInfo = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    }
                    // An unreadable archive, or one for another package, falls through to the
                    // delete.
                    if (archiveInfo != null && Intrinsics.areEqual(archiveInfo.packageName, context.getPackageName())) {
                        PackageInfo installedInfo;
                        try {
                            if (sdkInt >= 33) {
                                installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                            } else {
                                installedInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A missing entry for this app's own package is rethrown unchecked and
                            // aborts setupView.
                            throw sneakyThrow(e);
                        }
                        // A file is kept only if its version code is higher than the installed
                        // one, or if no installed info came back. With installed 40, an archive at
                        // 41 is kept, while one at 40 or 39 is deleted. API 28 and above compare
                        // the long version code; older versions compare versionCode.
                        if (installedInfo == null || (sdkInt >= 28 ? archiveInfo.getLongVersionCode() : archiveInfo.versionCode)
                                > (sdkInt >= 28 ? installedInfo.getLongVersionCode() : installedInfo.versionCode)) {
                            continue;
                        }
                    }
                    file.delete();
                }
            }
        }
        // This coroutine uses the fragment's lifecycle scope, not the view's.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadyStateLambda(this, null, 1));
        final Version version = ((ForceUpdateSheetArgs) this.versionViewModel.getValue()).version;
        final IdleState idleState = IdleState.INSTANCE;
        // The Version argument is always stored as availableUpdate, but it is published only while
        // the state is idle; any other state already present is kept.
        if (version != null) {
            final ForceUpdateViewModel viewModel = getInstallViewModel();
            boolean force = ((ForceUpdateSheetArgs) this.versionViewModel.getValue()).isForce;
            UpdateAvailableState availableState = viewModel.availableUpdate = new UpdateAvailableState(version, force);
            MutableStateFlow stateFlow = viewModel.stateFlow;
            if (Intrinsics.areEqual(stateFlow.getValue(), idleState)) {
                stateFlow.setValue(availableState);
            }
        } else {
            final ForceUpdateViewModel viewModel = getInstallViewModel();
            if (Intrinsics.areEqual(viewModel.stateFlow.getValue(), idleState)) {
                // Without a Version argument, the startup check runs only from the idle state, so
                // a state already in progress is not restarted.
                viewModel.launch(true, new StartupCheckLambda(viewModel, null));
            }
        }
        ((UpdateDialogBinding) getBinding()).buttonLater.setOnClickListener(new UpdateButtonListener(this, 0));
        ((UpdateDialogBinding) getBinding()).buttonClose.setOnClickListener(new UpdateButtonListener(this, 1));
        ((UpdateDialogBinding) getBinding()).buttonUpdate.setOnClickListener(new UpdateButtonListener(this, 2));
        ((UpdateDialogBinding) getBinding()).buttonCancelDownload.setOnClickListener(new UpdateButtonListener(this, 3));
    }

    /**
     * The view model's owner is the lazy owner built in the constructor, which is shared by both
     * suppliers and the factory.
     */
    public final ForceUpdateViewModel getInstallViewModel() {
        return (ForceUpdateViewModel) this.installViewModel.getValue();
    }

    /**
     * The checks run in order: file exists, install permitted, then launch. Each failed check
     * reports an error and republishes state, except the case that opens the permission dialog.
     */
    public final void installApk(File apkFile, boolean showPermissionDialog) {
        if (!apkFile.exists()) {
            showError(getString(R.string.message_download_failed));
            getInstallViewModel().publishState();
            return;
        }
        if (!((InstallPermissionGate) ((Lazy) this.permissionGate).getValue()).canInstall()) {
            if (showPermissionDialog) {
                // The dialog's answer comes back through the install_update_permission_dialog
                // result listener registered in setupView.
                new InstallPermissionDialogFragment().show(getChildFragmentManager(), InstallPermissionDialogFragment.class.getSimpleName());
                return;
            }
            showError(getString(R.string.message_update_install_permission_denied));
            getInstallViewModel().publishState();
            return;
        }
        this.awaitingPermission = false;
        final InstallPermissionGate gate = (InstallPermissionGate) ((Lazy) this.permissionGate).getValue();
        final Context context = gate.context;
        // The authority is the package name plus ".fileprovider", and it must match the declared
        // provider.
        // A file outside every configured provider root cannot get a content URI (the call throws).
        {
            final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // A VIEW intent with the package-archive MIME type asks the system to open the file
            // with its installer.
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(1);
            intent.addFlags(268435456);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                showError(getString(R.string.message_install_not_supported));
                getInstallViewModel().publishState();
                return;
            }
            // Set only after startActivity returned, so onResume republishes state once the user
            // comes back from the installer.
            this.awaitingInstall = true;
        }
    }

    /**
     * Clears both resume flags and pendingMessage, so the next onResume takes neither branch.
     */
    public final void resetState() {
        this.awaitingPermission = false;
        this.awaitingInstall = false;
        this.pendingMessage = null;
    }

    public final void showError(String message) {
        ViewModelProviderHelper viewModelProviderHelper = this.toastController;
        if (viewModelProviderHelper == null) {
            // Reached when setupView has not yet created the controller; it throws, and the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("inlineToastController");
            throw null;
        }
        viewModelProviderHelper.show(message, Outcome.ERROR);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
