/*
 * Context-available listener for MainActivity; with id 0 it fetches the activity's generated
 * component the first time a context is available, and any other id does nothing.
 */
package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityCallback implements OnContextAvailableListener {
    public final int id;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.id) {
            case 0:
                MainActivity mainActivity = this.activity;
                // The ready flag keeps the component lookup to the first callback even if the
                // listener fires again.
                if (!mainActivity.ready) {
                    mainActivity.ready = true;
                    ((ComponentMarker) mainActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
