package app.braririx;

import androidx.lifecycle.f1_2;

import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;

public final class BrariRixViewModelProvider extends na.l_2 implements ma.a_2 {
    public final int caseIndex;
    public final BrariRixFragment this$0;

    public BrariRixViewModelProvider(BrariRixFragment brariRixFragment, int i) {
        super(0);
        this.caseIndex = i;
        this.this$0 = brariRixFragment;
    }

    /**
     * caseIndex picks what a() returns. Case 0 throws if the store is null, and 3 or any other
     * value returns the fragment itself.
     */
    @Override
    public final Object a() {
        switch (this.caseIndex) {
            case 0:
                f1_2 store = this.this$0.P().f();
                store.getClass();
                return store;
            case 1:
                return this.this$0.P().e();
            case 2:
                return this.this$0.P().d();
            default:
                return this.this$0;
        }
    }
}
