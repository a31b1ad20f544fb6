/*
 * Writes a faded theme color into state for an incoming float. invoke creates a fresh instance
 * holding the float in fraction; invokeSuspend then blends and stores the color once and returns
 * lang.Settings2.INSTANCE without suspending.
 */
package app.product.ui;

import app.species.image.ValueDecoder;
import app.theme.ThemeColors;

public final class TransformCoroutine extends lambdas.SuspendLambda implements functions.Function2 {
    public final runtime.MutableState state;
    public float fraction;

    public TransformCoroutine(runtime.MutableState state, continuation.Continuation2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        TransformCoroutine transformCoroutine = new TransformCoroutine(this.state, completion);
        transformCoroutine.fraction = ((Number) value).floatValue();
        return transformCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TransformCoroutine) create(Float.valueOf(((Number) value).floatValue()), (continuation.Continuation2) completion)).invokeSuspend(lang.Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(result);
        float fraction = this.fraction;
        long baseColor = ThemeColors.defaultColor;
        // The blend runs between ThemeColors.defaultColor and the same color with alpha 0.0, using
        // fraction as the blend position. state receives a new ColorSpec on each call.
        this.state.setValue(new graphics.ColorSpec(graphics.ColorMath.lerp(baseColor, graphics.ColorSpec.withAlpha(0.0f, baseColor), fraction)));
        return lang.Settings2.INSTANCE;
    }
}
