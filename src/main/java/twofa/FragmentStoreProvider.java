package twofa;

import androidx.lifecycle.f1_2;

import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

/**
 * kind picks a value from this.fragment.P(): 0 gives f(), null-checked, 1 gives e(), 2 gives d(),
 * and any other kind gives the fragment itself.
 */
public final class FragmentStoreProvider extends na.l_2 implements ma.a_2 {
    public final int kind;
    public final TwoFAFragment fragment;

    public FragmentStoreProvider(TwoFAFragment twoFAFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = twoFAFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                f1_2 viewModelStore = this.fragment.P().f();
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                return this.fragment.P().e();
            case 2:
                return this.fragment.P().d();
            default:
                return this.fragment;
        }
    }
}
