/*
 * Provider whose get() builds a new Of.h_2 on each call; ActivityComponent wraps it with Tf.a_2.a.
 */
package app.core;

public final class FactoryProvider implements Tf.b_2 {
	@Override
	public final Object get() {
		return new Of.h_2();
	}
}
