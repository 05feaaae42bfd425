/*
 * Hides the soft keyboard and clears the given view's focus whenever the view it is attached to is
 * touched. The keyboard is hidden only while the fragment has an activity with a focused view, but
 * inputView loses focus in every case, and returning false leaves the touch for normal handling.
 */
package app.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.launch.BaseBindingFragment;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

    public final BaseBindingFragment fragment;

    public final View inputView;

    public HideKeyboardOnTouchListener(BaseBindingFragment fragment, View inputView) {
        this.fragment = fragment;
        this.inputView = inputView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                Object systemService = activity.getSystemService("input_method");
                systemService.getClass();
                ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        this.inputView.clearFocus();
        return false;
    }
}
