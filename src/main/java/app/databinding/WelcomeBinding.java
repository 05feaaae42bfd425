/*
 * Binds a welcome screen rooted in a ConstraintLayout. The constructor maps eleven ids to slots 1
 * to 11. It keeps only the login button and the sign-up text as fields and casts the other nine
 * (images, counts, message and title) without keeping them. It then tags the view, sets the dirty
 * flag and requests a rebind. executeBindings clears the flag under the lock hasPendingBindings
 * uses and writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerex.android.client.R;
import com.brarerex.android.client.views.GradientAccentButton;
import com.brarerex.android.client.views.GradientTextView;

import androidx.databinding.ViewDataBinding;

public final class WelcomeBinding extends ViewDataBinding  {

    public static final SparseIntArray sViewsWithIds;

    public final GradientAccentButton buttonLoginNow;
    public final TextView textSignUp;
    public long dirtyFlags;

    public WelcomeBinding(View view) {
        super(null, view, 0);
        // Twelve slots: root at 0 and the eleven ids of sViewsWithIds at 1 to 11, with imageApp
        // the highest at 11.
        final Object[] bindings = mapBindings(null, view, 12, null, sViewsWithIds);

        // buttonLoginNow must be a GradientAccentButton and slot 10 a GradientTextView, or the
        // constructor throws ClassCastException.
        this.buttonLoginNow = (GradientAccentButton) bindings[2];
        // views without a field are only type-checked
        ImageView imageApp = (ImageView) bindings[11];
        ImageView imageCountry = (ImageView) bindings[7];
        ImageView imageIp = (ImageView) bindings[6];
        ImageView imageServer = (ImageView) bindings[8];
        TextView textMessageWelcome = (TextView) bindings[9];
        TextView textNumCountry = (TextView) bindings[4];
        TextView textNumIps = (TextView) bindings[3];
        TextView textNumServer = (TextView) bindings[5];
        // textSignUp, slot 1, is kept as a plain TextView field. The count texts in slots 3 to 5
        // are read but not kept, so other code cannot reach them through this binding.
        this.textSignUp = (TextView) bindings[1];
        GradientTextView textTitleWelcome = (GradientTextView) bindings[10];

        // Replaced by 1 under the lock below; hasPendingBindings reports true until
        // executeBindings sets 0.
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

        sViewsWithIds.put(R.id.textSignUp, 1);
        sViewsWithIds.put(R.id.buttonLoginNow, 2);
        sViewsWithIds.put(R.id.textNumIps, 3);
        sViewsWithIds.put(R.id.textNumCountry, 4);
        sViewsWithIds.put(R.id.textNumServer, 5);
        sViewsWithIds.put(R.id.imageIp, 6);
        sViewsWithIds.put(R.id.imageCountry, 7);
        sViewsWithIds.put(R.id.imageServer, 8);
        sViewsWithIds.put(R.id.textMessageWelcome, 9);
        sViewsWithIds.put(R.id.textTitleWelcome, 10);
        sViewsWithIds.put(R.id.imageApp, 11);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value yet stores nothing, so no value set here reaches a
        // view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
