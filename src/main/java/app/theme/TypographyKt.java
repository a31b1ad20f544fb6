/*
 * Builds the app's text styles once, when the class loads, and groups twelve of them into
 * typography, which ThemeKt passes into its theme. Each style is a t_2 with its own fresh n_2 and
 * a y_2 constant. Its size and line-height values pass through f_2.C when whole and f_2.B when
 * fractional. displayMedium, displaySmall and headlineLarge call FontFamilies.displayFamily(),
 * while the rest read FontFamilies.bodyFamily. typography is assigned last, so every style it
 * takes is already built.
 */
package app.theme;

import H4.f_2;

import n1.n_2;
import n1.t_2;

import s1.y_2;

import v0.P1_2;

import y1.h_2;

public abstract class TypographyKt {
    /**
     * labelLarge is reachable only through its field, because typography does not take it.
     */
    public static final t_2 bodyLarge;
    public static final t_2 bodyLargeAlternate;
    public static final t_2 bodyMedium;
    public static final t_2 displaySmall;
    public static final t_2 headlineLarge;
    public static final t_2 headlineMedium;
    public static final t_2 labelLarge;
    public static final t_2 titleLarge;
    public static final t_2 titleMedium;
    public static final t_2 titleSmall;
    public static final P1_2 typography;

    static {
        n_2 displayMediumOptions = new n_2();
        long displayMediumSize = f_2.C(56);
        // Line height is 1.1 times the size here: 56 × 1.1 = 61.6, the same ratio as 44 → 48.4 and
        // 32 → 35.2.
        long displayMediumLineHeight = f_2.B(61.6d);
        t_2 displayMedium = new t_2(0L, displayMediumSize, y_2.z, FontFamilies.displayFamily(), 0L, null, 0, displayMediumLineHeight, displayMediumOptions, null, 0, 16121817);
        n_2 displaySmallOptions = new n_2();
        long displaySmallSize = f_2.C(44);
        long displaySmallLineHeight = f_2.B(48.4d);
        displaySmall = new t_2(0L, displaySmallSize, y_2.z, FontFamilies.displayFamily(), 0L, null, 0, displaySmallLineHeight, displaySmallOptions, null, 0, 16121817);
        n_2 headlineLargeOptions = new n_2();
        long headlineLargeSize = f_2.C(32);
        long headlineLargeLineHeight = f_2.B(35.2d);
        headlineLarge = new t_2(0L, headlineLargeSize, y_2.z, FontFamilies.displayFamily(), 0L, null, 0, headlineLargeLineHeight, headlineLargeOptions, null, 0, 16121817);
        n_2 headlineMediumOptions = new n_2();
        long headlineMediumSize = f_2.C(24);
        // The first style on FontFamilies.bodyFamily, with a 1.3 ratio: 24 × 1.3 = 31.2.
        long headlineMediumLineHeight = f_2.B(31.2d);
        headlineMedium = new t_2(0L, headlineMediumSize, y_2.X, FontFamilies.bodyFamily, 0L, null, 0, headlineMediumLineHeight, headlineMediumOptions, null, 0, 16121817);
        n_2 titleLargeOptions = new n_2();
        long titleLargeSize = f_2.C(20);
        long titleLargeLineHeight = f_2.C(26);
        titleLarge = new t_2(0L, titleLargeSize, y_2.X, FontFamilies.bodyFamily, 0L, null, 0, titleLargeLineHeight, titleLargeOptions, null, 0, 16121817);
        n_2 titleMediumOptions = new n_2();
        long titleMediumSize = f_2.C(16);
        long titleMediumLineHeight = f_2.B(20.8d);
        titleMedium = new t_2(0L, titleMediumSize, y_2.X, FontFamilies.bodyFamily, 0L, null, 0, titleMediumLineHeight, titleMediumOptions, null, 0, 16121817);
        n_2 titleSmallOptions = new n_2();
        long titleSmallSize = f_2.C(18);
        long titleSmallLineHeight = f_2.B(25.2d);
        titleSmall = new t_2(0L, titleSmallSize, y_2.z, FontFamilies.bodyFamily, 0L, null, 0, titleSmallLineHeight, titleSmallOptions, null, 0, 16121817);
        n_2 bodyLargeOptions = new n_2();
        long bodyLargeSize = f_2.C(16);
        // 16 × 1.4 = 22.4. bodyLargeAlternate repeats these numbers and differs only in using
        // y_2.y instead of y_2.z.
        long bodyLargeLineHeight = f_2.B(22.4d);
        bodyLarge = new t_2(0L, bodyLargeSize, y_2.z, FontFamilies.bodyFamily, 0L, null, 0, bodyLargeLineHeight, bodyLargeOptions, null, 0, 16121817);
        n_2 bodyLargeAlternateOptions = new n_2();
        long bodyLargeAlternateSize = f_2.C(16);
        long bodyLargeAlternateLineHeight = f_2.B(22.4d);
        bodyLargeAlternate = new t_2(0L, bodyLargeAlternateSize, y_2.y, FontFamilies.bodyFamily, 0L, null, 0, bodyLargeAlternateLineHeight, bodyLargeAlternateOptions, null, 0, 16121817);
        n_2 bodyMediumOptions = new n_2();
        long bodyMediumSize = f_2.C(14);
        long bodyMediumLineHeight = f_2.B(18.2d);
        bodyMedium = new t_2(0L, bodyMediumSize, y_2.y, FontFamilies.bodyFamily, 0L, null, 0, bodyMediumLineHeight, bodyMediumOptions, null, 0, 16121817);
        n_2 bodySmallOptions = new n_2();
        long bodySmallSize = f_2.C(12);
        // bodyMedium, bodySmall and bodyExtraSmall share the 18.2 line height, so the ratio grows
        // as the size shrinks: 14 gives 1.3, 12 about 1.52 and 11 about 1.65.
        long bodySmallLineHeight = f_2.B(18.2d);
        t_2 bodySmall = new t_2(0L, bodySmallSize, y_2.y, FontFamilies.bodyFamily, 0L, null, 0, bodySmallLineHeight, bodySmallOptions, null, 0, 16121817);
        n_2 bodyExtraSmallOptions = new n_2();
        long bodyExtraSmallSize = f_2.C(11);
        long bodyExtraSmallLineHeight = f_2.B(18.2d);
        t_2 bodyExtraSmall = new t_2(0L, bodyExtraSmallSize, y_2.y, FontFamilies.bodyFamily, 0L, null, 0, bodyExtraSmallLineHeight, bodyExtraSmallOptions, null, 0, 16121817);
        // Only the label styles pass h_2.c, in the sixth argument. Their last argument, 16117721,
        // is 4096 less than the 16121817 passed by the other styles.
        h_2 labelOption = h_2.c;
        // Only labelLarge of these label styles is kept; the others are built and dropped.
        n_2 label18Options = new n_2();
        new t_2(0L, f_2.C(18), y_2.X, FontFamilies.bodyFamily, 0L, labelOption, 0, f_2.B(25.2d), label18Options, null, 0, 16117721);
        n_2 labelLargeOptions = new n_2();
        labelLarge = new t_2(0L, f_2.C(16), y_2.X, FontFamilies.bodyFamily, 0L, labelOption, 0, f_2.B(22.4d), labelLargeOptions, null, 0, 16117721);
        n_2 label14Options = new n_2();
        new t_2(0L, f_2.C(14), y_2.X, FontFamilies.bodyFamily, 0L, labelOption, 0, f_2.B(19.6d), label14Options, null, 0, 16117721);
        n_2 label11Options = new n_2();
        new t_2(0L, f_2.C(11), y_2.X, FontFamilies.bodyFamily, 0L, labelOption, 0, f_2.B(15.4d), label11Options, null, 0, 16117721);
        // Takes the twelve styles in this order, plus 448. bodySmall and bodyExtraSmall are
        // reachable only through typography.
        typography = new P1_2(displayMedium, displaySmall, headlineLarge, headlineMedium, titleLarge, titleMedium, titleSmall, bodyLarge, bodyLargeAlternate, bodyMedium, bodySmall, bodyExtraSmall, 448);
    }
}
