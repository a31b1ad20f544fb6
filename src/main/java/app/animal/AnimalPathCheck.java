/*
 * Combines a ScreenRoute and a Boolean flag into one Boolean. invoke copies both arguments into a
 * fresh instance built with arity 3 and runs invokeSuspend on it, which yields true only for route
 * AnimalPath with the flag set.
 */
package app.animal;

public final class AnimalPathCheck extends wg.i_2 implements Dg.o_2 {
    public ScreenRoute L$0;
    public boolean Z$0;

    public AnimalPathCheck(int arity, ug.f_2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ScreenRoute screenRoute = (ScreenRoute) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ug.f_2 continuation = (ug.f_2) obj3;
        AnimalPathCheck pathCheck = new AnimalPathCheck(3, continuation);
        pathCheck.L$0 = screenRoute;
        pathCheck.Z$0 = booleanValue;
        return pathCheck.invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        ScreenRoute mode = this.L$0;
        boolean isPathMode = this.Z$0;
        // Example: (AnimalPath, false) and (Globe, true) both give false.
        return Boolean.valueOf(mode == ScreenRoute.AnimalPath && isPathMode);
    }
}
