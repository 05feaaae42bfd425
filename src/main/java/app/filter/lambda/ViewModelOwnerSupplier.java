/*
 * Acts as a zero-argument supplier that returns either the ViewModelStore of an owner held behind
 * a Lazy or that owner's default CreationExtras, depending on kind. Even kinds from 0 to 28 return
 * the store. Odd kinds from 1 to 27 return the extras, as does every kind outside 0 to 28 through
 * the default branch. The Lazy is resolved anew on each invoke, so the owner is looked up only
 * when a value is requested.
 */
package app.filter.lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the owner's view model store (even kinds) or its default
 * creation extras (odd kinds).
 */
public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    /**
     * Only its parity matters within 0 to 28; values above 28 or below 0 behave like an odd kind.
     */
    public final int kind;
    /**
     * Held as Object and cast back to Lazy on every call, so getValue() runs each time invoke() is
     * called, not when the instance is built.
     */
    public final Object owner;

    /**
     * The Lazy is stored unresolved, so building this supplier does not touch the owner.
     */
    public ViewModelOwnerSupplier(Lazy owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The return type depends on kind, either ViewModelStore or CreationExtras, so a caller must
     * know which kind it built.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The owner must resolve to a non-null ViewModelStoreOwner, since
                // getViewModelStore is called on it without a check.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory, including a
                // null owner, gets CreationExtras.Empty rather than an exception.
                HasDefaultViewModelProviderFactory hasExtras = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                return hasExtras != null ? hasExtras.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2:
                // Kind 2 gives the same store as kind 0 for the same Lazy; the kind value alone
                // does not pick a different owner.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 3:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                // Kind 3 returns the extras exactly as kind 1 does.
                return hasExtras2 != null ? hasExtras2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4:
                // Even kinds have no Empty fallback: a store is always taken straight from the
                // owner.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 5:
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                // Kind 5 returns the extras the same way; the result comes straight from the owner
                // and is not cached here.
                return hasExtras3 != null ? hasExtras3.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 7:
                ViewModelStoreOwner storeOwner4 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras4 = storeOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner4 : null;
                // Kind 7 reads the extras from the owner itself, so they reflect the owner's state
                // at this call.
                return hasExtras4 != null ? hasExtras4.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 8:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 9:
                ViewModelStoreOwner storeOwner5 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras5 = storeOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner5 : null;
                return hasExtras5 != null ? hasExtras5.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 10:
                // Kind 10 is even, so it returns the store; the casts to Lazy and to the owner
                // type throw ClassCastException if the wrapped value is of another type.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 11:
                ViewModelStoreOwner storeOwner6 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras6 = storeOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner6 : null;
                return hasExtras6 != null ? hasExtras6.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 12:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 13:
                ViewModelStoreOwner storeOwner7 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras7 = storeOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner7 : null;
                // Kind 13 is odd and returns the extras, possibly Empty, never a store.
                return hasExtras7 != null ? hasExtras7.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 14:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 15:
                ViewModelStoreOwner storeOwner8 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras8 = storeOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner8 : null;
                return hasExtras8 != null ? hasExtras8.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 16:
                // Kind 16 behaves exactly like kind 0.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 17:
                ViewModelStoreOwner storeOwner9 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras9 = storeOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner9 : null;
                return hasExtras9 != null ? hasExtras9.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 18:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 19:
                ViewModelStoreOwner storeOwner10 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras10 = storeOwner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner10 : null;
                // Kind 19 behaves exactly like kind 1.
                return hasExtras10 != null ? hasExtras10.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 20:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 21:
                ViewModelStoreOwner storeOwner11 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras11 = storeOwner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner11 : null;
                return hasExtras11 != null ? hasExtras11.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 22:
                // Kind 22 follows the even-kind rule: the store comes from the resolved owner.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 23:
                ViewModelStoreOwner storeOwner12 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras12 = storeOwner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner12 : null;
                return hasExtras12 != null ? hasExtras12.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 24:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 25:
                ViewModelStoreOwner storeOwner13 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras13 = storeOwner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner13 : null;
                return hasExtras13 != null ? hasExtras13.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 26:
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            case 27:
                ViewModelStoreOwner storeOwner14 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras14 = storeOwner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner14 : null;
                return hasExtras14 != null ? hasExtras14.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 28:
                // Kind 28 is the last store kind; 29 and above drop to the default branch.
                return ((ViewModelStoreOwner) ((Lazy) this.owner).getValue()).getViewModelStore();
            default:
                // Any kind not matched above, negative ones included, returns the extras, with
                // Empty when the owner lacks the interface.
                ViewModelStoreOwner storeOwner15 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory hasExtras15 = storeOwner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner15 : null;
                return hasExtras15 != null ? hasExtras15.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
