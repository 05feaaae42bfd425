/*
 * Supplies ViewModel plumbing from a lazily resolved ViewModelStoreOwner. Kinds 0 and 2 return its
 * ViewModelStore, and kind 1 and any other kind return its default creation extras. The Lazy is
 * read inside invoke, so the owner is looked up only when a ViewModel is first requested.
 */
package app.todaylist;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreSource extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public StoreSource(Lazy lazy, int index) {
        super(0);
        kind = index;
        source = lazy;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            }
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                // An owner without a default factory yields the empty extras instead of failing.
                return owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            }
            case 2: {
                return ((ViewModelStoreOwner) ((Lazy) source).getValue()).getViewModelStore();
            }
            default: {
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) source).getValue();
                return owner2 instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
