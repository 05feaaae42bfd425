package app.proxy.settings;

import app.common.FragmentRunnable;
import app.filter.lambda.CountryAdapter;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;

import java.util.List;

import ba.d_2;
import da.h_2;
import ma.p_2;
import x9.a_2;
import x9.y_2;
import y1.d0_2;
import ya.s_2;
import ya.u_2;

/**
 * Type 0 submits a collected country list to the dialog's adapter,
 * type 1 starts observing the country selection.
 */
public final class SelectCountryCollector extends h_2 implements p_2 {
    /**
     * Set only by create: the collected List for id 0, the coroutine scope for id 1.
     */
    public Object argument;
    public final int id;
    public final SelectCountryDialog dialog;

    public SelectCountryCollector(SelectCountryDialog dialog, d_2 continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        switch (this.id) {
            case 0: {
                SelectCountryCollector selectCountryCollector = new SelectCountryCollector(this.dialog, continuation, 0);
                selectCountryCollector.argument = obj;
                return selectCountryCollector;
            }
            default: {
                SelectCountryCollector selectCountryCollector = new SelectCountryCollector(this.dialog, continuation, 1);
                selectCountryCollector.argument = obj;
                return selectCountryCollector;
            }
        }
    }

    @Override
    public final Object invoke(Object p1,Object p2) {
        switch (this.id) {
            case 0: {
                SelectCountryCollector selectCountryCollector = (SelectCountryCollector) create((List) p1, (d_2) p2);
                y_2 unit = y_2.a;
                selectCountryCollector.invokeSuspend(unit);
                return unit;
            }
            default: {
                SelectCountryCollector selectCountryCollector = (SelectCountryCollector) create((s_2) p1, (d_2) p2);
                y_2 unit = y_2.a;
                selectCountryCollector.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.id) {
            case 0: {
                List list = (List) this.argument;
                a_2.d(obj);
                d0_2 adapter = (CountryAdapter) this.dialog.countryAdapter.getValue();
                // The list goes to the adapter together with a FragmentRunnable for the dialog.
                adapter.d.b(list, new FragmentRunnable(16, this.dialog));
                return y_2.a;
            }
            default: {
                s_2 coroutineScope = (s_2) this.argument;
                a_2.d(obj);
                // Hands a CountrySelectionObserver to u_2.m with the scope received as argument.
                u_2.m(coroutineScope, null, new CountrySelectionObserver(this.dialog, null, 0), 3);
                return y_2.a;
            }
        }
    }
}
