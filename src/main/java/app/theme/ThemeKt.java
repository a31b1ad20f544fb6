/*
 * Chooses the color scheme for the app theme and passes it to o0_2.e, together with
 * TypographyKt.typography and the caller's content. Two fixed schemes are built from ThemeColors
 * once, when the class loads. DynamicTheme uses one of them unless dynamic color is on and SDK_INT
 * is 31 or higher. In that case it builds a scheme from system color resources on SDK 34 and
 * later, or from fields of the o0_2.m palette below that. Outside edit mode it also hands an
 * ActionRunner2 bound to the current View to d_2.g. Each composer.V call is matched by a later
 * composer.r(false).
 */
package app.theme;

import app.auth.phone.ActionRunner2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import G0.b_2;

import Dg.a_2;

import v0.N1_2;
import v0.N_2;
import v0.O_2;
import v0.Q_2;
import v0.o0_2;

import y0.d_2;
import y0.k0_2;
import y0.m_2;
import y0.p_2;

public abstract class ThemeKt {
    /**
     * Both static schemes take their ThemeColors values in the same argument order and end with
     * the same 0L run and -536870912, 15.
     */
    public static final O_2 lightColorScheme;
    public static final O_2 darkColorScheme;

    static {
        lightColorScheme = Q_2.f(ThemeColors.primaryLight, ThemeColors.onPrimaryLight, ThemeColors.primaryContainerLight,
                ThemeColors.onPrimaryContainerLight, ThemeColors.inversePrimaryLight, ThemeColors.secondaryLight,
                ThemeColors.onSecondaryLight, ThemeColors.secondaryContainerLight, ThemeColors.onSecondaryContainerLight,
                ThemeColors.tertiaryLight, ThemeColors.onTertiaryLight, ThemeColors.tertiaryContainerLight,
                ThemeColors.onTertiaryContainerLight, ThemeColors.backgroundLight, ThemeColors.onBackgroundLight,
                ThemeColors.surfaceLight, ThemeColors.onSurfaceLight, ThemeColors.surfaceVariantLight,
                ThemeColors.onSurfaceVariantLight, ThemeColors.surfaceTintLight, ThemeColors.inverseSurfaceLight,
                ThemeColors.inverseOnSurfaceLight, ThemeColors.errorLight, ThemeColors.onErrorLight,
                ThemeColors.errorContainerLight, ThemeColors.onErrorContainerLight, ThemeColors.outlineLight,
                ThemeColors.outlineVariantLight, ThemeColors.scrimLight, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 15);
        // Built with Q_2.c, where the light scheme uses Q_2.f, from the ThemeColors dark values in
        // the matching positions.
        darkColorScheme = Q_2.c(ThemeColors.primaryDark, ThemeColors.onPrimaryDark, ThemeColors.primaryContainerDark,
                ThemeColors.onPrimaryContainerDark, ThemeColors.inversePrimaryDark, ThemeColors.secondaryDark,
                ThemeColors.onSecondaryDark, ThemeColors.secondaryContainerDark, ThemeColors.onSecondaryContainerDark,
                ThemeColors.tertiaryDark, ThemeColors.onTertiaryDark, ThemeColors.tertiaryContainerDark,
                ThemeColors.onTertiaryContainerDark, ThemeColors.backgroundDark, ThemeColors.onBackgroundDark,
                ThemeColors.surfaceDark, ThemeColors.onSurfaceDark, ThemeColors.surfaceVariantDark,
                ThemeColors.onSurfaceVariantDark, ThemeColors.surfaceTintDark, ThemeColors.inverseSurfaceDark,
                ThemeColors.inverseOnSurfaceDark, ThemeColors.errorDark, ThemeColors.onErrorDark,
                ThemeColors.errorContainerDark, ThemeColors.onErrorContainerDark, ThemeColors.outlineDark,
                ThemeColors.outlineVariantDark, ThemeColors.scrimDark, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -536870912, 15);
    }

    /**
     * The caller's darkTheme and dynamicColor are kept only when bit 1 of changed is set and
     * composer.z() is false. Otherwise darkTheme is read from the current Configuration and
     * dynamicColor is forced to true.
     */
    public static final void DynamicTheme(boolean darkTheme, boolean dynamicColor, b_2 content, p_2 composer, int changed) {
        O_2 colorScheme;
        int defaultsDirty;
        composer.X(-586856435);
        // dirty keeps changed, adds 2 when changed has neither the 2 nor the 4 bit set, and always
        // adds 48. With changed = 0 this gives 50, which the content check below raises to 306 or
        // 178.
        int dirty = ((changed & 6) == 0 ? 2 | changed : changed) | 48;
        if ((changed & 384) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        // 147 covers the bits 1, 2, 16 and 128. Starting from changed = 0, dirty 178 gives 178 &
        // 147 = 146, so composer.A() decides the branch. Dirty 306 gives 18, so the body always
        // runs.
        if ((dirty & 147) == 146 && composer.A()) {
            composer.P();
        } else {
            composer.R();
            // uiMode & 48 keeps the night-mode bits, and 32 means night mode is on. So uiMode 0x21
            // gives 32 and a dark theme, while 0x11 gives 16 and a light one.
            if ((changed & 1) == 0 || composer.z()) {
                Object configuration = composer.k(AndroidCompositionLocals_androidKt.a);
                if ((((Configuration) configuration).uiMode & 48) == 32) {
                    darkTheme = true;
                } else {
                    darkTheme = false;
                }
                // -15 is ~14, so this clears the 2, 4 and 8 bits in both branches; for example,
                // 306 becomes 304.
                defaultsDirty = dirty & -15;
                dynamicColor = true;
            } else {
                composer.P();
                defaultsDirty = dirty & -15;
            }
            composer.s();
            composer.V(-1761653282);
            // System colors from Android 12 on; resource based schemes from Android 14 on.
            if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                // Cast to Context, so a value of another type throws ClassCastException here. It
                // feeds every colorResolver.a lookup and o0_2.m below.
                Object contextValue = composer.k(AndroidCompositionLocals_androidKt.b);
                Context context = (Context) contextValue;
                N_2 colorResolver = N_2.a;
                if (darkTheme) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        // On SDK 34 and later, each slot reads an android.R.color system resource,
                        // and the inverse slots take the light resources. The four positions that
                        // darkColorScheme fills with error colors, and the scrim position, get 0L.
                        // The seven surface container, bright and dim values fill positions that
                        // the static schemes leave at 0L.
                        colorScheme = Q_2.c(colorResolver.a(context, android.R.color.system_primary_dark), colorResolver.a(context, android.R.color.system_on_primary_dark), colorResolver.a(context, android.R.color.system_primary_container_dark), colorResolver.a(context, android.R.color.system_on_primary_container_dark), colorResolver.a(context, android.R.color.system_primary_light), colorResolver.a(context, android.R.color.system_secondary_dark), colorResolver.a(context, android.R.color.system_on_secondary_dark), colorResolver.a(context, android.R.color.system_secondary_container_dark), colorResolver.a(context, android.R.color.system_on_secondary_container_dark), colorResolver.a(context, android.R.color.system_tertiary_dark), colorResolver.a(context, android.R.color.system_on_tertiary_dark), colorResolver.a(context, android.R.color.system_tertiary_container_dark), colorResolver.a(context, android.R.color.system_on_tertiary_container_dark), colorResolver.a(context, android.R.color.system_background_dark), colorResolver.a(context, android.R.color.system_on_background_dark), colorResolver.a(context, android.R.color.system_surface_dark), colorResolver.a(context, android.R.color.system_on_surface_dark), colorResolver.a(context, android.R.color.system_surface_variant_dark), colorResolver.a(context, android.R.color.system_on_surface_variant_dark), colorResolver.a(context, android.R.color.system_primary_dark), colorResolver.a(context, android.R.color.system_surface_light), colorResolver.a(context, android.R.color.system_on_surface_light), 0L, 0L, 0L, 0L, colorResolver.a(context, android.R.color.system_outline_dark), colorResolver.a(context, android.R.color.system_outline_variant_dark), 0L, colorResolver.a(context, android.R.color.system_surface_bright_dark), colorResolver.a(context, android.R.color.system_surface_container_dark), colorResolver.a(context, android.R.color.system_surface_container_high_dark), colorResolver.a(context, android.R.color.system_surface_container_highest_dark), colorResolver.a(context, android.R.color.system_surface_container_low_dark), colorResolver.a(context, android.R.color.system_surface_container_lowest_dark), colorResolver.a(context, android.R.color.system_surface_dim_dark), 331350016, 0);
                    } else {
                        // Below SDK 34 the slots come from palette fields, and some fields fill
                        // several slots; palette.s and palette.g each serve both the background
                        // and surface positions.
                        N1_2 palette = o0_2.m(context);
                        colorScheme = Q_2.c(palette.x, palette.A, palette.z, palette.w, palette.y, palette.E, palette.H, palette.G, palette.D, palette.L, palette.O, palette.N, palette.K, palette.s, palette.g, palette.s, palette.g, palette.l, palette.i, palette.x, palette.g, palette.o, 0L, 0L, 0L, 0L, palette.j, palette.l, palette.u, palette.m, palette.q, palette.p, palette.n, palette.r, palette.t, palette.s, 62914560, 0);
                    }
                } else if (Build.VERSION.SDK_INT >= 34) {
                    colorScheme = Q_2.f(colorResolver.a(context, android.R.color.system_primary_light), colorResolver.a(context, android.R.color.system_on_primary_light), colorResolver.a(context, android.R.color.system_primary_container_light), colorResolver.a(context, android.R.color.system_on_primary_container_light), colorResolver.a(context, android.R.color.system_primary_dark), colorResolver.a(context, android.R.color.system_secondary_light), colorResolver.a(context, android.R.color.system_on_secondary_light), colorResolver.a(context, android.R.color.system_secondary_container_light), colorResolver.a(context, android.R.color.system_on_secondary_container_light), colorResolver.a(context, android.R.color.system_tertiary_light), colorResolver.a(context, android.R.color.system_on_tertiary_light), colorResolver.a(context, android.R.color.system_tertiary_container_light), colorResolver.a(context, android.R.color.system_on_tertiary_container_light), colorResolver.a(context, android.R.color.system_background_light), colorResolver.a(context, android.R.color.system_on_background_light), colorResolver.a(context, android.R.color.system_surface_light), colorResolver.a(context, android.R.color.system_on_surface_light), colorResolver.a(context, android.R.color.system_surface_variant_light), colorResolver.a(context, android.R.color.system_on_surface_variant_light), colorResolver.a(context, android.R.color.system_primary_light), colorResolver.a(context, android.R.color.system_surface_dark), colorResolver.a(context, android.R.color.system_on_surface_dark), 0L, 0L, 0L, 0L, colorResolver.a(context, android.R.color.system_outline_light), colorResolver.a(context, android.R.color.system_outline_variant_light), 0L, colorResolver.a(context, android.R.color.system_surface_bright_light), colorResolver.a(context, android.R.color.system_surface_container_light), colorResolver.a(context, android.R.color.system_surface_container_high_light), colorResolver.a(context, android.R.color.system_surface_container_highest_light), colorResolver.a(context, android.R.color.system_surface_container_low_light), colorResolver.a(context, android.R.color.system_surface_container_lowest_light), colorResolver.a(context, android.R.color.system_surface_dim_light), 331350016, 0);
                } else {
                    N1_2 palette = o0_2.m(context);
                    colorScheme = Q_2.f(palette.y, palette.v, palette.w, palette.B, palette.x, palette.F, palette.C, palette.D, palette.I, palette.M, palette.J, palette.K, palette.P, palette.b, palette.r, palette.b, palette.r, palette.g, palette.l, palette.y, palette.o, palette.d, 0L, 0L, 0L, 0L, palette.k, palette.i, palette.u, palette.b, palette.e, palette.f, palette.g, palette.c, palette.a, palette.h, 62914560, 0);
                }
            } else if (darkTheme) {
                // Reached when dynamicColor is false or SDK_INT is below 31. dynamicColor can only
                // be false on the path that keeps the caller's value.
                colorScheme = darkColorScheme;
            } else {
                colorScheme = lightColorScheme;
            }
            composer.r(false);
            View view = (View) composer.k(AndroidCompositionLocals_androidKt.f);
            composer.V(-1761642403);
            // isInEditMode is true inside developer tool previews, and then no ActionRunner2 is
            // created or passed on.
            if (!view.isInEditMode()) {
                composer.V(-1761641014);
                boolean viewChanged = composer.h(view);
                Object effect = composer.L();
                // A new ActionRunner2 is built and given to composer.f0 only when composer.h(view)
                // is true or composer.L() returned m_2.a. Otherwise the object from composer.L()
                // is reused.
                if (viewChanged || effect == m_2.a) {
                    effect = new ActionRunner2(view, 16);
                    composer.f0(effect);
                }
                composer.r(false);
                // The cast to a_2 throws ClassCastException if the stored object is not an a_2.
                d_2.g((a_2) effect, composer);
            }
            composer.r(false);
            // This shifts the 128, 256 and 512 bits of defaultsDirty up to 1024, 2048 and 4096,
            // then adds 384. For example, defaultsDirty 304 gives 2048 | 384 = 2432.
            o0_2.e(colorScheme, null, TypographyKt.typography, content, composer, ((defaultsDirty << 3) & 7168) | 384);
        }
        k0_2 scope = composer.t();
        if (scope != null) {
            // Runs after both branches. It stores darkTheme and dynamicColor after any reset from
            // the Configuration, together with the original changed rather than dirty.
            scope.d = new ThemeUpdateBlock(darkTheme, dynamicColor, content, changed);
        }
    }
}
