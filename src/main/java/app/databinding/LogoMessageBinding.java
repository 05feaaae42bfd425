/*
 * Resolves the logo, title and message views under a ConstraintLayout root through sViewsWithIds,
 * but keeps no field for them, so the binding exposes only its root. It has no variables:
 * mDirtyFlags goes to 1 at construction, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientTextView;

public final class LogoMessageBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageLogo, 1);
        sViewsWithIds.put(R.id.textTitle, 2);
        sViewsWithIds.put(R.id.textTitlesd, 3);
        sViewsWithIds.put(R.id.textMessage, 4);
    }

    public LogoMessageBinding(View view) {
        // The count is 5: the root at slot 0 plus the four ids above.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private LogoMessageBinding(View view, Object[] bindings) {
        super(null, view, 0);
        // Each cast still checks its slot, so a view of another type at slots 1 to 4 makes
        // construction throw ClassCastException.
        ImageView imageLogo = (ImageView) bindings[1];
        TextView textMessage = (TextView) bindings[4];
        GradientTextView textTitle = (GradientTextView) bindings[2];
        TextView textTitlesd = (TextView) bindings[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be retrieved from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
