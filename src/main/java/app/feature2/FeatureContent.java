/*
 * Composable content that shows or hides the navbar with slide animations, driven by the current
 * navigation route and the IME inset. On each recomposition it collects the nav controller's
 * current back stack entry, derives the route and computes visibility. It then remembers enter and
 * exit offset functions keyed on the OffsetDensity. Everything, plus a content lambda built from
 * the view model and MutableState, is passed to androidx.compose.animation.a_2.c. Each start group
 * call here is closed by a matching endGroup in nesting order; moving one breaks the composer's
 * group structure.
 */
package app.feature2;

import units.OffsetDensity;
import functions.Function1;
import functions.Function2;
import app.animal.ComposeLambda;
import app.animal2.OffsetFunction;
import app.species.image.FeatureRegistry;
import basics.Settings2;
import collections.CollectionUtils;
import insets.InsetsHolder;
import insets.InsetsHolders;
import lambdas.ComposableLambdas;
import navigation.BackStackEntry;
import navigation.Destination;
import platform.CompositionLocals;
import transitions.EnterTransition;
import transitions.Transitions;
import runtime.Composer;
import runtime.ComposeEmpty;
import runtime.ComposeScaffold;
import runtime.CompositionLocal;
import runtime.MutableState;
import runtime.ObservedState;

import java.util.WeakHashMap;

public final class FeatureContent implements Function2 {
    public final OffsetDensity lifecycle;
    public final MutableState key;
    public final MainViewModel viewModel;
    public final FeatureRegistry dispatcher;

    public FeatureContent(FeatureRegistry featureRegistry, OffsetDensity offsetDensity, MainViewModel mainViewModel, MutableState mutableState) {
        this.dispatcher = featureRegistry;
        this.lifecycle = offsetDensity;
        this.viewModel = mainViewModel;
        this.key = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags are 2 (for example flags 6, since 6 & 3 = 2) and the
        // composer is skipping, the body is skipped through skipToGroupEnd. Any other value
        // recomposes.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            FeatureRegistry featureRegistry = this.dispatcher;
            composer.startReplaceGroup(799346679);
            composer.startReplaceableGroup(-1466917860);
            WeakHashMap viewMap = InsetsHolder.viewMap;
            InsetsHolder insetsHolder = InsetsHolders.current(composer);
            composer.endGroup(false);
            OffsetDensity density = (OffsetDensity) composer.consume(CompositionLocals.density);
            // Any positive bottom inset of the IME counts as shown. For example, a bottom of 300
            // hides the navbar, while 0 leaves it to the route check.
            boolean bottomInsetShown = insetsHolder.ime.getInsets().bottom > 0;
            composer.startReplaceableGroup(-120375203);
            // Reading the back stack entry as collected state makes a change of entry trigger
            // recomposition of this body.
            ObservedState entryState = ComposeScaffold.collectAsState(featureRegistry.navController.currentBackStackEntry, null, null, composer, 56, 2);
            composer.endGroup(false);
            BackStackEntry entry = (BackStackEntry) entryState.getValue();
            Destination destination;
            String route;
            // A missing back stack entry or a missing destination leaves route null.
            if (entry != null && (destination = entry.destination) != null) {
                route = destination.route;
            } else {
                route = null;
            }
            // The navbar shows only on its own routes and while no bottom inset is present.
            boolean navbarVisible = CollectionUtils.contains(featureRegistry.navbarRoutes, route) && !bottomInsetShown ? featureRegistry.navbarEnabled : false;
            composer.endGroup(false);
            OffsetDensity offsetDensity = this.lifecycle;
            composer.startReplaceGroup(1663515087);
            boolean changed = composer.changed(offsetDensity);
            Object remembered = composer.rememberedValue();
            CompositionLocal empty = ComposeEmpty.EMPTY;
            // The enter offset function is rebuilt only when lifecycle has changed or nothing is
            // remembered yet. Otherwise the cached instance is reused across recompositions.
            if (changed || remembered == empty) {
                remembered = new OffsetFunction(offsetDensity, 4);
                composer.updateRememberedValue(remembered);
            }
            Function1 enterOffset = (Function1) remembered;
            composer.endGroup(false);
            EnterTransition enterTransition = Transitions.slideIn(null, enterOffset, 1);
            OffsetDensity offsetDensity2 = this.lifecycle;
            composer.startReplaceGroup(1663517903);
            boolean changed2 = composer.changed(offsetDensity2);
            Object remembered2 = composer.rememberedValue();
            // Same caching rule for the exit offset, in its own group and built with 5 instead of
            // 4.
            if (changed2 || remembered2 == empty) {
                remembered2 = new OffsetFunction(offsetDensity2, 5);
                composer.updateRememberedValue(remembered2);
            }
            Function1 exitOffset = (Function1) remembered2;
            composer.endGroup(false);
            // Exit combines slide-out with fade-out, while enter is slide-in only. The content
            // lambda wraps the view model and the key state.
            androidx.compose.animation.a_2.c(navbarVisible, null, enterTransition, Transitions.slideOut(null, exitOffset, 1).plus(Transitions.fadeOut(null, 3)), null, ComposableLambdas.create(619644847, new ComposeLambda(10, this.viewModel, this.key), composer), composer, 196608, 18);
        } else {
            composer.skipToGroupEnd();
        }
        return Settings2.INSTANCE;
    }
}
