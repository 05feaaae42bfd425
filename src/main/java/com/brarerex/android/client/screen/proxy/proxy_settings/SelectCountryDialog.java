package com.brarerex.android.client.screen.proxy.proxy_settings;

import app.flow.CombineFlows;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0;

import app.auth.session.StateMachineLambda;

import app.databinding.ProxyListBinding2;

import app.connect.ViewClickListener;

import app.filter.lambda.ArgumentsProvider;
import app.filter.lambda.CountryAdapter;
import app.filter.lambda.DependencyProvider;
import app.filter.lambda.ScreenDependencyProvider;
import app.filter.lambda.TextChangeListener;
import app.filter.lambda.ViewModelOwnerSupplier;

import app.reflect.Reflection;

import app.proxy.settings.CountryListViewModel;
import app.proxy.settings.CountrySelectionObserver;
import app.proxy.settings.ProxySettingsViewModel;
import app.proxy.settings.SelectCountryBaseDialog;
import app.proxy.settings.SelectCountryDialogArgs;
import app.proxy.settings.SelectCountryDialogProvider;

import app.core.LazyMode;
import app.core.LazyValue;
import app.core.ResultKt;
import app.core.SynchronizedLazy;

import app.coroutines.CoroutineBuildersKt;

import com.brarerex.android.client.R;

/**
 * Country picker dialog with a search box and a scrollable list of countries.
 */
public final class SelectCountryDialog extends SelectCountryBaseDialog<ProxyListBinding2> {

    public final int layoutId;

    public final CombineFlows args;

    public SelectCountryDialog() {
        layoutId = R.layout.dialog_select_country;
        // The single lazy value is shared by the first, third and fourth arguments below, so all
        // three resolve against the same instance.
        LazyValue lazy = ResultKt.lazy(LazyMode.NONE, new DependencyProvider(11, new SelectCountryDialogProvider(this, 3)));
        this.countryViewModel = new a1_2(Reflection.getOrCreateKotlinClass(CountryListViewModel.class), new ViewModelOwnerSupplier(lazy, 20), new ScreenDependencyProvider(this, 10, lazy), new ViewModelOwnerSupplier(lazy, 21));

        proxyViewModel = new a1_2(Reflection.getOrCreateKotlinClass(ProxySettingsViewModel.class), new SelectCountryDialogProvider(this, 0), new SelectCountryDialogProvider(this, 2), new SelectCountryDialogProvider(this, 1));

        args = new CombineFlows(Reflection.getOrCreateKotlinClass(SelectCountryDialogArgs.class), 21, new ArgumentsProvider(2, this));
        // The adapter is created on first getValue, which setupView makes when it attaches it to
        // the list.
        countryAdapter = new SynchronizedLazy(new u0(15, this));
    }

    public final a1_2 countryViewModel;
    public final a1_2 proxyViewModel;

    public final SynchronizedLazy countryAdapter;

    @Override
    public final int getLayoutResId() {
        return layoutId;
    }

    @Override
    public final void setupView() {
        // countryCode is optional; when it is null, no preselection is launched and the list opens
        // as is.
        String str = ((SelectCountryDialogArgs) this.args.getValue()).countryCode;
        if (str != null) {
            CountryListViewModel countryViewModel = (CountryListViewModel) this.countryViewModel.getValue();

            CoroutineBuildersKt.launch(
                    t0_2.f(countryViewModel),
                    null,
                    new StateMachineLambda(countryViewModel, str, null, 6),
                    3);
        }
        ((ProxyListBinding2) getBinding()).editSearch.addTextChangedListener(new TextChangeListener(1, this));
        ((ProxyListBinding2) getBinding()).imageClose.setOnClickListener(new ViewClickListener(1, this));
        ((ProxyListBinding2) getBinding()).recyclerProxies.setAdapter((CountryAdapter) this.countryAdapter.getValue());
        // This collection is launched only after the adapter is attached, so anything it pushes to
        // the list finds the adapter in place.
        CoroutineBuildersKt.launch(t0_2.d(getViewLifecycleOwner()), null, new CountrySelectionObserver(this, null, 1), 3);
    }

}
