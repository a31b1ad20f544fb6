/*
 * Formats int values through one formatter chosen by platform level and memoizes the strings in a
 * shared LRU cache of 16 entries, keyed by the value widened to long. formatCached formats and
 * stores a value only on a cache miss.
 */
package app.format.numbers;

import app.checkout.IcuMoneyFormatter;
import app.checkout.PlatformMoneyFormatter;
import app.profile.DefaultValueSupplier;
import app.ui2.AppBarUtils;

import android.os.Build;
import android.util.LruCache;

public final class FormattedNumberCache {
    public static final LongFormatter formatter = Build.VERSION.SDK_INT >= 30 ? new IcuMoneyFormatter() : new PlatformMoneyFormatter();
    public static final LruCache<Long, String> cache = new LruCache<>(16);

    static {
        new LruCache<>(16);
        AppBarUtils.unsafeLazy(new DefaultValueSupplier(28));
    }

    public static String formatCached(int value) {
        long key = value;
        LruCache<Long, String> numberCache = cache;
        String formatted = numberCache.get(key);
        // If two threads miss together, both format the value, and the later put wins.
        if (formatted == null) {
            formatted = formatter.formatLong(key);
            numberCache.put(key, formatted);
        }
        return formatted;
    }
}
