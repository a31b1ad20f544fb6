/*
 * Coroutine body that copies two boolean flags from the manager's SharedPreferences into a
 * caller-supplied map. invoke builds a fresh copy through create, which shares the same map and
 * manager, then runs invokeSuspend straight away. The map is written in place, so the caller sees
 * both entries once the body returns.
 */
package app.device;

import android.content.SharedPreferences;

import app.species.image.ValueDecoder;

import continuations.Continuation2;

import functions.Function2;

import java.util.Map;

import runtime.PushModule;
import runtime.Settings2;

import scopes.CoroutineScopeHolder;

public final class LoadConfigContinuation extends coroutines.SuspendLambda implements Function2 {
    public final Map<? super String, ? super Object> values;
    public final RemoteConfigManager holder;

    public LoadConfigContinuation(Map<? super String, ? super Object> values, RemoteConfigManager remoteConfigManager, Continuation2 continuation) {
        super(2, continuation);
        this.values = values;
        this.holder = remoteConfigManager;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new LoadConfigContinuation(this.values, this.holder, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadConfigContinuation) create((CoroutineScopeHolder) obj, (Continuation2) obj2)).invokeSuspend(Settings2.INSTANCE);
    }


    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before any read, so a failed resume value stops the body before the map is touched.
        ValueDecoder.throwIfFailure(obj);
        // A missing "lockVIP" key counts as true, and the preferences object is fetched again for
        // each read.
        this.values.put("lockVIP", ((SharedPreferences) ((PushModule) this.holder.settings.preferences).getValue()).getBoolean("lockVIP", true));
        // Map.put returns the value previously held under "lockFeed", or null if there was none; a
        // missing key also defaults to true.
        return this.values.put("lockFeed", ((SharedPreferences) ((PushModule) this.holder.settings.preferences).getValue()).getBoolean("lockFeed", true));
    }
}
