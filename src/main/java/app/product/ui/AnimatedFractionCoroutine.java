/*
 * Maps an input float to an eased fraction of a target held in animatable. invoke builds a fresh
 * instance through create, which stores the input in value, then runs invokeSuspend once; it
 * computes the result and returns it as a boxed Float without suspending.
 */
package app.product.ui;

import app.feed.ui.AppHelpersKt;
import app.species.image.ValueDecoder;

public final class AnimatedFractionCoroutine extends lambdas.SuspendLambda implements functions.Function2 {
    public final runtime.FloatStateHolder animatable;
    /**
     * Set by create, so each invoke works on its own instance and calls never share the input.
     */
    public float value;

    public AnimatedFractionCoroutine(runtime.FloatStateHolder animatable, continuation.Continuation2 completion) {
        super(2, completion);
        this.animatable = animatable;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        AnimatedFractionCoroutine animatedFractionCoroutine = new AnimatedFractionCoroutine(this.animatable, completion);
        animatedFractionCoroutine.value = ((Number) value).floatValue();
        return animatedFractionCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AnimatedFractionCoroutine) create(Float.valueOf(((Number) value).floatValue()), (continuation.Continuation2) completion)).invokeSuspend(lang.Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(result);
        float fraction = this.value;
        float padding = ProductDetailsKt.screenPadding;
        runtime.FloatStateHolder floatStateHolder = this.animatable;
        float interpolated = 0.0f;
        // A target of 0 skips the division and returns 0.0 unchanged.
        if (floatStateHolder.getFloatValue() != 0.0f) {
            float clamped = util.UiUtils.clamp(fraction / floatStateHolder.getFloatValue(), 0.0f, 1.0f);
            // Ratios below 0.2 leave interpolated at 0 before easing. For example, 60 over a
            // target of 100 gives 0.6, which is remapped to (0.6 - 0.2) / 0.8 = 0.5 for lerpFloat.
            if (!(clamped < 0.2f)) {
                interpolated = AppHelpersKt.lerpFloat(0.0f, 1.0f, (clamped - 0.2f) / 0.8f);
            }
            // The interpolator runs whenever the target is nonzero, including the 0 left by ratios
            // below 0.2.
            interpolated = ProductDetailsKt.decelerateInterpolator.getInterpolation(interpolated);
        }
        return new Float(interpolated);
    }
}
