/*
 * Binds a list layout with a search field, a filter panel with five ItemFilterView inputs, two
 * RecyclerViews, a SwipeRefreshLayout and an included header bound as IpInfoBinding. mapBindings
 * fills 29 slots: slot 0 is the root, slot 1 the header binding built from the include table, and
 * slots 2 to 28 the views in sViewsWithIds. The header is registered as a contained binding and
 * flagged dirty in the constructor. executeBindings, hasPendingBindings, setLifecycleOwner and
 * invalidateAll each forward to it as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.BR;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ItemFilterView;
import com.brarerex.android.client.views.LineDrawView;

public final class ProxyListBinding3 extends ViewDataBinding {

    /**
     * Sized to the 29 slots; only entry 0 is filled below.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(29);

    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout filterButton;

    public final ImageView closeButton;

    public final LinearLayout cleanButtonLayout;

    public final ConstraintLayout constFilter;

    public final ImageView filterIcon;

    public final ConstraintLayout filterContainer;

    public final EditText searchEdit;

    public final IpInfoBinding headerBinding;

    public final ItemFilterView cityFilter;

    public final ItemFilterView countryFilter;

    public final ItemFilterView ispFilter;

    public final ItemFilterView stateFilter;

    public final ItemFilterView zipFilter;

    public final LinearLayout loadingLayout;

    public final LinearLayout emptyLayout;

    public final AppCompatButton reuseButton;

    public final RecyclerView filterRecycler;

    public final RecyclerView proxyRecycler;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialButton saveButton;

    public long mDirtyFlags;

    static {
        // Registers the include under the view in slot 0: its child whose layout name is
        // layout_header is bound from R.layout.layout_header and stored in slot 1. This is why
        // slot 1 is cast to IpInfoBinding and sViewsWithIds starts at 2.
        String[] strArr = {"layout_header"};
        int[] iArr = {1};
        int[] iArr2 = {R.layout.layout_header};
        ((String[][]) sIncludes.layouts)[0] = strArr;
        ((int[][]) sIncludes.indexes)[0] = iArr;
        ((int[][]) sIncludes.layoutIds)[0] = iArr2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view, 2);
        sViewsWithIds.put(R.id.view1, 3);
        sViewsWithIds.put(R.id.editSearch, 4);
        sViewsWithIds.put(R.id.buttonFilter, 5);
        sViewsWithIds.put(R.id.ivFilter, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
        sViewsWithIds.put(R.id.constFilter, 8);
        sViewsWithIds.put(R.id.btnClean, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(R.id.lineSpace, 11);
        sViewsWithIds.put(R.id.recyclerFilter, 12);
        sViewsWithIds.put(R.id.textProxyList, 13);
        sViewsWithIds.put(R.id.textSelected, 14);
        sViewsWithIds.put(R.id.swipeRefresh, 15);
        sViewsWithIds.put(R.id.recyclerProxies, 16);
        sViewsWithIds.put(R.id.view_blur, 17);
        sViewsWithIds.put(R.id.btn_reuse, 18);
        sViewsWithIds.put(R.id.llFilter, 19);
        sViewsWithIds.put(R.id.inputCountry, 20);
        sViewsWithIds.put(R.id.inputStates, 21);
        sViewsWithIds.put(R.id.inputCity, 22);
        sViewsWithIds.put(R.id.inputZIP, 23);
        sViewsWithIds.put(R.id.inputISP, 24);
        sViewsWithIds.put(R.id.buttonSave, 25);
        sViewsWithIds.put(R.id.llEmpty, 26);
        sViewsWithIds.put(R.id.tvContentEmpty, 27);
        sViewsWithIds.put(R.id.layout_loading, 28);
    }

    public ProxyListBinding3(View view) {
        // A local field count of 1 reserves field 0 for the header, the only field onFieldChange
        // reacts to.
        super(null, view, 1);
        this.mDirtyFlags = -1;
        // Passing sIncludes makes mapBindings put a binding rather than a raw view into slot 1.
        Object[] os = mapBindings(null, view, 29, sIncludes, sViewsWithIds);
        this.cleanButtonLayout = (LinearLayout) os[9];
        this.closeButton = (ImageView) os[7];
        this.reuseButton = (AppCompatButton) os[18];
        this.filterButton = (LinearLayout) os[5];
        this.saveButton = (MaterialButton) os[25];
        this.constFilter = (ConstraintLayout) os[8];
        this.searchEdit = (EditText) os[4];
        // Works only if the binding created for R.layout.layout_header is an IpInfoBinding.
        this.headerBinding = (IpInfoBinding) os[1];
        this.cityFilter = (ItemFilterView) os[22];
        this.countryFilter = (ItemFilterView) os[20];
        this.ispFilter = (ItemFilterView) os[24];
        this.stateFilter = (ItemFilterView) os[21];
        this.zipFilter = (ItemFilterView) os[23];
        this.filterIcon = (ImageView) os[6];
        this.loadingLayout = (LinearLayout) os[28];
        // Cast only to check the view types; these views get no field
        LineDrawView lineSpace = (LineDrawView) os[11];
        this.emptyLayout = (LinearLayout) os[26];
        this.filterContainer = (ConstraintLayout) os[19];
        this.filterRecycler = (RecyclerView) os[12];
        this.proxyRecycler = (RecyclerView) os[16];
        this.swipeRefresh = (SwipeRefreshLayout) os[15];
        TextView text = (TextView) os[10];
        TextView textProxyList = (TextView) os[13];
        TextView textSelected = (TextView) os[14];
        TextView tvContentEmpty = (TextView) os[27];
        // Slots 2, 3 and 17 (R.id.view, R.id.view1, R.id.view_blur) accept any view type.
        View firstView = (View) os[2];
        View secondView = (View) os[3];
        View viewBlur = (View) os[17];
        if (this.headerBinding != null) {
            // Makes this binding the header's container, so the header's rebind requests are
            // routed up through this binding.
            setContainedBinding(this.headerBinding);
        }
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Value 2 is set here and in invalidateAll, and onFieldChange ORs in value 1 for a
            // header change, so the two states stay distinguishable in the flags.
            this.mDirtyFlags = 2;
        }
        // Flags the header too, so it reports pending work when this binding executes it.
        this.headerBinding.markDirty();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the header's pending bindings run through this
        // binding.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the synchronized block, so the header's own lock is never taken while
        // this one is held.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner to the header, so both bindings follow one lifecycle.
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the header as well makes a full rebind of this binding also rebind the
        // header.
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
            // Returning true after setting the flag lets the framework request a rebind; any other
            // local field or field id leaves the flags unchanged.
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
