/*
 * Binds an update dialog rooted in a ConstraintLayout. The constructor maps twenty-one ids to
 * slots 1 to 21. It keeps sixteen views as fields, among them the buttons, three section layouts,
 * the progress indicator and several texts, and only casts five others. It tags the view with this
 * binding, sets the dirty flag and requests a rebind. executeBindings only resets that flag under
 * the object's lock, so every view is set up by code outside this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientAccentButton;

import androidx.databinding.ViewDataBinding;

public final class UpdateDialogBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final View appToastInline;
    public final MaterialButton buttonCancelDownload;
    public final GradientAccentButton buttonClose;
    public final MaterialButton buttonLater;
    public final GradientAccentButton buttonUpdate;
    public final LinearLayout layoutChecking;
    public final ConstraintLayout layoutDownloading;
    public final LinearLayout layoutUpdateSuccess;
    public final CircularProgressIndicator progressDownload;
    public final TextView textCurrentVersion;
    public final TextView textDownloadPercent;
    public final TextView textDownloadingFileName;
    public final TextView textDownloadingTitle;
    public final TextView textFeatures;
    public final TextView textTimeRelease;
    public final AppCompatTextView textVersionUpdate;
    public long dirtyFlags;

    public UpdateDialogBinding(View view) {
        super(null, view, 0);
        // Twenty-two slots: root at 0 and the 21 ids at 1 to 21. Adding an id at index 22 needs
        // this count raised to 23.
        final Object[] bindings = mapBindings(null, view, 22, null, sViewsWithIds);

        // Field names differ from the ids. textFeatures comes from R.id.tvFeatures (slot 5) and
        // progressDownload from R.id.progressDownloadCircular (slot 14), so trace a field to its
        // view by slot number.
        this.appToastInline = (View) bindings[1];
        this.buttonCancelDownload = (MaterialButton) bindings[17];
        // buttonClose (slot 21) and buttonUpdate (slot 9) are GradientAccentButton, while
        // buttonLater and buttonCancelDownload are MaterialButton; each layout view must match its
        // cast.
        this.buttonClose = (GradientAccentButton) bindings[21];
        this.buttonLater = (MaterialButton) bindings[8];
        this.buttonUpdate = (GradientAccentButton) bindings[9];
        // layoutChecking is slot 18, keyed by R.id.constChecking, and must be a LinearLayout;
        // layoutDownloading, slot 10 from R.id.llDownloading, must be a ConstraintLayout.
        this.layoutChecking = (LinearLayout) bindings[18];
        // views without a field are only type-checked
        ImageView imageUpdate = (ImageView) bindings[2];
        FrameLayout layoutDownloadProgress = (FrameLayout) bindings[13];
        this.layoutDownloading = (ConstraintLayout) bindings[10];
        this.layoutUpdateSuccess = (LinearLayout) bindings[19];
        this.progressDownload = (CircularProgressIndicator) bindings[14];
        this.textCurrentVersion = (TextView) bindings[20];
        this.textDownloadPercent = (TextView) bindings[15];
        this.textDownloadingFileName = (TextView) bindings[16];
        TextView textDownloadingSubtitle = (TextView) bindings[12];
        this.textDownloadingTitle = (TextView) bindings[11];
        this.textFeatures = (TextView) bindings[5];
        this.textTimeRelease = (TextView) bindings[7];
        TextView textTitleDate = (TextView) bindings[6];
        AppCompatTextView textTitleUpdate = (AppCompatTextView) bindings[3];
        this.textVersionUpdate = (AppCompatTextView) bindings[4];

        // Replaced by 1 inside the lock below, which keeps hasPendingBindings true until
        // executeBindings stores 0.
        this.dirtyFlags = -1;
        final ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // request a rebind
        requestRebind();
    }

    // true while bindings are pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.appToastInline, 1);
        sViewsWithIds.put(R.id.ivUpdate, 2);
        sViewsWithIds.put(R.id.tvTitleUpdate, 3);
        sViewsWithIds.put(R.id.tvVersionUpdate, 4);
        sViewsWithIds.put(R.id.tvFeatures, 5);
        sViewsWithIds.put(R.id.tvTitleDate, 6);
        sViewsWithIds.put(R.id.tvTimeRelease, 7);
        sViewsWithIds.put(R.id.buttonLater, 8);
        sViewsWithIds.put(R.id.buttonUpdate, 9);
        sViewsWithIds.put(R.id.llDownloading, 10);
        sViewsWithIds.put(R.id.tvDownloadingTitle, 11);
        sViewsWithIds.put(R.id.tvDownloadingSubtitle, 12);
        sViewsWithIds.put(R.id.layoutDownloadProgress, 13);
        sViewsWithIds.put(R.id.progressDownloadCircular, 14);
        sViewsWithIds.put(R.id.tvDownloadPercent, 15);
        sViewsWithIds.put(R.id.tvDownloadingFileName, 16);
        sViewsWithIds.put(R.id.buttonCancelDownload, 17);
        sViewsWithIds.put(R.id.constChecking, 18);
        sViewsWithIds.put(R.id.llUpdateSuccess, 19);
        sViewsWithIds.put(R.id.textCurrentVersion, 20);
        sViewsWithIds.put(R.id.buttonClose, 21);
    }

    // clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock before requestRebind means a caller checking
            // hasPendingBindings right after sees true.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so a field change never asks for a rebind.
        return false;
    }


}
