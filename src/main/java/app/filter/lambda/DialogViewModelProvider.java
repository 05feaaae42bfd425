package app.filter.lambda;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;

/**
 * Kinds 0 to 2 call dialog.P() on every request, so nothing is cached here. Any other kind returns
 * the dialog itself.
 */
public final class DialogViewModelProvider extends na.l_2 implements ma.a_2 {
    public final int kind;
    public final FilterSelectDialog dialog;

    public DialogViewModelProvider(FilterSelectDialog filterSelectDialog, int kind) {
        super(0);
        this.kind = kind;
        this.dialog = filterSelectDialog;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return dialog.P().f();
            case 1:
                return dialog.P().e();
            case 2:
                return dialog.P().d();
            default:
                return dialog;
        }
    }
}
