/*
 * Shows a country picker dialog whose constructor only wires lazy holders: two view models, the
 * navigation arguments and the list adapter. Nothing resolves until setupView, which runs once the
 * binding exists. When the arguments carry a country code, setupView first starts a coroutine in
 * the country list view model's scope with that code. It then hooks the search box, the close icon
 * and the adapter to the binding. Finally it starts an observer coroutine tied to the view's
 * lifecycle.
 */
package com.brarerex.android.client.screen.proxy.proxy_settings;

import androidx.navigation.NavArgsLazy;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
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

import kotlin.jvm.internal.Reflection;

import app.proxy.settings.CountryListViewModel;
import app.proxy.settings.CountrySelectionObserver;
import app.proxy.settings.ProxySettingsViewModel;
import app.proxy.settings.SelectCountryBaseDialog;
import app.proxy.settings.SelectCountryDialogArgs;
import app.proxy.settings.SelectCountryDialogProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.brarerex.android.client.R;

/**
 * Country picker dialog with a search box and a scrollable list of countries.
 */
public final class SelectCountryDialog extends SelectCountryBaseDialog<ProxyListBinding2> {

    public final int layoutId;

    public final NavArgsLazy args;

    public SelectCountryDialog() {
        layoutId = R.layout.dialog_select_country;
        // This owner lazy skips synchronization (NONE). It is read only through the country view
        // model's suppliers below, so it resolves the first time that view model is requested.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DependencyProvider(11, new SelectCountryDialogProvider(this, 3)));
        // The store, factory and extras suppliers all come from the shared owner lazy, so this
        // view model is created on the first getValue in setupView, not when the dialog is
        // constructed.
        this.countryViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CountryListViewModel.class), new ViewModelOwnerSupplier(lazy, 20), new ScreenDependencyProvider(this, 10, lazy), new ViewModelOwnerSupplier(lazy, 21));

        // Unlike the country list model, this one takes its store, extras and factory from three
        // providers over this dialog, told apart by their index.
        proxyViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProxySettingsViewModel.class), new SelectCountryDialogProvider(this, 0), new SelectCountryDialogProvider(this, 2), new SelectCountryDialogProvider(this, 1));

        // The arguments are parsed into SelectCountryDialogArgs only on the first getValue, from
        // the bundle the provider supplies.
        args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SelectCountryDialogArgs.class), new ArgumentsProvider(2, this));
        countryAdapter = LazyKt.lazy(new u0(15, this));
    }

    public final ViewModelLazy countryViewModel;
    public final ViewModelLazy proxyViewModel;

    public final Lazy countryAdapter;

    @Override
    public final int getLayoutResId() {
        return layoutId;
    }

    @Override
    public final void setupView() {
        // countryCode may be null. In that case no coroutine is launched with a code, and only the
        // listeners, adapter and observer are set up.
        String str = ((SelectCountryDialogArgs) this.args.getValue()).countryCode;
        if (str != null) {
            CountryListViewModel countryViewModel = (CountryListViewModel) this.countryViewModel.getValue();

            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(countryViewModel),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new StateMachineLambda(countryViewModel, str, null, 6));
        }
        ((ProxyListBinding2) getBinding()).editSearch.addTextChangedListener(new TextChangeListener(1, this));
        ((ProxyListBinding2) getBinding()).imageClose.setOnClickListener(new ViewClickListener(1, this));
        ((ProxyListBinding2) getBinding()).recyclerProxies.setAdapter((CountryAdapter) this.countryAdapter.getValue());
        // Running in the view lifecycle scope cancels this observer when the dialog's view is
        // destroyed, so it never outlives the binding it uses.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountrySelectionObserver(this, null, 1));
    }

}
