/*
 * Single-method contract FormattedNumberCache uses to render a long as text.
 */
package app.format.numbers;

public interface LongFormatter {
    public abstract String formatLong(long value);
}
