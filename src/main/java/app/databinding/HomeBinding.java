/*
 * Binds the home screen layout and exposes its connection controls, status indicators, country
 * display and detail texts as public final fields for the screen code to drive. The constructor
 * maps 29 slots through sViewsWithIds, assigns each field from its slot, marks the root with this
 * binding and schedules a rebind. No expression is bound, so executeBindings only zeroes
 * dirtyFlags and hasPendingBindings is true until then. Variables and field changes are ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.R;
import com.brarerex.android.client.views.ConnectWave;
import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.DotVoiceLoadingView;
import com.brarerex.android.client.views.DualTextView;
import com.brarerex.android.client.views.GradientTextView;

import androidx.databinding.ViewDataBinding;

public final class HomeBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Taken from slot 28, the highest id in sViewsWithIds.
     */
    public final MaterialButton buttonConnect;

    public final ConnectWave connectWave;

    public final DotVoiceLoadingView earthLoading;

    /**
     * imageConnected, imageLoading and imageNotProtected come from slots 12, 10 and 8, next to
     * textConnected, textConnecting and textNotProtected in slots 14, 11 and 9.
     */
    public final ImageView imageConnected;

    public final ShapeableImageView imageCountry;

    public final ImageView imageFavorite;

    public final ImageView imageLoading;

    public final ImageView imageNotProtected;

    public final ImageView imageBrariRixActive;

    /**
     * The LinearLayout from slot 7.
     */
    public final LinearLayout layoutStatus;

    /**
     * A CustomSwitch from slot 20, between textConnectState (19) and textProxyStatus (21) in the
     * id order.
     */
    public final CustomSwitch switchConnect;

    public final TextView textConnectLabel;

    public final TextView textConnectState;

    public final GradientTextView textConnected;

    public final TextView textConnecting;

    public final TextView textCountry;

    /**
     * textISP, textProxyStatus, textState and textZip share the DualTextView type and come from
     * slots 25, 21, 24 and 26.
     */
    public final DualTextView textISP;

    public final TextView textIp;

    public final TextView textNotProtected;

    public final DualTextView textProxyStatus;

    public final DualTextView textState;

    public final DualTextView textZip;
    /**
     * Only bit 1 is ever set after construction; the -1 lasts only while the constructor runs.
     */
    public long dirtyFlags;

    /**
     * Filled from slot 15, whose layout id differs from this field's name.
     */
    public final FrameLayout layoutBrariRix;

    static {
        // Ids 1 to 28 in the order below; mapBindings stores the view carrying each id at that
        // number, and slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.imageMap, 1);
        sViewsWithIds.put(R.id.view1, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.textCountry, 4);
        sViewsWithIds.put(R.id.earthLoading, 5);
        sViewsWithIds.put(R.id.imageCountry, 6);
        sViewsWithIds.put(R.id.layoutStatus, 7);
        sViewsWithIds.put(R.id.imageNotProtected, 8);
        sViewsWithIds.put(R.id.textNotProtected, 9);
        sViewsWithIds.put(R.id.imageLoading, 10);
        sViewsWithIds.put(R.id.textConnecting, 11);
        sViewsWithIds.put(R.id.imageConnected, 12);
        sViewsWithIds.put(R.id.imageBrariRixActive, 13);
        sViewsWithIds.put(R.id.textConnected, 14);
        sViewsWithIds.put(R.id.layoutBrariRixActiveNotice, 15);
        sViewsWithIds.put(R.id.textBrariRixActiveNotice, 16);
        sViewsWithIds.put(R.id.connectInfo, 17);
        sViewsWithIds.put(R.id.textConnectLabel, 18);
        sViewsWithIds.put(R.id.textConnectState, 19);
        sViewsWithIds.put(R.id.switchConnect, 20);
        sViewsWithIds.put(R.id.textProxyStatus, 21);
        sViewsWithIds.put(R.id.textIp, 22);
        sViewsWithIds.put(R.id.connectWave, 23);
        sViewsWithIds.put(R.id.textState, 24);
        sViewsWithIds.put(R.id.textISP, 25);
        sViewsWithIds.put(R.id.textZip, 26);
        sViewsWithIds.put(R.id.imageFavorite, 27);
        sViewsWithIds.put(R.id.buttonConnect, 28);
    }

    // Clears the dirty flags; this layout has no bound expressions
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public HomeBinding(View root) {
        super(null, root, 0);
        this.dirtyFlags = -1L;
        // 29 slots: the root plus 28 ids; the count must exceed the highest slot, 28, or the reads
        // below go out of bounds.
        Object[] mapBindings = mapBindings(null, root, 29, null, sViewsWithIds);
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // and construction fails.
        MaterialButton materialButton = (MaterialButton) mapBindings[28];
        this.buttonConnect = materialButton;
        NestedScrollView connectInfo = (NestedScrollView) mapBindings[17];
        ConnectWave connectWave = (ConnectWave) mapBindings[23];
        this.connectWave = connectWave;
        DotVoiceLoadingView dotVoiceLoadingView = (DotVoiceLoadingView) mapBindings[5];
        this.earthLoading = dotVoiceLoadingView;
        ImageView imageView = (ImageView) mapBindings[12];
        this.imageConnected = imageView;
        ShapeableImageView shapeableImageView = (ShapeableImageView) mapBindings[6];
        this.imageCountry = shapeableImageView;
        ImageView imageView2 = (ImageView) mapBindings[27];
        this.imageFavorite = imageView2;
        ImageView imageView3 = (ImageView) mapBindings[10];
        this.imageLoading = imageView3;
        // imageMap, view1, view2, connectInfo and textBrariRixActiveNotice get no field, so
        // callers can reach them only through the root view.
        ImageView imageMap = (ImageView) mapBindings[1];
        ImageView imageView5 = (ImageView) mapBindings[8];
        this.imageNotProtected = imageView5;
        ImageView imageView6 = (ImageView) mapBindings[13];
        this.imageBrariRixActive = imageView6;
        FrameLayout frameLayout = (FrameLayout) mapBindings[15];
        this.layoutBrariRix = frameLayout;
        LinearLayout linearLayout = (LinearLayout) mapBindings[7];
        this.layoutStatus = linearLayout;
        CustomSwitch customSwitch = (CustomSwitch) mapBindings[20];
        this.switchConnect = customSwitch;
        TextView textView = (TextView) mapBindings[18];
        this.textConnectLabel = textView;
        TextView textView2 = (TextView) mapBindings[19];
        this.textConnectState = textView2;
        GradientTextView gradientTextView = (GradientTextView) mapBindings[14];
        this.textConnected = gradientTextView;
        TextView textView3 = (TextView) mapBindings[11];
        this.textConnecting = textView3;
        TextView textView4 = (TextView) mapBindings[4];
        this.textCountry = textView4;
        DualTextView dualTextView = (DualTextView) mapBindings[25];
        this.textISP = dualTextView;
        TextView textView5 = (TextView) mapBindings[22];
        this.textIp = textView5;
        TextView textView6 = (TextView) mapBindings[9];
        this.textNotProtected = textView6;
        TextView textBrariRixActiveNotice = (TextView) mapBindings[16];
        DualTextView dualTextView2 = (DualTextView) mapBindings[21];
        this.textProxyStatus = dualTextView2;
        DualTextView dualTextView3 = (DualTextView) mapBindings[24];
        this.textState = dualTextView3;
        DualTextView dualTextView4 = (DualTextView) mapBindings[26];
        this.textZip = dualTextView4;
        View view1 = (View) mapBindings[2];
        View view2 = (View) mapBindings[3];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Stores this binding on the root so the data binding library can return it for that view.
        root.setTag(R.id.dataBinding, this);
        // Setting bit 1 under the lock and then calling requestRebind makes the scheduled
        // executeBindings clear it; hasPendingBindings stays true until that run.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Re-raises bit 1 so another rebind runs; with nothing bound, its only effect is to clear
        // the flag again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to super, no listener exists to report a change, so
        // false is returned.
        return false;
    }
}
