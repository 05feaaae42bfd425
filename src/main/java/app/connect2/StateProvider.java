package app.connect2;

import androidx.lifecycle.f1_2;

/**
 * a() picks its result by index: 0, 1 and 2 read from the owner's P(), and any other index returns
 * the owner itself.
 */
public final class StateProvider extends na.l_2 implements ma.a_2 {
    public final int index;
    public final ConnectFragment owner;

    public StateProvider(ConnectFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                f1_2 store = this.owner.P().f();
                store.getClass();
                return store;
            case 1:
                return this.owner.P().e();
            case 2:
                return this.owner.P().d();
            default:
                return this.owner;
        }
    }
}
