/*
 * Binds the connect home screen: typed references to its status texts, country and ping views,
 * connect switch, waves and groups, plus a nested IpInfoBinding for the included header. The
 * constructor fills a 33-slot array through mapBindings with both the include table and the id
 * table. It keeps eighteen views and the header binding in fields and links the header as a
 * contained binding. Dirty state uses two bits: 0x2 for this screen and 0x1 for a header change.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each pass on to
 * headerLayout after handling this binding's own part.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.BR;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.DualTextView;

public final class ConnectHomeBinding extends ViewDataBinding {
    /**
     * 33 slots: the root NestedScrollView at 0, the ConstraintLayout holding the include at 1, the
     * header binding at 2, and id-mapped views at 3 to 32.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(33);
    public static final SparseIntArray sViewsWithIds;
    public final ConnectWave connectWave;
    public final ConnectWave connectWave2;
    public final Group groupConnected;
    public final Group groupNotConnected;
    /**
     * A binding rather than a view; mapBindings puts it in slot 2 from the include table.
     */
    public final IpInfoBinding headerLayout;
    public final ShapeableImageView countryImage;
    public final ImageView favoriteImage;
    public final CustomSwitch connectSwitch;
    public final DualTextView connectStatusText;
    public final TextView countryText;
    public final DualTextView deviceText;
    public final DualTextView groupText;
    public final TextView hubIpText;
    public final DualTextView ispText;
    public final TextView ipText;
    public final TextView pingText;
    public final DualTextView proxyStatusText;
    public final DualTextView stateText;
    public final DualTextView zipText;
    /**
     * 0x2 requests a rebind of this screen and 0x1 marks a header change. For example,
     * invalidateAll followed by a header change gives 0x3 until executeBindings clears it.
     */
    public long mDirtyFlags;

    static {
        // layout_header is included inside the view at index 1 and bound at index 2
        sIncludes.setIncludes(1, new String[]{"layout_header"}, new int[]{2}, new int[]{R.layout.layout_header});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textDevice, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.textConnectStatus, 5);
        sViewsWithIds.put(R.id.view4, 6);
        sViewsWithIds.put(R.id.textGroup, 7);
        sViewsWithIds.put(R.id.view6, 8);
        sViewsWithIds.put(R.id.textTitleIpConnected, 9);
        sViewsWithIds.put(R.id.textTitleConnect, 10);
        sViewsWithIds.put(R.id.view7, 11);
        sViewsWithIds.put(R.id.imageCountry, 12);
        sViewsWithIds.put(R.id.textCountry, 13);
        sViewsWithIds.put(R.id.connectWave, 14);
        sViewsWithIds.put(R.id.textPing, 15);
        sViewsWithIds.put(R.id.imageDot, 16);
        sViewsWithIds.put(R.id.textHubIp, 17);
        sViewsWithIds.put(R.id.switchConnect, 18);
        sViewsWithIds.put(R.id.imageDetail, 19);
        sViewsWithIds.put(R.id.textProxyDetail, 20);
        sViewsWithIds.put(R.id.layoutInfo, 21);
        sViewsWithIds.put(R.id.textProxyStatus, 22);
        sViewsWithIds.put(R.id.textIp, 23);
        sViewsWithIds.put(R.id.connectWave2, 24);
        sViewsWithIds.put(R.id.textState, 25);
        sViewsWithIds.put(R.id.textISP, 26);
        sViewsWithIds.put(R.id.textZip, 27);
        sViewsWithIds.put(R.id.imageFavorite, 28);
        sViewsWithIds.put(R.id.imageNotConnect, 29);
        sViewsWithIds.put(R.id.textMessageNotConnect, 30);
        sViewsWithIds.put(R.id.groupNotConnect, 31);
        sViewsWithIds.put(R.id.groupConnected, 32);
    }

    public ConnectHomeBinding(View root) {
        // Passing sIncludes as well as sViewsWithIds makes mapBindings put the header's binding in
        // slot 2 next to the plain views.
        this(root, mapBindings(null, root, 33, sIncludes, sViewsWithIds));
    }

    private ConnectHomeBinding(View root, Object[] bindings) {
        // The third argument, 1, is the number of observable local fields. Field 0 is the header,
        // which onFieldChange matches.
        super(null, root, 1);

        ConnectWave connectWave = (ConnectWave) bindings[14];
        ConnectWave connectWave2 = (ConnectWave) bindings[24];
        Group groupConnected = (Group) bindings[32];
        Group groupNotConnected = (Group) bindings[31];
        // Cast to IpInfoBinding, so the include in slot 2 must bind to that class or construction
        // throws ClassCastException.
        IpInfoBinding headerLayout = (IpInfoBinding) bindings[2];
        ShapeableImageView countryImage = (ShapeableImageView) bindings[12];
        // Views only cast into locals, such as the detail and dot images, are checked for type but
        // not kept.
        ImageView detailImage = (ImageView) bindings[19];
        ImageView dotImage = (ImageView) bindings[16];
        ImageView favoriteImage = (ImageView) bindings[28];
        ImageView notConnectImage = (ImageView) bindings[29];
        LinearLayout layoutInfo = (LinearLayout) bindings[21];
        CustomSwitch connectSwitch = (CustomSwitch) bindings[18];
        DualTextView connectStatusText = (DualTextView) bindings[5];
        TextView countryText = (TextView) bindings[13];
        DualTextView deviceText = (DualTextView) bindings[3];
        DualTextView groupText = (DualTextView) bindings[7];
        TextView hubIpText = (TextView) bindings[17];
        DualTextView ispText = (DualTextView) bindings[26];
        TextView ipText = (TextView) bindings[23];
        TextView messageNotConnect = (TextView) bindings[30];
        TextView pingText = (TextView) bindings[15];
        TextView proxyDetail = (TextView) bindings[20];
        DualTextView proxyStatusText = (DualTextView) bindings[22];
        DualTextView stateText = (DualTextView) bindings[25];
        TextView titleConnect = (TextView) bindings[10];
        TextView titleIpConnected = (TextView) bindings[9];
        DualTextView zipText = (DualTextView) bindings[27];
        View view2 = (View) bindings[4];
        View view4 = (View) bindings[6];
        View view6 = (View) bindings[8];
        View view7 = (View) bindings[11];

        this.connectWave = connectWave;
        this.connectWave2 = connectWave2;
        this.groupConnected = groupConnected;
        this.groupNotConnected = groupNotConnected;
        this.headerLayout = headerLayout;
        this.countryImage = countryImage;
        this.favoriteImage = favoriteImage;
        this.connectSwitch = connectSwitch;
        this.connectStatusText = connectStatusText;
        this.countryText = countryText;
        this.deviceText = deviceText;
        this.groupText = groupText;
        this.hubIpText = hubIpText;
        this.ispText = ispText;
        this.ipText = ipText;
        this.pingText = pingText;
        this.proxyStatusText = proxyStatusText;
        this.stateText = stateText;
        this.zipText = zipText;

        // All bits are set while wiring, then narrowed to 0x2 below.
        mDirtyFlags = 0xffffffffffffffffL;

        // links the included header binding back to this binding
        if (this.headerLayout != null) {
            setContainedBinding(this.headerLayout);
        }

        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Lets data binding's lookup return this instance for the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // From here on, headerLayout must be non-null. This call, and the header calls in d(), a()
        // and setLifecycleOwner(), are made without the guard used above.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending here, so true is returned even when this screen's own
        // bits are clear.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the header's bindings run outside the lock.
        executeBindingsOn(headerLayout);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // super runs first, then the header gets the same owner, so both bindings share one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated after this binding's own bit is set, so both report pending
        // until the next bind pass.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; bit 0x1 marks it changed.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                // ORed rather than assigned, so a pending 0x2 from invalidateAll is kept: 0x2 |
                // 0x1 = 0x3.
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes data binding request a rebind for this change.
            return true;
        }
        // Any other local field, or a change to one specific property id, is ignored.
        return false;
    }
}
