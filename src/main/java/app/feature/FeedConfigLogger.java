/*
 * Coroutine body that logs each FeatureFlowConfig it receives. invoke uses create to build a fresh
 * instance holding the value, then calls invokeSuspend on it directly. invokeSuspend passes the
 * incoming result to f8.h_2.n0, then logs the config and returns without suspending.
 */
package app.feature;

import Dg.n_2;

import qg.C_2;

import ug.f_2;

import wg.i_2;

public final class FeedConfigLogger extends i_2 implements n_2 {
    public Object config;

    public FeedConfigLogger(int arity, f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        FeedConfigLogger logger = new FeedConfigLogger(2, continuation);
        logger.config = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // obj must be a FeatureFlowConfig, or the cast throws ClassCastException before anything
        // is logged.
        FeedConfigLogger logger = (FeedConfigLogger) create((FeatureFlowConfig) obj, (f_2) continuation);
        C_2 unit = C_2.a;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(obj);
        // Relies on FeatureFlowConfig.toString, giving a line like "Feed config value:
        // FeatureFlowConfig(vipEnabled=true, feedEnabled=true)".
        kj.d_2.a.a("Feed config value: " + ((FeatureFlowConfig) this.config));
        return C_2.a;
    }
}
