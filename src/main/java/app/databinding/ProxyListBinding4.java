/*
 * Binds the proxy list screen: a search field, a filter panel with five ItemFilterView inputs, a
 * save and a connect button, a proxy RecyclerView inside a SwipeRefreshLayout, and empty and
 * loading views. mapBindings fills 27 slots from the id table. The private constructor casts each
 * slot, keeps twenty-two views in public fields and tags the root with this binding. No variables
 * are bound, so the dirty bit is 0x1 after construction or invalidateAll and 0 after
 * executeBindings.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ItemFilterView;
import com.brarerex.android.client.views.LineDrawView;
import androidx.databinding.ViewDataBinding;

public final class ProxyListBinding4 extends ViewDataBinding {
    /**
     * Slot 0 is the root ConstraintLayout. Slot 26, layout_loading, is the highest, which gives 27
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A LinearLayout rather than a button, taken from slot 7 (btnClean).
     */
    public final LinearLayout btnClean;
    public final ImageView btnClose;
    public final LinearLayout buttonFilter;
    public final MaterialButton buttonSave;
    public final AppCompatButton btnConnect;
    public final ItemFilterView inputCity;
    public final ItemFilterView inputCountry;
    public final ItemFilterView inputISP;
    public final ItemFilterView inputStates;
    public final ItemFilterView inputZIP;
    public final ImageView ivFilter;
    public final LinearLayout emptyView;
    public final ConstraintLayout filterLayout;
    public final LinearLayout loadingView;
    public final EditText searchEdit;
    public final ConstraintLayout constFilter;
    public final RecyclerView recyclerFilters;
    public final RecyclerView recyclerProxies;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textSelected;
    public final TextView tvContentEmpty;
    /**
     * The plain View at view_blur, slot 15.
     */
    public final View filterOverlay;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.editSearch, 2);
        sViewsWithIds.put(R.id.buttonFilter, 3);
        sViewsWithIds.put(R.id.ivFilter, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
        sViewsWithIds.put(R.id.constFilter, 6);
        sViewsWithIds.put(R.id.btnClean, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.lineSpace, 9);
        sViewsWithIds.put(R.id.recyclerFilter, 10);
        sViewsWithIds.put(R.id.textProxyList, 11);
        sViewsWithIds.put(R.id.textSelected, 12);
        sViewsWithIds.put(R.id.swipeRefresh, 13);
        sViewsWithIds.put(R.id.recyclerProxies, 14);
        sViewsWithIds.put(R.id.view_blur, 15);
        sViewsWithIds.put(R.id.btn_connect, 16);
        sViewsWithIds.put(R.id.llFilter, 17);
        sViewsWithIds.put(R.id.inputCountry, 18);
        sViewsWithIds.put(R.id.inputStates, 19);
        sViewsWithIds.put(R.id.inputCity, 20);
        sViewsWithIds.put(R.id.inputZIP, 21);
        sViewsWithIds.put(R.id.inputISP, 22);
        sViewsWithIds.put(R.id.buttonSave, 23);
        sViewsWithIds.put(R.id.llEmpty, 24);
        sViewsWithIds.put(R.id.tvContentEmpty, 25);
        sViewsWithIds.put(R.id.layout_loading, 26);
    }

    public ProxyListBinding4(View root) {
        // 27 is the highest slot, 26, plus one.
        this(root, mapBindings(null, root, 27, null, sViewsWithIds));
    }

    private ProxyListBinding4(View root, Object[] bindings) {
        super(null, root, 0);

        // Each cast must match the view type declared in the layout for that id, or construction
        // throws ClassCastException. Some views, such as lineSpace, textSearch, textProxyList
        // and view1, are read into locals but never stored in fields.
        LinearLayout cleanContainer = (LinearLayout) bindings[7];
        ImageView closeIcon = (ImageView) bindings[5];
        AppCompatButton connectButton = (AppCompatButton) bindings[16];
        LinearLayout filterButton = (LinearLayout) bindings[3];
        MaterialButton saveButton = (MaterialButton) bindings[23];
        ConstraintLayout filterConstraint = (ConstraintLayout) bindings[6];
        EditText editSearch = (EditText) bindings[2];
        ItemFilterView inputCity = (ItemFilterView) bindings[20];
        ItemFilterView inputCountry = (ItemFilterView) bindings[18];
        ItemFilterView inputISP = (ItemFilterView) bindings[22];
        ItemFilterView inputStates = (ItemFilterView) bindings[19];
        ItemFilterView inputZIP = (ItemFilterView) bindings[21];
        ImageView ivFilter = (ImageView) bindings[4];
        LinearLayout layoutLoading = (LinearLayout) bindings[26];
        LineDrawView lineSpace = (LineDrawView) bindings[9];
        LinearLayout llEmpty = (LinearLayout) bindings[24];
        ConstraintLayout llFilter = (ConstraintLayout) bindings[17];
        RecyclerView recyclerFilter = (RecyclerView) bindings[10];
        RecyclerView recyclerProxies = (RecyclerView) bindings[14];
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[13];
        TextView textSearch = (TextView) bindings[8];
        TextView textProxyList = (TextView) bindings[11];
        TextView textSelected = (TextView) bindings[12];
        TextView tvContentEmpty = (TextView) bindings[25];
        View view1 = (View) bindings[1];
        View viewBlur = (View) bindings[15];

        // Most field names follow the ids, but some differ: searchEdit holds editSearch,
        // loadingView holds layout_loading, emptyView holds llEmpty, filterLayout holds llFilter
        // and recyclerFilters holds recyclerFilter.
        this.btnClean = cleanContainer;
        this.btnClose = closeIcon;
        this.btnConnect = connectButton;
        this.buttonFilter = filterButton;
        this.buttonSave = saveButton;
        this.constFilter = filterConstraint;
        this.searchEdit = editSearch;
        this.inputCity = inputCity;
        this.inputCountry = inputCountry;
        this.inputISP = inputISP;
        this.inputStates = inputStates;
        this.inputZIP = inputZIP;
        this.ivFilter = ivFilter;
        this.loadingView = layoutLoading;
        this.emptyView = llEmpty;
        this.filterLayout = llFilter;
        this.recyclerFilters = recyclerFilter;
        this.recyclerProxies = recyclerProxies;
        this.swipeRefresh = swipeRefresh;
        this.textSelected = textSelected;
        this.tvContentEmpty = tvContentEmpty;
        this.filterOverlay = viewBlur;

        // All bits are set while wiring, then narrowed to 0x1 below.
        mDirtyFlags = 0xffffffffffffffffL;

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets data binding's lookup return this instance for the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a bind pass. While 0x1 is set, hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll use to write.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a bind pass only clears the bit.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same 0x1 as the constructor.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was given 0 observable fields, so false is always returned.
        return false;
    }
}
