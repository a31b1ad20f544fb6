/*
 * Uncaught-exception handler whose kind decides what delegate is. With kind 0, delegate is cast to
 * another UncaughtExceptionHandler and every exception is logged under the "MAIN_APP" tag.
 * Exceptions of type na.k are wrapped and handed to a component looked up from ea.f_2.d(), and all
 * others are passed on to delegate. With any other kind, delegate is a SentryOptions whose logger
 * records the exception at ERROR level.
 */
package app.core;

import com.zensanex.zensanex.MainApp;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final int kind;
    public final Object delegate;

    public CrashHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {

        Object target = this.delegate;

        switch (kind) {
            case 0: {
                final boolean flag = MainApp.isEmulator;

                final kj.b_2 logger = kj.d_2.a;
                logger.l("MAIN_APP");
                logger.d(throwable);

                // This exception is reported as non-fatal instead of crashing the app
                if (throwable instanceof na.k) {
                    sa.c_2 crashlytics = (sa.c_2)
                            ea.f_2
                                    .d()
                                    .b(sa.c_2.class);

                    // If the lookup returns nothing, the handler itself throws
                    // NullPointerException.
                    if (crashlytics == null) {
                        throw new NullPointerException(
                                "FirebaseCrashlytics component is not present."
                        );
                    }

                    // The wrapper keeps the caught throwable as its cause, under the message
                    // "Catch!".
                    final RuntimeException wrapped =
                            new RuntimeException("Catch!", throwable);

                    // The wrapped exception is placed in a w.k built with 2 and the component's a
                    // field, then submitted through crashlytics.a.o.a.
                    crashlytics.a
                            .o
                            .a
                            .a(
                                    new w.k(
                                            2,
                                            crashlytics.a,
                                            wrapped
                                    )
                            );

                } else {
                    Thread.UncaughtExceptionHandler original =
                            (Thread.UncaughtExceptionHandler) target;

                    // If delegate is null, the exception stops here after being logged, and no
                    // other handler sees it.
                    if (original != null) {
                        original.uncaughtException(thread, throwable);
                    }
                }

                return;
            }

            default: {
                final Throwable ex = throwable;
                // delegate must be a SentryOptions whenever kind is not 0, or this cast throws.
                final SentryOptions runtime = (SentryOptions) target;

                runtime
                        .getLogger()
                        .log(
                                SentryLevel.ERROR,
                                "Error during frames measurements.",
                                ex
                        );

                return;
            }
        }
    }
}
