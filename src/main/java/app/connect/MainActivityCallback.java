package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

import y1.s1_2;

public final class MainActivityCallback implements d.a_2 {
    public final int id;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        // Id 0 runs a one-time step; any other id runs the "androidx:appcompat" branch.
        switch (this.id) {
            case 0:
                MainActivity mainActivity = this.activity;
                // The ready flag makes this branch do its work at most once per activity; later
                // calls return at once.
                if (!mainActivity.ready) {
                    mainActivity.ready = true;
                    ((MainActivityInjector) mainActivity.b()).getClass();
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                h.o_2 m = mainActivity2.m();
                m.a();
                ((s1_2) mainActivity2.s.q_3).c("androidx:appcompat");
                m.c();
                return;
        }
    }
}
