/*
 * Wraps a Kotlin function as a LiveData Observer and as a FunctionAdapter, with kind choosing
 * which type the stored function is cast to. onChanged passes each emitted value to the function's
 * invoke. getFunctionDelegate hands back the same function. equals and hashCode delegate to the
 * function, so two wrappers around one function behave as one observer in equality checks. The
 * casts are: kinds 1 to ProxyListActions, 2 to Function1, 0 to ListActionLambda, and 3 or any
 * other value to FragmentCallback.
 */
package app.proxy.ui;

import app.proxy2.ProxyListActions;
import app.todaylist.FragmentCallback;

public final class ObserverWrapper
implements androidx.lifecycle.Observer,
kotlin.jvm.internal.FunctionAdapter {
    /**
     * Must agree with the runtime type of function. A mismatch throws ClassCastException on the
     * first call to any of the four methods.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public ObserverWrapper(kotlin.jvm.functions.Function1 function1, int n) {
        this.kind = n;
        this.function = function1;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.kind) {
            default: {
                return (FragmentCallback)this.function;
            }
            case 2: {
                return (kotlin.jvm.functions.Function1)this.function;
            }
            case 3: {
                return (FragmentCallback)this.function;
            }
            case 1: {
                return (ProxyListActions)this.function;
            }
            // Case 0 has no body, so it leaves the switch and uses the ListActionLambda cast that
            // follows.
            case 0: 
        }
        return (ListActionLambda)this.function;
    }

    @Override
    public final void onChanged(Object object) {
        // Each emitted value goes to invoke unchanged. Any result the function returns is
        // discarded.
        switch (this.kind) {
            default: {
                ((FragmentCallback)this.function).invoke(object);
                return;
            }
            case 2: {
                ((kotlin.jvm.functions.Function1)this.function).invoke(object);
                return;
            }
            case 3: {
                ((FragmentCallback)this.function).invoke(object);
                return;
            }
            case 1: {
                ((ProxyListActions)this.function).invoke(object);
                return;
            }
            case 0: 
        }
        ((ListActionLambda)this.function).invoke(object);
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        switch (this.kind) {
            default: {
                // Equality needs the other object to be both an Observer and a FunctionAdapter,
                // and its delegate must equal this function. The kind value is never compared, so
                // wrappers of different kinds around the same function are equal.
                boolean bl2 = object instanceof androidx.lifecycle.Observer;
                bl = false;
                if (!bl2) return bl;
                if (!(object instanceof kotlin.jvm.internal.FunctionAdapter)) return bl;
                bl2 = ((FragmentCallback)this.function).equals(((kotlin.jvm.internal.FunctionAdapter)object).getFunctionDelegate());
                return bl2;
            }
            case 2: {
                boolean bl3 = object instanceof androidx.lifecycle.Observer;
                bl = false;
                if (!bl3) return bl;
                if (!(object instanceof kotlin.jvm.internal.FunctionAdapter)) return bl;
                bl3 = ((kotlin.jvm.functions.Function1)this.function).equals(((kotlin.jvm.internal.FunctionAdapter)object).getFunctionDelegate());
                return bl3;
            }
            case 3: {
                boolean bl4 = object instanceof androidx.lifecycle.Observer;
                bl = false;
                if (!bl4) return bl;
                if (!(object instanceof kotlin.jvm.internal.FunctionAdapter)) return bl;
                bl4 = ((FragmentCallback)this.function).equals(((kotlin.jvm.internal.FunctionAdapter)object).getFunctionDelegate());
                return bl4;
            }
            case 1: {
                boolean bl5 = object instanceof androidx.lifecycle.Observer;
                bl = false;
                if (!bl5) return bl;
                if (!(object instanceof kotlin.jvm.internal.FunctionAdapter)) return bl;
                bl5 = ((ProxyListActions)this.function).equals(((kotlin.jvm.internal.FunctionAdapter)object).getFunctionDelegate());
                return bl5;
            }
            case 0: 
        }
        boolean bl6 = object instanceof androidx.lifecycle.Observer;
        bl = false;
        if (!bl6) return bl;
        if (!(object instanceof kotlin.jvm.internal.FunctionAdapter)) return bl;
        bl6 = ((ListActionLambda)this.function).equals(((kotlin.jvm.internal.FunctionAdapter)object).getFunctionDelegate());
        return bl6;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            default: {
                return ((FragmentCallback)this.function).hashCode();
            }
            case 2: {
                return ((kotlin.jvm.functions.Function1)this.function).hashCode();
            }
            case 3: {
                return ((FragmentCallback)this.function).hashCode();
            }
            case 1: {
                return ((ProxyListActions)this.function).hashCode();
            }
            case 0: 
        }
        return ((ListActionLambda)this.function).hashCode();
    }
}
