package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

/**
 * Supplier whose id picks the activity accessor: 0 returns d(), 1 returns f(), any other id
 * returns e().
 */
public final class MainActivityProvider extends na.l_2 implements ma.a_2 {
    public final MainActivity activity;
    public final int id;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        super(0);
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object a() {
        switch (this.id) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.f();
            default:
                return this.activity.e();
        }
    }
}
