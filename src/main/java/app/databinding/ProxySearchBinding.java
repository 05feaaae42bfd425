/*
 * Binds the same layout ids at the same slots as ProxyListBinding4. It stores twenty views under
 * different field names and keeps neither tvContentEmpty nor view_blur. mapBindings fills 27 slots
 * from the id table, and the private constructor casts every slot, assigns the fields and tags the
 * root with this binding. No variables are bound, so the dirty bit is 0x1 after construction or
 * invalidateAll and 0 after executeBindings.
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

public final class ProxySearchBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root ConstraintLayout, and ids fill slots 1 to 26.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A LinearLayout from slot 7 (btnClean).
     */
    public final LinearLayout cleanContainer;
    public final ImageView closeIcon;
    public final AppCompatButton connectButton;
    public final LinearLayout filterButtonContainer;
    public final MaterialButton saveButton;
    /**
     * The ConstraintLayout at constFilter, slot 6, which is separate from filterLayout at
     * llFilter, slot 17.
     */
    public final ConstraintLayout filterIndicator;
    public final EditText searchEdit;
    public final ItemFilterView cityFilter;
    public final ItemFilterView countryFilter;
    public final ItemFilterView ispFilter;
    public final ItemFilterView statesFilter;
    public final ItemFilterView zipFilter;
    public final ImageView filterIcon;
    public final LinearLayout loadingContainer;
    public final LinearLayout emptyContainer;
    public final ConstraintLayout filterLayout;
    public final RecyclerView filterRecycler;
    public final RecyclerView proxyRecycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView selectedText;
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

    public ProxySearchBinding(View root) {
        // 27 is the highest slot, 26 for layout_loading, plus one.
        this(root, mapBindings(null, root, 27, null, sViewsWithIds));
    }

    private ProxySearchBinding(View root, Object[] bindings) {
        super(null, root, 0);

        // Each cast must match the view class the layout declares, or construction throws
        // ClassCastException. lineSpace, text, textProxyList, tvContentEmpty, view1 and viewBlur
        // are cast but not kept.
        LinearLayout btnClean = (LinearLayout) bindings[7];
        ImageView btnClose = (ImageView) bindings[5];
        AppCompatButton btnConnect = (AppCompatButton) bindings[16];
        LinearLayout buttonFilter = (LinearLayout) bindings[3];
        MaterialButton buttonSave = (MaterialButton) bindings[23];
        ConstraintLayout constFilter = (ConstraintLayout) bindings[6];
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
        TextView text = (TextView) bindings[8];
        TextView textProxyList = (TextView) bindings[11];
        TextView textSelected = (TextView) bindings[12];
        TextView tvContentEmpty = (TextView) bindings[25];
        View view1 = (View) bindings[1];
        View viewBlur = (View) bindings[15];

        // Fields take new names: for example, cleanContainer holds btnClean, filterIndicator holds
        // constFilter, proxyRecycler holds recyclerProxies and selectedText holds textSelected.
        this.cleanContainer = btnClean;
        this.closeIcon = btnClose;
        this.connectButton = btnConnect;
        this.filterButtonContainer = buttonFilter;
        this.saveButton = buttonSave;
        this.filterIndicator = constFilter;
        this.searchEdit = editSearch;
        this.cityFilter = inputCity;
        this.countryFilter = inputCountry;
        this.ispFilter = inputISP;
        this.statesFilter = inputStates;
        this.zipFilter = inputZIP;
        this.filterIcon = ivFilter;
        this.loadingContainer = layoutLoading;
        this.emptyContainer = llEmpty;
        this.filterLayout = llFilter;
        this.filterRecycler = recyclerFilter;
        this.proxyRecycler = recyclerProxies;
        this.swipeRefresh = swipeRefresh;
        this.selectedText = textSelected;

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
