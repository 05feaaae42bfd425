/*
 * Zero-argument function returning one of MainActivity's view-model inputs chosen by id: 0 gives
 * the default factory, 1 the view-model store, and any other id the default creation extras. These
 * are the three parts a ViewModelProvider is built from.
 */
package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityProvider extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int id;

    public MainActivityProvider(MainActivity mainActivity, int i) {
        super(0);
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
