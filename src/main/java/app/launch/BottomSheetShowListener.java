/*
 * Runs when the bottom-sheet dialog appears: it strips the background and tint from the container
 * around the fragment's view, then opens the sheet fully expanded with the collapsed state
 * skipped.
 */
package app.launch;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BaseBottomSheetFragment fragment;

    public BottomSheetShowListener(BaseBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ViewParent parent = this.fragment.requireView().getParent();
        // The cast assumes the parent is the View that carries the BottomSheetBehavior;
        // BottomSheetBehavior.from throws if it is not.
        View view = (View) parent;
        view.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        view.setBackgroundTintList(ColorStateList.valueOf(0));
        view.setBackgroundColor(0);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        behavior.setSkipCollapsed(true);
        // 3 is STATE_EXPANDED, and with skipCollapsed set, dragging down dismisses the sheet
        // instead of stopping at the peek height.
        behavior.setState(3);
    }
}
