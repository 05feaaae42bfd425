/*
 * Base class for data-bound screen fragments. onCreateView inflates the subclass layout into
 * binding and sends the views from getClickableViews to onClick. It also passes root touches to
 * HideKeyboardOnTouchListener and pads the root for the system bars. Subclasses supply getLayoutId
 * and may override the empty hooks: setupListeners runs inside onCreateView, and setupView runs
 * later from onViewCreated, so both can use getBinding. clickEnabled is cleared in onPause and set
 * in onResume, so onClick ignores clicks that arrive while the fragment is paused. The static
 * navigation helpers swallow any exception, and viewModelExtras is shared with the dialog bases.
 */
package app.launch;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.navigation.fragment.NavHostFragment;

import com.brarerex.android.client.screen.activity.MainActivity;
import com.brarerex.android.client.screen.container.ContainerFragment;
import com.brarerex.android.domain.model.UIMessage;

import app.connect.Outcome;

import app.toast.ViewModelProviderHelper;
import app.util.HideKeyboardOnTouchListener;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<VB extends ViewDataBinding> extends Fragment implements View.OnClickListener {
    /**
     * Stays null until onCreateView assigns it, and reading it through getBinding before then
     * throws.
     */
    public VB binding;
    public boolean clickEnabled = true;
    /**
     * Always true here, so every subclass gets inset padding unless it overrides
     * shouldApplyInsets.
     */
    public final boolean insetsEnabled = true;

    public abstract int getLayoutId();

    /**
     * Navigates with destination or action id i on the nav controller of the fragment's
     * NavHostFragment. Any failure, such as having no NavHostFragment ancestor or an id unknown to
     * the graph, is printed and otherwise ignored.
     */
    public static void dispatchAction(BaseBindingFragment baseBindingFragment, int i) {
        try {
            NavHostFragment.findNavController(baseBindingFragment).navigate(i, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception thrown while finding the controller or popping is dropped without logging, so
     * a failed dismissal is silent.
     */
    public static void dismissSafely(AppViewModel appViewModel) {
        try {
            NavHostFragment.findNavController(appViewModel).popBackStack();
        } catch (Exception unused) {
        }
    }

    /**
     * The extras a Hilt view model owned by fragment needs (fragment 1.3 supplies none): the
     * application, the fragment as saved-state and store owner, and its arguments as defaults.
     */
    public static CreationExtras viewModelExtras(Fragment fragment) {
        MutableCreationExtras extras = new MutableCreationExtras();
        Context appContext = fragment.requireContext().getApplicationContext();
        // Only an Application context can fill APPLICATION_KEY, so the key is left out for any
        // other kind of context.
        if (appContext instanceof Application) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, (Application) appContext);
        }
        extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, fragment);
        extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, fragment);
        // The key is set only when arguments exist, so it is absent rather than null for a
        // fragment with none.
        if (fragment.getArguments() != null) {
            extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, fragment.getArguments());
        }
        return extras;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers the saved-state provider that SavedStateHandle creation through
        // SAVED_STATE_REGISTRY_OWNER_KEY relies on, before any view model is requested.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return viewModelExtras(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        VB inflatedBinding = DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false);
        this.binding = inflatedBinding;
        // Ties LiveData-driven bindings to the view lifecycle, so observers stop when the view is
        // destroyed even if the fragment lives on.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        Iterator it = getClickableViews(getBinding()).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(this);
        }
        getBinding().getRoot().setOnTouchListener(new HideKeyboardOnTouchListener(this, getBinding().getRoot()));
        // Runs after binding is set, so overrides may call getBinding, but it runs before
        // onViewCreated and setupView.
        setupListeners();
        if (shouldApplyInsets()) {
            View view = getBinding().getRoot();
            // The insets are returned unconsumed, so child views still receive them, and
            // applyInsets runs again each time the insets change.
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
                applyInsets(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()));
                return windowInsets;
            });
        }
        return getBinding().getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause is final, so subclasses cannot skip this reset.
        this.clickEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clickEnabled = true;
    }

    public boolean shouldApplyInsets() {
        return this.insetsEnabled;
    }

    /**
     * insets.top becomes top padding and insets.bottom bottom padding. Left and right are set to 0,
     * overwriting any padding from the layout.
     */
    public void applyInsets(Insets insets) {
        View view = getBinding().getRoot();
        int i = insets.top;
        // Example: a 24 px status bar and a 48 px navigation bar give the root padding of (0, 24,
        // 0, 48).
        view.setPadding(0, i, 0, insets.bottom);
    }

    public void setupListeners() {
    }

    public void setupView() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setupView();
    }

    /**
     * Each view returned here gets this fragment as its click listener; the default empty list
     * wires none.
     */
    public List getClickableViews(VB viewBinding) {
        return CollectionsKt.emptyList();
    }

    public void onViewClicked(int i) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks while paused are dropped, and subclasses tell the clicked views apart by the id
        // passed to onViewClicked.
        if (this.clickEnabled && view != null) {
            onViewClicked(view.getId());
        }
    }

    public final VB getBinding() {
        VB viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        // Called before onCreateView, this throws Kotlin's uninitialized-property exception; the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * When z is true the message is shown as an ERROR, otherwise as a SUCCESS. If a
     * ContainerFragment ancestor exists, it receives the message unchanged. Otherwise the text is
     * resolved here and shown through the host MainActivity's rootViewWrapper, and under any other
     * activity nothing is shown.
     */
    public void showMessage(UIMessage uIMessage, boolean z) {
        String text;
        Fragment parent = getParentFragment();
        ContainerFragment containerFragment = null;
        // the nearest enclosing container shows the message itself
        while (true) {
            if (parent != null) {
                if (parent instanceof ContainerFragment) {
                    containerFragment = (ContainerFragment) parent;
                    break;
                }
                parent = parent.getParentFragment();
            } else {
                break;
            }
        }
        if (containerFragment != null) {
            containerFragment.showMessage(uIMessage, z);
            return;
        }
        if (uIMessage instanceof UIMessage.Text) {
            text = ((UIMessage.Text) uIMessage).getText();
        } else if (uIMessage instanceof UIMessage.TextRes) {
            text = getString(((UIMessage.TextRes) uIMessage).getResId());
        } else {
            // Only the Text and TextRes subtypes are handled, and any other UIMessage throws.
            throw new NoWhenBranchMatchedException();
        }
        MainActivity mainActivity = null;
        Outcome outcome = z ? Outcome.ERROR : Outcome.SUCCESS;
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            ViewModelProviderHelper rootViewWrapper = mainActivity.rootViewWrapper;
            if (rootViewWrapper != null) {
                rootViewWrapper.show(text, outcome);
            } else {
                // A MainActivity whose rootViewWrapper was never set makes this throw rather than
                // drop the message.
                Intrinsics.throwUninitializedPropertyAccessException("toastController");
                throw null;
            }
        }
    }
}
