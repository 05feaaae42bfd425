/*
 * Binds a ConstraintLayout root holding an included header, a TabLayout and a ViewPager2. The
 * include table puts the header binding in slot 1, and the two ids take slots 2 and 3. The header
 * is registered as a contained binding and flagged in the constructor. This binding forwards its
 * execute, pending check, lifecycle owner and invalidate calls to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brarerex.android.client.BR;
import com.brarerex.android.client.R;

public final class TabsBinding extends ViewDataBinding {

    /**
     * Four entries, one per slot; only entry 0, the root, carries an include.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);

    public static final SparseIntArray sViewsWithIds;
    public final IpInfoBinding headerBinding;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;
    public long mDirtyFlags;

    static {
        // The child of slot 0 whose layout name is layout_header is bound from
        // R.layout.layout_header into slot 1, leaving slots 2 and 3 for the ids below.
        String[] strArr = {"layout_header"};
        int[] iArr = {1};
        int[] iArr2 = {R.layout.layout_header};
        ((String[][]) sIncludes.layouts)[0] = strArr;
        ((int[][]) sIncludes.indexes)[0] = iArr;
        ((int[][]) sIncludes.layoutIds)[0] = iArr2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager2, 3);
    }

    public TabsBinding(View view) {
        // One local field, index 0, reserved for the header; onFieldChange reacts only to it.
        super(null, view, 1);
        this.mDirtyFlags = -1;
        // For example, R.id.viewPager2 maps to 3, so os[3] is the ViewPager2, while os[1] already
        // holds a binding, not a view.
        Object[] os = mapBindings(null, view, 4, sIncludes, sViewsWithIds);
        this.headerBinding = (IpInfoBinding) os[1];
        this.tabLayout = (TabLayout) os[2];
        this.viewPager = (ViewPager2) os[3];
        if (this.headerBinding != null) {
            // From here on, the header's rebind requests are routed to this binding.
            setContainedBinding(this.headerBinding);
        }
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Value 2 is set here and in invalidateAll; onFieldChange ORs in value 1 for a header
            // change.
            this.mDirtyFlags = 2;
        }
        // Flags the header, so executeBindingsOn finds pending work in it on the first pass.
        this.headerBinding.markDirty();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the header has work; the header is asked outside this
        // binding's lock.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; bit 1 marks it changed.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                // Returning true after setting the flag lets the framework request a rebind for
                // the header change.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
