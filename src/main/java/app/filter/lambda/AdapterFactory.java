package app.filter.lambda;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

/**
 * Creates an adapter when asked. Kind 0 builds the country adapter, and any other value builds the
 * shared string adapter. Both report picks to the same dialog.
 */
public final class AdapterFactory implements ma.a_2 {
    public final int kind;
    public final FilterSelectDialog dialog;

    public AdapterFactory(FilterSelectDialog filterSelectDialog, int kind) {
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return new CountryAdapter(new FilterSelectLambda(dialog, 0));
            default:
                return new CommonStringAdapter(new FilterSelectLambda(dialog, 1));
        }
    }
}
