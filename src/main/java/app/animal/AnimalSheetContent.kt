/*
 * Supplies two composable bodies from one class: caseIndex 0 draws the bottom sheet scaffold
 * content through AnimalSheetBody, and any other index draws one pager page. The two public
 * constructors fill the same ten private fields in different orders, so each field's type depends
 * on caseIndex, and f casts the fields back to match. In the sheet branch, each callback handed to
 * AnimalSheetBody is first read back with L. It is rebuilt and stored with f0 only when L returns
 * the empty marker or a change check reports true; otherwise the object from L is passed on.
 */
package app.animal

import animation.expand.ExpandState
import animation.expand.ExpandTransitionData
import app.actions.AnimalAction
import app.animal.details.AnimalDetailsPage
import app.animal.details.UpdatesFeedState
import app.animal.tabs.AnimalSheetTab
import app.callbacks.ControllerAction
import app.callbacks.SelectionAction
import app.callbacks.SingleArgReference
import app.callbacks.StateAction
import app.callbacks.StateUpdater
import app.references.TwoArgReference
import app.updates.AnimalUpdatesPage

/**
 * Composable content shared by two call sites; the fields hold different values
 * depending on which constructor was used.
 */
class AnimalSheetContent private constructor(
    private val caseIndex: Int,
    private val state: y0.W_2,
    private val owner: Any?,
    private val scope: Any?,
    private val transition: Any?,
    private val expansion: Any?,
    private val selection: Any?,
    private val screen: Any?,
    private val callback: Function1<*, *>,
    private val controller: Any?
) : Dg.p_2 {

    /**
     * Sheet form with caseIndex 0: owner holds the view model, scope the coroutine scope,
     * transition and expansion the expand data and state, selection the selected-animal holder,
     * screen the screen-state holder, callback onSelect and controller the controller.
     */
    constructor(
        state: y0.W_2,
        viewModel: AnimalMapViewModel,
        coroutineScope: fi.e_2,
        transitionData: ExpandTransitionData,
        expandState: ExpandState,
        selectedAnimal: y0.Q0_2,
        screenState: y0.W_2,
        onSelect: AnimalAction,
        controller: g1.Z_2
    ) : this(
        0,
        state,
        viewModel,
        coroutineScope,
        transitionData,
        expandState,
        selectedAnimal,
        screenState,
        onSelect,
        controller
    )

    /**
     * Pager form with caseIndex 1, where the fields take other meanings: owner holds updatesState,
     * scope and transition the two updates callbacks, expansion the measuring unit, selection
     * detailsAction, screen the animal, and callback and controller the two details callbacks.
     */
    constructor(
        animal: Animal,
        updatesState: UpdatesFeedState,
        onUpdatesAction: Function1<*, *>,
        onUpdatesEvent: Function2<*, *, *>,
        measuringUnit: DisplayMode,
        detailsAction: Function0<*>,
        onDetailsSelect: Function1<*, *>,
        onDetailsOpen: Function1<*, *>,
        state: y0.W_2
    ) : this(
        1,
        state,
        updatesState,
        onUpdatesAction,
        onUpdatesEvent,
        measuringUnit,
        detailsAction,
        animal,
        onDetailsSelect,
        onDetailsOpen
    )

    /**
     * Dispatches on caseIndex: 0 takes the sheet path and every other value takes the pager path,
     * and both return Unit; the first argument o is read in neither branch.
     */
    override fun f(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // Marker compared with what L returns, to tell an empty slot from an object stored
        // earlier.
        val empty = y0.m_2.a
        when (caseIndex) {
            0 -> {
                // Content of the bottom sheet scaffold
                val padding = o1 as h0.T_2
                val composer = o2 as y0.p_2
                var changed = (o3 as Number).toInt()
                // Bits 0x30 are filled in only when the caller left them zero: 32 if f(padding) is
                // true, otherwise 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.f(padding)) 32 else 16)
                }
                // Example: changed 0 with f(padding) false becomes 16, and 16 and 0x91 is 16, not
                // 144, so the body runs; P() replaces the body only when bits 0x80 and 0x10 are
                // set, bit 0x01 is clear and A() is true.
                if ((changed and 0x91) == 144 && composer.A()) {
                    composer.P()
                } else {
                    // The selected animal may be null and is passed on as is; measuringUnit is
                    // read from the ScreenState inside screen, so screen must hold a ScreenState
                    // or the cast throws.
                    val selectedAnimal = selection as y0.Q0_2
                    val animal = selectedAnimal.value as Animal?
                    val measuringUnit = ((screen as y0.W_2).value as ScreenState).measuringUnit
                    composer.V(2117436212)
                    val stateChanged = composer.f(state)
                    var stateAction = composer.L()
                    // A new holder in state, or an empty slot, gives a fresh StateAction(6,
                    // state).
                    if (stateChanged || stateAction === empty) {
                        stateAction = StateAction(6, state)
                        composer.f0(stateAction)
                    }
                    composer.r(false)
                    composer.V(2117439454)
                    var selectAction = composer.L()
                    // There is no change check here, so the SelectionAction is built only while
                    // the slot is empty and keeps the callback and holder it was first built with.
                    if (selectAction === empty) {
                        selectAction = SelectionAction(2, callback as AnimalAction, selectedAnimal)
                        composer.f0(selectAction)
                    }
                    composer.r(false)
                    composer.V(2117447949)
                    var controllerAction = composer.L()
                    // Like the selection action, this one is built only while the slot is empty,
                    // from the controller field cast to g1.Z_2.
                    if (controllerAction === empty) {
                        controllerAction = ControllerAction(controller as g1.Z_2, 3)
                        composer.f0(controllerAction)
                    }
                    composer.r(false)
                    composer.V(2117461397)
                    val viewModel = owner as AnimalMapViewModel
                    val viewModelChanged = composer.f(viewModel)
                    var viewModelAction = composer.L()
                    // The view model is checked separately for each of the three view-model
                    // callbacks; each V and r(false) pair has its own check and slot.
                    if (viewModelChanged || viewModelAction === empty) {
                        viewModelAction = ViewModelAction(viewModel, 1)
                        composer.f0(viewModelAction)
                    }
                    composer.r(false)
                    composer.V(2117463821)
                    val galleryChanged = composer.f(viewModel)
                    var showGallery = composer.L()
                    if (galleryChanged || showGallery === empty) {
                        // One-argument bound reference to the view model's
                        // showFullscreenImageGallery; the name and signature strings describe that
                        // member.
                        showGallery = SingleArgReference(
                            1,
                            viewModel,
                            AnimalMapViewModel::class.java,
                            "showFullscreenImageGallery",
                            "showFullscreenImageGallery(Lcom/zensanex/zensanex/ui/animals/detailSheet/updates/photo/SharedPhotoData;)V",
                            0,
                            11
                        )
                        composer.f0(showGallery)
                    }
                    composer.r(false)
                    composer.V(2117465996)
                    val videoChanged = composer.f(viewModel)
                    var showVideo = composer.L()
                    if (videoChanged || showVideo === empty) {
                        // Two-argument bound reference to showFullscreenVideoPlayer, passed to
                        // AnimalSheetBody as a Function2.
                        showVideo = TwoArgReference(
                            2,
                            viewModel,
                            AnimalMapViewModel::class.java,
                            "showFullscreenVideoPlayer",
                            "showFullscreenVideoPlayer(Lcom/zensanex/zensanex/domain/live/model/Video;Z)V",
                            0,
                            2
                        )
                        composer.f0(showVideo)
                    }
                    composer.r(false)
                    composer.V(2117468497)
                    val coroutineScope = scope as fi.e_2
                    val transitionData = transition as ExpandTransitionData
                    val expandState = expansion as ExpandState
                    // The non-short-circuit or makes h and all three f calls run every time, even
                    // after one of them returns true.
                    val expandChanged = composer.h(coroutineScope) or
                        composer.f(transitionData) or
                        composer.f(expandState) or
                        composer.f(viewModel)
                    var expandAction = composer.L()
                    if (expandChanged || expandAction === empty) {
                        // ExpandAction captures all four inputs, so a change in any one of them
                        // builds a new one.
                        expandAction = ExpandAction(coroutineScope, transitionData, expandState, viewModel, 0)
                        composer.f0(expandAction)
                    }
                    composer.r(false)
                    // Example of the last argument: changed 32 gives (32 and 0x70) or 0x36000 =
                    // 0x36020, so the padding bits are passed on with the fixed bits 0x36000
                    // added.
                    AnimalSheetBody(
                        animal,
                        padding,
                        measuringUnit,
                        stateAction as Function0<*>,
                        selectAction as Function0<*>,
                        controllerAction as Function1<*, *>,
                        viewModelAction as Function1<*, *>,
                        showGallery as Function1<*, *>,
                        showVideo as Function2<*, *, *>,
                        expandAction as Function1<*, *>,
                        composer,
                        (changed and 0x70) or 0x36000
                    )
                }
                return Unit
            }

            else -> {
                // Page content of the horizontal pager
                val page = (o1 as Number).toInt()
                val composer = o2 as y0.p_2
                AnimalSheetTab.values()
                // Page 0 shows the updates page and page 1 the details page; any other index only
                // calls V and r(false) and draws nothing.
                if (page == 0) {
                    // The two V calls are closed by two r(false) calls: the inner one after the
                    // StateUpdater lookup and the outer one after AnimalUpdatesPage.
                    composer.V(1668347799)
                    composer.V(1668355681)
                    var stateUpdater = composer.L()
                    // StateUpdater is built from state only while the slot is empty; no change
                    // check is made.
                    if (stateUpdater === empty) {
                        stateUpdater = StateUpdater(1, state)
                        composer.f0(stateUpdater)
                    }
                    composer.r(false)
                    // The fields are cast back as the pager constructor stored them: screen to
                    // Animal, owner to UpdatesFeedState, and scope and transition to the updates
                    // callbacks.
                    AnimalUpdatesPage(
                        screen as Animal,
                        owner as UpdatesFeedState,
                        scope as Function1<*, *>,
                        transition as Function2<*, *, *>,
                        stateUpdater as Function1<*, *>,
                        composer,
                        24624
                    )
                    composer.r(false)
                } else if (page == 1) {
                    composer.V(1668361712)
                    // Here expansion holds the measuring unit and selection the details action;
                    // callback is passed on without a cast.
                    AnimalDetailsPage(
                        screen as Animal,
                        expansion as DisplayMode,
                        selection as Function0<*>,
                        callback,
                        controller as Function1<*, *>,
                        composer,
                        0
                    )
                    composer.r(false)
                } else {
                    composer.V(179894380)
                    composer.r(false)
                }
                return Unit
            }
        }
    }
}
