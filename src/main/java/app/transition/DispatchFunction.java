/*
 * One class implements many unrelated callback interfaces. Each of the eleven shared instances,
 * DISPATCH_0 through DISPATCH_10, carries a selector. Only a(Bundle) and apply switch on that
 * selector; every other method behaves the same for all instances and mostly forwards its argument
 * to a static helper. Callers choose behavior by choosing which instance to register, so a new
 * case needs both a constant and a branch in the relevant switch.
 */
package app.transition;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.transition.Transition;

import com.applovin.impl.dg_2;
import com.applovin.impl.i8_2;
import com.applovin.impl.k6_2;
import com.applovin.impl.m2_2;
import com.applovin.impl.m8_2;
import com.applovin.impl.pw;
import com.applovin.impl.ql;
import com.applovin.impl.z4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.util.Map;

import guard.ReportGuard;
import session.Session;
import startup.Initializer;

public final class DispatchFunction implements Transition.e_2, m8_2, m2_2.a_2, functions.Callback,
        com.facebook.internal.s_2.a_2, store.Queue.Callback, loader.Loader.Callback, Continuation,
        IInvocationCallbackInvoker {
    public static final DispatchFunction DISPATCH_0 = new DispatchFunction(0);
    public static final DispatchFunction DISPATCH_1 = new DispatchFunction(1);
    public static final DispatchFunction DISPATCH_2 = new DispatchFunction(2);
    public static final DispatchFunction DISPATCH_3 = new DispatchFunction(3);
    public static final DispatchFunction DISPATCH_4 = new DispatchFunction(4);
    public static final DispatchFunction DISPATCH_5 = new DispatchFunction(5);
    public static final DispatchFunction DISPATCH_6 = new DispatchFunction(6);
    public static final DispatchFunction DISPATCH_7 = new DispatchFunction(7);
    public static final DispatchFunction DISPATCH_8 = new DispatchFunction(8);
    public static final DispatchFunction DISPATCH_9 = new DispatchFunction(9);
    public static final DispatchFunction DISPATCH_10 = new DispatchFunction(10);
    /**
     * Fixed at construction. A value with no matching case falls to the default branch of each
     * switch.
     */
    public final int selector;

    public DispatchFunction(int in_selector) {
        super();
        this.selector = in_selector;
    }

    @Override
    public final m2_2 a(Bundle in_bundle) {
        // Selectors 2 and 4 have their own factories. Every other selector, including 0, 1, 3 and
        // 5 through 10, uses z4_2.b.
        switch (this.selector) {
            default:
                return z4_2.b(in_bundle);
            case 2:
                return k6_2.d_2.d(in_bundle);
            case 4:
                return com.applovin.impl.u_2.b(in_bundle);
        }
    }

    @Override
    public final i8_2[] a() {
        return dg_2.c();
    }

    @Override
    public final i8_2[] a(Uri in_uri, Map in_map) {
        // Passes this instance as the first argument, followed by the URI and the map.
        return pw.a(this, in_uri, in_map);
    }

    @Override
    public final Object apply(Object in_object) {
        switch (this.selector) {
            default:
                // Advances the cursor and returns the autoboxed result of moveToNext, so a caller
                // stepping through rows gets false once the last row has been passed.
                return ((Cursor)in_object).moveToNext();
            case 3:
                return com.applovin.impl.sdk.ad.b_2.O((ql)in_object);
        }
    }

    @Override
    public final void e(Transition.d_2 in_transitionHolder, Transition in_transition) {
        in_transitionHolder.c(in_transition);
    }

    @Override
    public final void invokeCallback(Invocation in_invocation) {
        SharedInstances.a(in_invocation);
    }

    @Override
    public final Object then(Task in_task) {
        // Reading the field makes sure Session is initialized.
        Object value = Session.value;
        // The task is not read, and the boxed Integer -1 is returned for every task.
        return -1;
    }

    @Override
    public final String resolveInstallerName(Object in_object) {
        Context var_context = (Context) in_object;
        // The platform returns null when no installer is recorded, for example for a sideloaded
        // app. In that case an empty string is returned and FirebaseCommonRegistrar.b is not
        // called.
        String var_installerPackageName = var_context.getPackageManager().getInstallerPackageName(var_context.getPackageName());
        return var_installerPackageName != null ? FirebaseCommonRegistrar.b(var_installerPackageName) : "";
    }

    @Override
    public final void d(boolean in_v) {
        // A false argument does nothing.
        if (in_v) {
            Initializer var_instance = Initializer.instance;
            // Nothing runs when ReportGuard reports Initializer as disabled.
            if (!ReportGuard.isDisabled(Initializer.class)) {
                try {
                    // enabled is set before start, so it stays true even if start throws. Any
                    // throwable is passed to ReportGuard.report instead of propagating.
                    Initializer.enabled = true;
                    var_instance.start();
                } catch (Throwable throwable) {
                    ReportGuard.report(throwable, Initializer.class);
                }
            }
        }
    }

}
