/*
 * Captures every argument of one AnimalScreens.MapToolbar call and replays that call when invoked
 * with a Composer. The toolbar is drawn again with the same title, state, index, modifier and six
 * actions. The two change masks are stored as passed and adjusted only at call time.
 */
package app.animal;

import functions.Function0;
import functions.Function2;
import lang.Settings2;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.Logger2;
import work.AnimalScreens;

public final class ParamsLambda implements Function2 {

    public final String title;
    public final boolean enabled;
    public final MapToolbarState toolbarState;
    public final int index;
    public final Logger2 modifier;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    /**
     * Both masks are forwarded, after ChangedFlags.update, as the last two MapToolbar arguments in
     * this order.
     */
    public final int changed;
    public final int changedExtra;

    public ParamsLambda(String str, boolean enabled, MapToolbarState mapToolbarState, int index, Logger2 modifier, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, int changed, int changedExtra) {
        this.title = str;
        this.enabled = enabled;
        this.toolbarState = mapToolbarState;
        this.index = index;
        this.modifier = modifier;

        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;

        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Bit 0 of changed is forced on before update, so for example 6 becomes 7, while
        // changedExtra goes through update as is. The Integer in second is cast but its value is
        // not used.
        int i = ChangedFlags.update(this.changed | 1);
        int i2 = ChangedFlags.update(this.changedExtra);
        Function0 fifth = this.fifthAction;
        Function0 sixth = this.sixthAction;
        AnimalScreens.MapToolbar(this.title, this.enabled, this.toolbarState, this.index, this.modifier, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, fifth, sixth, composer, i, i2);
        return Settings2.INSTANCE;
    }
}
