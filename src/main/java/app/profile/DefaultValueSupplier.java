/*
 * Returns a default or initial value chosen by kind each time invoke runs, so one class can back
 * many zero-argument factories. Several kinds build a new object on every call (mutable Boolean
 * state, Codec, SdkLogger), others return constants or shared values, and kinds 22 to 24 never
 * return a value.
 */
package app.profile;

import codec.Codec;
import codec.CodecConfig;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import core.Unit;

import functions.Function0;

import gallery.BuildConfigField;

import java.util.logging.Logger;

import app.core.CompositionLocals;

import app.push.SdkLogger;

import registry.ProviderRegistry;

import runtime.ComposeRuntime;
import runtime.StatePolicy;

import store.AppStore;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Any value outside 0 to 28, including negatives, reaches the default branch.
     */
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    public Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 and 13 each build a new state starting at false on every call, so a
                // caller that invokes twice gets two independent states.
                result = ComposeRuntime.mutableStateOf((boolean) false, StatePolicy.DEFAULT);
                break;
            case 1:
                result = ComposeRuntime.mutableStateOf((boolean) false, StatePolicy.DEFAULT);
                break;
            case 2:
                result = ComposeRuntime.mutableStateOf((boolean) false, StatePolicy.DEFAULT);
                break;
            case 3:
                result = ComposeRuntime.mutableStateOf((boolean) false, StatePolicy.DEFAULT);
                break;
            case 4:
                result = Unit.INSTANCE;
                break;
            case 5:
                result = AppStore.INSTANCE.current();
                break;
            case 6:
                // This result, and those of kinds 8 and 12, are boxed to Boolean, Float and
                // Integer, since invoke returns Object.
                result = true;
                break;
            case 7:
                result = new Codec(new CodecConfig());
                break;
            case 8:
                result = 0.75F;
                break;
            case 9:
                result = null;
                break;
            case 10:
                // Reads the lazy holder's value on each call; the cast expects a String.
                result = (String) BuildConfigField.lazyValue.getValue();
                break;
            case 11:
                result = "error_message";
                break;
            case 12:
                result = 10000;
                break;
            case 13:
                result = ComposeRuntime.mutableStateOf((boolean) false, StatePolicy.DEFAULT);
                break;
            case 14:
                result = DatePickerFragment.l();
                break;
            case 15:
                result = DatePickerFragment.j();
                break;
            case 16:
                result = DatePickerFragment.k();
                break;
            case 17:
                result = LaterDialogFragment.k();
                break;
            case 18:
                result = LaterDialogFragment.j();
                break;
            case 19:
                result = TimePickerFragment.l();
                break;
            case 20:
                result = TimePickerFragment.k();
                break;
            case 21:
                result = TimePickerFragment.j();
                break;
            case 22:
                // Each of kinds 22 to 24 passes a local's name to CompositionLocals.error and then
                // throws, so these kinds never produce a result.
                CompositionLocals.error("LocalActivity");
                throw null;
            case 23:
                CompositionLocals.error("LocalContext");
                throw null;
            case 24:
                CompositionLocals.error("LocalNavigator");
                throw null;
            case 25:
                // Kinds 25 to 27 return fixed strings rather than computing anything.
                result = "Core_MoEUtils jsonToMap()";
                break;
            case 26:
                result = "Core_MoEUtils hasGlideSupport() Glide library not found";
                break;
            case 27:
                result = "PushBase_8.3.0_NavigationAction writeToParcel()";
                break;
            case 28:
                result = new SdkLogger();
                break;
            default: {
                Logger logger = ProviderRegistry.logger;
                ProviderRegistry registry;
                // The lookup runs while holding the ProviderRegistry class lock, so concurrent
                // calls to getInstance through this path are serialized.
                synchronized (ProviderRegistry.class) {
                    registry = ProviderRegistry.getInstance(null);
                }
                result = registry;
            }
        }

        return result;
    }
}
