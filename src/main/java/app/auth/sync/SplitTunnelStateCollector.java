/*
 * Coroutine bodies used by the split tunnel screen, with suspendIndex selecting which body runs.
 * Body 0 receives a SplitTunnelUiState and pushes it into the screen. It updates the switches, the
 * mode selector, the adapter's mode and list, the selected count, the select and deselect buttons,
 * the disabled overlay, the app bar scrolling, and the save bar animation. Body 1 receives a
 * CoroutineScope and launches a SplitTunnelStartedObserver in it. Each invoke builds a fresh
 * instance through create and runs it to completion without suspending.
 */
package app.auth.sync;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.appbar.AppBarLayout;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;
import com.brarerex.android.common.enum_.SplitMode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.databinding.SplitTunnelBinding;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import tasks.FragmentRunnable;

import java.util.List;

public final class SplitTunnelStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to invoke: a SplitTunnelUiState for body 0 and a CoroutineScope for
     * body 1.
     */
    public Object receivedValue;
    public final int suspendIndex;
    public final SplitTunnelFragment fragment;

    public SplitTunnelStateCollector(SplitTunnelFragment fragment, Continuation continuation, int suspendIndex) {
        super(2, continuation);
        this.suspendIndex = suspendIndex;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Index 0 is kept as it is, and any other index becomes 1, so only the two bodies exist.
        switch (suspendIndex) {
            case 0: {
                SplitTunnelStateCollector collector = new SplitTunnelStateCollector(this.fragment, continuation, 0);
                collector.receivedValue = value;
                return collector;
            }
            default: {
                SplitTunnelStateCollector collector = new SplitTunnelStateCollector(this.fragment, continuation, 1);
                collector.receivedValue = value;
                return collector;
            }
        }
    }

    @Override
    public final Object invoke(Object outer, Object continuation) {
        Object result = null;
        switch (this.suspendIndex) {
            // Both branches create a fresh collector and start it with Unit as its resume value,
            // so this instance's receivedValue is never overwritten.
            case 0: result = create(outer, (Continuation)continuation);
                return ((SplitTunnelStateCollector)result).invokeSuspend(Unit.INSTANCE);
            default: result = this.create(outer, (Continuation)continuation);
                return ((SplitTunnelStateCollector)result).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.suspendIndex) {
            case 0: {
                AppListAdapter appsAdapter = this.fragment.appsAdapter;
                SplitTunnelUiState state = (SplitTunnelUiState) this.receivedValue;
                // Rethrows if the resume value is a failure, before any view is touched.
                ResultKt.throwOnFailure(result);
                // A null state is skipped, and Unit is returned with no view change.
                if (state != null) {
                    int selectedCount = state.selectedCount;
                    SplitMode mode = state.mode;
                    List apps = state.apps;
                    boolean isSplitEnabled = state.enableSplitTunnel;
                    ((SplitTunnelBinding)fragment.getBinding()).switchShowSystemApps.setChecked(state.showSystemApps);
                    ((SplitTunnelBinding)fragment.getBinding()).splitTunnelSwitch.setChecked(isSplitEnabled);
                    ((SplitTunnelBinding)fragment.getBinding()).modeSelector.setMode(mode);
                    appsAdapter.getClass();
                    mode.getClass();
                    // The mode is set and every row is rebound before submitList, because
                    // submitList only rebinds rows whose diff changed. Rows would otherwise keep
                    // the old mode's icons.
                    if (appsAdapter.splitMode != mode) {
                        appsAdapter.splitMode = mode;
                        appsAdapter.notifyDataSetChanged();
                    }
                    appsAdapter.submitList(apps);
                    ((SplitTunnelBinding)fragment.getBinding()).textSelectedCount.setText(fragment.getString(R.string.label_selected_with_count, new Integer(selectedCount)));
                    // Example: with 5 apps, 5 selected shows only Deselect all, 3 selected shows
                    // only Select all, and an empty list hides both buttons.
                    boolean isSelectAll = (selectedCount == apps.size()) && !apps.isEmpty();
                    ((SplitTunnelBinding)fragment.getBinding()).buttonSelectAll.setVisibility(!isSelectAll && !apps.isEmpty() ? View.VISIBLE : View.GONE);
                    ((SplitTunnelBinding)fragment.getBinding()).buttonDeselectAll.setVisibility(isSelectAll ? View.VISIBLE : View.GONE);
                    ((SplitTunnelBinding)fragment.getBinding()).layoutSplitTunnel.setBackgroundResource(isSplitEnabled ? R.drawable.bg_white3_stroke_green_corners_12dp : R.drawable.bg_white3_stroke_white5_corners_12dp);
                    ((SplitTunnelBinding)fragment.getBinding()).viewDisabledOverlay.setVisibility(!isSplitEnabled ? 0 : 8);
                    // Scrolling of the app bar's first child is only enabled while split tunneling is on.
                    View nsView =  ((SplitTunnelBinding)fragment.getBinding()).appBarLayout.getChildAt(0);
                    ViewGroup.LayoutParams params = nsView.getLayoutParams();
                    params.getClass();
                    AppBarLayout.LayoutParams lpr = (AppBarLayout.LayoutParams) params;
                    if (isSplitEnabled) {
                        // The value 3 combines AppBarLayout's SCROLL_FLAG_SCROLL (1) and
                        // SCROLL_FLAG_EXIT_UNTIL_COLLAPSED (2). 0 disables scrolling, so the bar
                        // is also expanded at once without animation.
                        lpr.setScrollFlags(3);
                    } else {
                        lpr.setScrollFlags(0);
                        ((SplitTunnelBinding)fragment.getBinding()).appBarLayout.setExpanded(true, false);
                    }
                    // Setting the layout parameters again applies the new scroll flags.
                    nsView.setLayoutParams((ViewGroup.LayoutParams)lpr);
                    // Realigns the bottom view after the app bar and list changes above.
                    fragment.alignBottomView();
                    // When the save bar should show, it is made visible and slides to offset 0
                    // over 250 ms. It hides only if it is fully shown, sliding down by 1.5 times
                    // its height over 200 ms and then running the end action. A bar already hidden
                    // or moving is left alone.
                    if (state.isSaveVisible) {
                        View v2 = ((SplitTunnelBinding)fragment.getBinding()).layoutSave;
                        v2.getClass();
                        v2.setVisibility(View.VISIBLE);
                        ((SplitTunnelBinding)fragment.getBinding()).layoutSave.animate().translationY(0f).setDuration(250L).setInterpolator(new DecelerateInterpolator()).start();
                    } else if (((SplitTunnelBinding)fragment.getBinding()).layoutSave.getTranslationY() == 0f) {
                        ((SplitTunnelBinding)fragment.getBinding()).layoutSave.animate().translationY(((SplitTunnelBinding)fragment.getBinding()).layoutSave.getHeight() * 1.5f).setDuration(200L).withEndAction(new FragmentRunnable(17, fragment)).start();
                    }
                }
                return Unit.INSTANCE;
             }
            default:
                CoroutineScope scope = (CoroutineScope) this.receivedValue;
                ResultKt.throwOnFailure(result);
                // The observer is launched as a child of the received scope, with no extra
                // context, and starts at once.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitTunnelStartedObserver(fragment, null, 0));
                return Unit.INSTANCE;
        }
    }
}
