/*
 * Holds the screens and animations of an animal-reveal flow, several app screens, and a set of
 * unrelated static helpers for contacts, purchases, inventory, URIs, activity tracking, bundles,
 * coroutines and component entry points. Every composable follows one protocol: it opens a restart
 * group, folds each argument's change state into a dirty mask, skips when every argument is
 * reported unchanged, and registers a restart lambda when the group ends. vipUnlockAnimation and
 * nextAnimalAnimation own the revealed and card-opened flags and pass them to revealScene,
 * revealCard and unlockMessage. revealCard in turn drives cardGlow, cardRay and lockBadge from its
 * own shown state. Subclasses supply requestToken, which callWithRecaptcha falls back to when the
 * verification path is not taken.
 */
package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.view.View
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import animal.Animal
import app.delegate.Animatable
import animation.AnimateAsState
import app.delegate.AnimationSpecs
import animation.Easing
import animation.Easings
import animation.TweenSpec
import animations.SlideContainerRestart
import animations.SlideInEffect
import animations.TwoFlagRestart
import brushes.Brushes
import builtins.BuiltinSerializers
import callbacks.SizeChangedCallback
import codeflow.BooleanCallbackRestart
import codeflow.ConfirmCodeContent
import codeflow.ConfirmCodeEffect
import codeflow.ConfirmCodeSubmit
import codeflow.IntRestartLambda
import codeflow.StateLambda
import codeflow.StateUpdateLambda
import codeflow.ViewModelCallback
import columns.ColumnEnds
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.firebase_auth_api.zzafn
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import comparators.ContactComparator
import components.GeneratedComponent
import components.GeneratedComponentManager
import contactfields.ContactFields
import contactlist.ContactArrayList
import contactlist.ContactList
import contact.invite.Contact
import contactmodel.Name
import contactmodel.Phone
import contactui.ContactItem
import density.DensityUtils
import dispatch.DispatchedContinuations
import effects.AnimatedModifiers
import app.ui.UiHelpers
import errorui.ErrorRestart
import extras.EmptyCreationExtras
import focus.FocusRequester
import font.FontWeight
import geometry.ComposeUtils
import graphics.GraphicsColors
import graphics.GraphicsDefaults
import graphics.RayShape
import graphics.Shape
import groups.GroupEnds
import input.PointerInputs
import insets.Insets
import inventory.Inventory
import inventory.InventoryItem
import inventory.ItemDetails
import io.sentry.I0_2
import io.sentry.android.core.SentryLogcatAdapter
import java.io.FileInputStream
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.coroutines.Continuation
import kotlin.random.Random
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import landing.LandingNavEffect
import landing.LandingViewModel
import layers.GraphicsLayerBlock
import layout.Arrangement
import layout.BoxKt
import layout.ColumnKt
import layout.LayoutSupport
import layout.WindowInsets
import layoutmodel.ContentScales
import layoutmodel.Layouts
import lazylist.LazyListStates
import lists.LazyLists
import material.BottomSheetDefaults
import material.ColorSchemes
import material.Icons
import material.ModalBottomSheets
import material.SheetState
import material.Surfaces
import material.TextKt
import media.RawResourceDataSource
import modifiers.CommonModifiers
import navcompose.NavControllers
import navhost.NavHosts
import app.badges.Navigator
import navigator.AppNavigator
import navlocals.NavLocals
import node.ComposeUiNodeCompanion
import nodes.NodeHelpers
import observers.ViewObserver
import onboarding.ObserverRunnable
import onboarding.StepScreens
import overlays.RevealOverlayContent
import packs.AnimalPack
import packs.OverlayContent
import platform.DensityLocals
import platform.InspectionLocals
import playerconfig.PlayerConfig
import popups.OverlayRestart
import products.ProductId
import profile.UserProfile
import providers.ProvidedContent
import providers.ProviderRestart
import recaptcha.RecaptchaManager
import recaptchatasks.RecaptchaContinuation
import redeem.RedeemContent
import redeem.RedeemRestart
import registry.RegistryInit
import resources.StringResources
import restart.BooleanRestartLambda
import restarts.AnimationRestart
import retries.RecaptchaRetry
import reveal.BottomRightStarEffect
import reveal.CardOpenLambda
import reveal.CardShakeEffect
import reveal.FarLeftStarEffect
import reveal.HintTextEffect
import reveal.LeftStarEffect
import reveal.MessageRevealEffect
import reveal.NextAnimalRevealEffect
import reveal.NextAnimalTapHandler
import reveal.RayRotationEffect
import reveal.TopLeftStarEffect
import reveal.TopRightStarEffect
import reveal.VipRevealEffect
import reveal.VipTapHandler
import rings.RingsRestart
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.RuntimeFunctions
import runtime.SharedMarker
import runtime.SkippableUpdater
import runtime.State
import saveable.HolderInit
import saveable.SaveableLocals
import saveable.SaveableStateHolderImpl
import saveable.SaveableStateRegistry
import serializers.Serializer
import serializers.Serializers
import settings.RevealCardRestart
import app.settings.SettingsListContent
import settings.SettingsState
import settings.SettingsViewModel
import settingsui.SettingsRestart
import shadows.Shadows
import shake.ShakeController
import shakeui.ShakeModifierBlock
import shapes.Shapes
import shared.SharedUtils
import sheetbody.SheetBody
import sheets.SheetDefaults
import sheets.SheetRestart
import sizes.Sizes
import sizing.SizeValues
import slots.SlotReads
import stars.RetryButtonContent
import stars.StarContent
import stateholders.SaverFactory
import stateholders.SaverLambda
import stateholders.StateRegistry
import support.TextUnits
import support.TokenContinuation
import text.TextStyle
import theme.AppColors
import theme.AppFonts
import theme.MessageRestart
import transforms.Transforms
import types.TypeKey
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import uikit.UiKt
import units.Density
import units.Dp
import video.VideoPlayers
import videoconfig.CropMode
import videoconfig.ScaleType
import viewmodel.ViewModelStoreOwners
import viewutils.AppEventUtility
import visuals.AngleGradient
import visuals.BorderHelpers
import visuals.ScaleAnimationModifier

/**
 * Abstract base whose companion carries every static helper and composable below. Subclasses
 * implement the abstract members at the end. Of those members, only requestToken is called inside
 * this class, by callWithRecaptcha.
 */
abstract class AnimalScreens {
    companion object {
        /**
         * Shows RevealOverlayContent inside an animated-visibility container while visible is
         * true, and hands both visible and onTap to that content. visible is tracked in bits 1-3
         * of the mask: 4 when it differs from the last composition, 2 when it is equal. onTap is
         * tracked in bits 4-6: 32 or 16. The group therefore skips only when the masked value is
         * exactly 18, which means both are reported equal and force bit 0 is clear, and only while
         * the composer allows skipping.
         */
        @JvmStatic
        fun revealOverlay(visible: Boolean, onTap: Function1<*, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1413981980)
            // When the caller already put visible's state into bits 1-2 of changed, that state is
            // reused and composer.changed is not called. Otherwise changed compares visible with
            // the value stored from the last composition. Every composable below starts with the
            // same test for its first argument.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTap)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // (dirty and 0xe) forwards visible's change state unchanged as
                // animatedVisibility's first slot. 0xc00 sets bits 10-11, which marks the fourth
                // slot, the content lambda, as static so that it is never compared.
                SharedUtils.animatedVisibility(visible, null, null, ComposableLambdas.composableLambda(1343672945, RevealOverlayContent(visible, onTap, 2), composer), composer, (dirty and 0xe) or 0xc00, 6)
            }
            // endRestartGroup returns null when the group read nothing that can invalidate it. In
            // that case no restart lambda is stored.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda calls this composable again with the original changed value.
                // Its last argument differs per overlay: 1 here, 2 in badgeOverlay and 3 in
                // rewardOverlay.
                scope.block = OverlayRestart(visible, onTap, changed, 1)
            }
        }

        /**
         * Maps each contact to a ContactItem in input order, so the result has exactly as many
         * entries as contacts. The id is the string form of contact.id. Given and family names
         * come from the first Name after sorting with ContactComparator(4). The number comes from
         * the first Phone across all raw contacts after sorting with ContactComparator(5). Each of
         * these is null when no entry exists, and photoUri is passed through untouched.
         */
        @JvmStatic
        fun toContactItems(contacts: ContactList): ArrayList<ContactItem> {
            // The cast throws ClassCastException for any ContactList that is not a
            // ContactArrayList.
            val collection = contacts as ContactArrayList
            // size is read twice. The first read only presizes the result, and the loop bound uses
            // the second read of the same list.
            val size = collection.size
            val items = ArrayList<ContactItem>(size)
            val count = collection.size
            for (index in 0 until count) {
                val contact = contacts.get(index) as Contact
                val id = contact.id.toString()
                val rawContacts = contact.rawContacts
                // mapNotNull drops raw contacts without a name before the sort. firstOrNull is
                // therefore null only when no raw contact carries a name at all, and the result is
                // also null for an empty rawContacts.
                val firstName = rawContacts.asSequence().mapNotNull(ContactFields.name).sortedWith(ContactComparator(4)).toList().firstOrNull() as Name?
                val givenName = firstName?.givenName
                // This runs the same pipeline as firstName, with the same stable sort and the same
                // comparator. givenName and familyName therefore come from the same Name entry.
                val lastName = rawContacts.asSequence().mapNotNull(ContactFields.name).sortedWith(ContactComparator(4)).toList().firstOrNull() as Name?
                val familyName = lastName?.familyName
                // flatMap pools the phones of every raw contact before sorting. The chosen number
                // can therefore come from a different raw contact than the name does.
                val phone = rawContacts.asSequence().flatMap(ContactFields.phones).sortedWith(ContactComparator(5)).toList().firstOrNull() as Phone?
                val number = phone?.number
                items.add(ContactItem(id, givenName, familyName, number, contact.photoUri))
            }
            return items
        }

        /**
         * Compares exact runtime classes. An instance of a subclass and an instance of its base
         * class give false, and two instances of one class give true whatever their fields hold.
         */
        @JvmStatic
        fun isSameClass(first: Any, second: Any): Boolean {
            return first.javaClass == second.javaClass
        }

        /** Resolves [entryPointClass] from a generated component or a component holder. */
        @JvmStatic
        fun entryPoint(entryPointClass: Class<*>, component: Any): Any? {
            // A generated component is returned through Class.cast. That cast throws
            // ClassCastException when the component does not implement entryPointClass.
            if (component is GeneratedComponent) {
                return entryPointClass.cast(component)
            }
            // Any object that is neither a generated component nor a manager is rejected. The
            // message names the object's class and both accepted types.
            if (component !is GeneratedComponentManager) {
                throw IllegalStateException("Given component holder " + component.javaClass.toString()
                        + " does not implement " + GeneratedComponent::class.java.toString() + " or " + GeneratedComponentManager::class.java.toString())
            }
            // A manager is unwrapped and the lookup repeats, so a chain of managers is followed
            // until a generated component appears. Each level costs one recursion frame.
            return entryPoint(entryPointClass, component.generatedComponent())
        }

        /**
         * Converts the product ids recorded in a purchase into animal packs. Ids that toAnimalPack
         * does not know are dropped, and duplicates are kept. Example: the ids [QUEST id, unknown
         * id, QUEST id] give [QUEST, QUEST]. An empty list comes back when neither key exists.
         */
        @JvmStatic
        fun toAnimalPacks(purchase: Purchase): ArrayList<AnimalPack> {
            val productIds = ArrayList<String>()
            val json = purchase.c
            // The productIds array takes precedence, and the single productId key is read only
            // when productIds is absent. If productIds exists but is not an array, optJSONArray
            // returns null and the id list stays empty, without falling back to productId.
            if (json.has("productIds")) {
                val array = json.optJSONArray("productIds")
                if (array != null) {
                    var index = 0
                    // optString returns each element's string form, so non-string entries in the
                    // array are still looked up as text.
                    while (index < array.length()) {
                        productIds.add(array.optString(index))
                        index++
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"))
            }
            val packs = ArrayList<AnimalPack>()
            // Packs keep the order of the ids that produced them.
            for (productId in productIds) {
                val pack = toAnimalPack(productId)
                if (pack != null) {
                    packs.add(pack)
                }
            }
            return packs
        }

        /**
         * Builds the label for a contact; empty strings count as absent. Both names present gives
         * "FIRST LAST" in upper case. Only one present gives that name exactly as stored, and
         * neither present gives a single space. Examples: "Ann" and "Lee" give "ANN LEE", "Ann"
         * and null give "Ann", and null and "" give " ".
         */
        @JvmStatic
        fun displayName(item: ContactItem): String {
            var name = " "
            val firstName = item.firstName
            val lastName = item.lastName
            if (firstName != null && firstName.length != 0) {
                if (lastName != null && lastName.length != 0) {
                    // Kotlin's uppercase() does not depend on the locale, so the label is the same
                    // whatever the device language.
                    name = firstName.uppercase() + " " + lastName.uppercase()
                } else if (firstName.length != 0) {
                    name = firstName
                }
            } else if (lastName != null && lastName.length != 0) {
                name = lastName
            }
            return name
        }

        /**
         * Sums the count of every item. A null inventory or a null item list gives 0. Example:
         * counts 2, 3 and 5 give 10. The total is an Int, so an overflowing sum wraps around.
         */
        @JvmStatic
        fun totalCount(inventory: Inventory?): Int {
            var total = 0
            if (inventory != null) {
                val items = inventory.items
                if (items != null) {
                    // The cast throws ClassCastException if items holds anything that is not an
                    // Iterable.
                    for (item in items as Iterable<InventoryItem>) {
                        total += item.count
                    }
                }
            }
            return total
        }

        /**
         * Delegates to isAvailable on the item's details, so the same two-flag rule applies.
         */
        @JvmStatic
        fun isItemAvailable(item: InventoryItem): Boolean {
            return isAvailable(item.details)
        }

        /**
         * True only when locked is false and unlocked is true; the other three combinations give
         * false. Both flags must agree for an item to count as available.
         */
        @JvmStatic
        fun isAvailable(details: ItemDetails): Boolean {
            return !details.locked && details.unlocked
        }

        /** Memory-maps the content behind [uri]; returns null when it cannot be opened or read. */
        @JvmStatic
        fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            try {
                // Mode "r" opens the content read-only. use closes the descriptor when the block
                // is left, including through the early returns below.
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        // A provider may hand back no descriptor. That case yields null without
                        // touching a stream.
                        return null
                    }
                    val fileDescriptor = descriptor.fileDescriptor
                    // use closes the stream and its channel after mapping. The returned buffer
                    // stays usable, because a mapping does not depend on the channel that created
                    // it.
                    UiHelpers.wrapInputStream(FileInputStream(fileDescriptor), fileDescriptor).use { stream ->
                        val channel = stream.channel
                        // The whole content is mapped, from position 0 up to the channel size at
                        // this moment. A size above Integer.MAX_VALUE makes map throw
                        // IllegalArgumentException, which this catch does not handle.
                        val size = channel.size()
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                // Only IOException becomes null here, and that includes FileNotFoundException for
                // a missing URI. SecurityException and other runtime exceptions propagate to the
                // caller.
                return null
            }
        }

        /**
         * Compares the id exactly and case-sensitively with four ProductId entries, in the order
         * QUEST, MARS, SCIFI, CANDY. The first match wins, and any other id gives null.
         */
        @JvmStatic
        fun toAnimalPack(productId: String): AnimalPack? {
            return if (productId == ProductId.QUEST.getId()) AnimalPack.QUEST
            else if (productId == ProductId.MARS.getId()) AnimalPack.MARS
            else if (productId == ProductId.SCIFI.getId()) AnimalPack.SCIFI
            else if (productId == ProductId.CANDY.getId()) AnimalPack.CANDY
            else null
        }

        /**
         * Returns a SaveableStateHolderImpl remembered through rememberSaveable with no keys. The
         * same holder therefore survives recomposition and is rebuilt by its saver after state
         * restoration. parentRegistry is reassigned from the current local registry on every call,
         * so the holder always points at the registry of the composition that uses it.
         */
        @JvmStatic
        fun rememberStateHolder(composer: Composer): SaveableStateHolderImpl {
            composer.startReplaceGroup(-796080049)
            val holder = SharedUtils.rememberSaveable(arrayOfNulls<Any>(0), SaveableStateHolderImpl.saver, HolderInit.instance, composer, 3072, 4) as SaveableStateHolderImpl
            holder.parentRegistry = composer.consume(SaveableLocals.localRegistry) as SaveableStateRegistry
            composer.end(false)
            return holder
        }

        /**
         * Starts block as a coroutine that reports to completion. It is created unintercepted,
         * wrapped for its dispatcher by intercepted, and resumed with Unit through the cancellable
         * path. If any of these steps throws, completion first receives the failure and then the
         * throwable is rethrown, so both the coroutine's completion and the caller see the same
         * error.
         */
        @JvmStatic
        fun startCoroutine(block: Function2<*, *, *>, receiver: Continuation<Any?>, completion: Continuation<Any?>) {
            try {
                DispatchedContinuations.resumeCancellableWith(AnimatedModifiers.intercepted(AnimatedModifiers.createCoroutineUnintercepted(block, receiver, completion)), Unit, null)
                return
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * Registers a ViewObserver for the activity as a global-layout listener on its root view.
         * Observers live in ViewObserver.observers, keyed by the activity's hashCode. An observer
         * is created on first use and reused on later calls. isTracking.getAndSet(true) lets only
         * the first call after a stop go on to register, so repeated calls do not add the listener
         * twice.
         */
        @JvmStatic
        fun startTrackingActivity(activity: Activity) {
            val hashCode = activity.hashCode()
            val observers = ViewObserver.observers
            val key = Integer.valueOf(hashCode)
            var existing = observers.get(key)
            if (existing == null) {
                existing = ViewObserver(activity)
                observers.put(key, existing)
            }
            val observer = existing as ViewObserver
            if (!observer.isTracking.getAndSet(true)) {
                // The activity is read back through the observer's weak reference. A collected
                // activity yields a null root view, and nothing is registered.
                val rootView = AppEventUtility.getRootView(observer.activityWeakReference.get() as Activity?)
                if (rootView != null) {
                    val viewTreeObserver = rootView.viewTreeObserver
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException when
                    // a listener is added, hence the isAlive check first.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.addOnGlobalLayoutListener(observer)
                        val runnable = ObserverRunnable(observer, 5)
                        // On the main thread the runnable runs at once. From any other thread it
                        // is posted to the observer's uiThreadHandler instead.
                        if (Thread.currentThread() == Looper.getMainLooper().thread) {
                            runnable.run()
                        } else {
                            observer.uiThreadHandler.post(runnable)
                        }
                    }
                }
            }
        }

        /**
         * Removes the activity's entry from the observer map unconditionally. It then unregisters
         * the layout listener only when getAndSet(false) shows the observer was tracking. For an
         * activity that was never started, nothing happens beyond the map removal.
         */
        @JvmStatic
        fun stopTrackingActivity(activity: Activity) {
            val hashCode = activity.hashCode()
            val observer = ViewObserver.observers.remove(Integer.valueOf(hashCode)) as ViewObserver?
            if (observer != null && observer.isTracking.getAndSet(false)) {
                // If the activity has been collected, the weak reference is empty and the root
                // view is null, so removeOnGlobalLayoutListener is not reached.
                val rootView = AppEventUtility.getRootView(observer.activityWeakReference.get() as Activity?)
                if (rootView != null) {
                    val viewTreeObserver = rootView.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(observer)
                    }
                }
            }
        }

        /**
         * Looks the type up in the built-in serializer map first. Serializers.create is called
         * only on a miss, so a built-in entry always takes precedence for its type.
         */
        @JvmStatic
        fun serializerFor(type: TypeKey): Serializer {
            val builtin = BuiltinSerializers.map.get(type) as Serializer?
            return if (builtin == null) Serializers.create(type) else builtin
        }

        /**
         * Prepares a bundle for reading by setting this class's loader and unparcelling it
         * eagerly. A null bundle gives null. A BadParcelableException while unparcelling is logged
         * under the MediaSessionCompat tag and also gives null, so callers handle unreadable
         * extras the same way as absent ones. Other exceptions propagate.
         */
        @JvmStatic
        fun ensureClassLoader(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            // The loader has to be set before the first access, because unparcelling resolves
            // Parcelable classes with whatever loader is set at that moment.
            bundle.classLoader = AnimalScreens::class.java.classLoader
            try {
                // Touching the bundle forces it to unparcel with the class loader set above.
                bundle.isEmpty
                return bundle
            } catch (e: BadParcelableException) {
                SentryLogcatAdapter.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }

        /**
         * Draws the backdrop of the reveal: a full-size box holding a rays image, a glow image, a
         * bottom box with a ground image, and five stars. revealed moves the layers into place and
         * fades them in. cardOpened shifts the whole box down by half the status-bar height.
         * revealed sits in bits 1-3 and cardOpened in bits 4-6, so the skip test on mask 0x13
         * needs both reported equal, giving 18.
         */
        @JvmStatic
        fun revealScene(revealed: Boolean, cardOpened: Boolean, composer: Composer, changed: Int) {
            composer.startRestartGroup(2073394291)
            val dirty0 = if ((changed and 6) == 0) (if (composer.changed(revealed)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) dirty0 or (if (composer.changed(cardOpened)) 32 else 16) else dirty0
            if ((dirty and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1474699776)
                val statusBarHeight = Insets.statusBarHeight(composer)
                composer.end(false)
                val modifierCompanion = ModifierCompanion.instance
                composer.startReplaceGroup(1881579902)
                // Example: a status bar that rounds to 48 px gives a 24 px downward offset while
                // the card is opened and 0 otherwise. The tween(500, 0) animates between the two.
                val backgroundOffset = if (cardOpened) DensityUtils.roundToPx(statusBarHeight, composer, 0) / 2 else 0
                composer.end(false)
                val backgroundModifier = AnimatedModifiers.animateOffset(modifierCompanion, ComposeUtils.intOffset(0, backgroundOffset), AnimationSpecs.tween(500, 0, null, 6), null, composer, 390, 4)
                // The calls from here to materialize build a Box layout node by hand. They open a
                // Box group, remember a measure policy with top-start alignment, open a layout
                // group, and read the compound key hash and the local map. They then start a
                // reusable node that is created while inserting and reused on recomposition. Every
                // box in this class repeats this sequence.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(backgroundModifier)
                composer.startReusableNode()
                // While inserting, a new node comes from the factory. On recomposition the
                // existing node is reused, and only the updaters below touch it.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy
                // The measure policy and the composition-local map are pushed into the node
                // through setUpdater on every pass through this code.
                RuntimeFunctions.setUpdater(setMeasurePolicy, measurePolicy, composer)
                val setLocalMap = ComposeUiNodeCompanion.setCompositionLocalMap
                RuntimeFunctions.setUpdater(setLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                // The key hash is written only for a new node or when the hash remembered in the
                // slot differs. This keeps the node's saved state tied to its position in the
                // composition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                // Children emitted after this call end up inside this box, up to the matching end
                // calls.
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                val raysPainter = UiKt.painterResource(2131231319, composer)
                val fullSizeModifier = CommonModifiers.fullSize
                composer.startReplaceGroup(-1147641322)
                // The rays start one status-bar height below their place and settle at 0 once
                // revealed, while their alpha goes from 0 to 1. The offset and the alpha use the
                // same spring(0.0f, 1000.0f) spec.
                val raysOffset = if (revealed) 0 else DensityUtils.roundToPx(statusBarHeight, composer, 0)
                composer.end(false)
                val raysModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(fullSizeModifier, ComposeUtils.intOffset(0, raysOffset), AnimationSpecs.spring(0.0f, 1000.0f, null, 5), null, composer, 390, 4),
                        if (revealed) 1.0f else 0.0f, AnimationSpecs.spring(0.0f, 1000.0f, null, 5), null, composer, 384, 12)
                val fillBounds = ContentScales.fillBounds
                AnimatedModifiers.image(raysPainter, null, raysModifier, null, fillBounds, 0.0f, null, composer, 24624, 104)
                val glowPainter = UiKt.painterResource(2131231330, composer)
                composer.startReplaceGroup(-1147625972)
                // When not revealed, the glow sits toPx(300) lower and is transparent. Its offset
                // animates with TweenSpec(1500, 0, fastOutSlowIn), while its alpha uses the
                // separate tween(300, 0).
                val glowOffset = if (revealed) 0 else DensityUtils.toPx(300, composer)
                composer.end(false)
                val glowIntOffset = ComposeUtils.intOffset(0, glowOffset)
                val easing = Easings.fastOutSlowIn
                AnimatedModifiers.image(glowPainter, null,
                        AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(fullSizeModifier, glowIntOffset, TweenSpec(1500, 0, easing), null, composer, 6, 4), if (revealed) 1.0f else 0.0f,
                        AnimationSpecs.tween(300, 0, null, 6), null, composer, 384, 12), null, fillBounds, 0.0f, null, composer, 24624, 104)
                // visibleFlag is revealed's change state in bits 1-3. Each star takes it as its
                // own changed value because a star's single compared argument, visible, occupies
                // the same bits. When revealed was reported equal, each star can skip without
                // calling composer.changed.
                val visibleFlag = dirty and 0xe
                starUpperLeft(visibleFlag, composer, revealed)
                // A second box, full size and aligned bottom-centre, holds only the ground image,
                // so the ground sits at the bottom of the scene.
                val bottomCenter = Alignments.bottomCenter
                composer.startReplaceableGroup(733328855)
                val bottomPolicy = BoxKt.rememberBoxMeasurePolicy(bottomCenter, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val bottomKeyHash = composer.compoundKeyHash
                val bottomLocalMap = composer.getCurrentCompositionLocalMap()
                val bottomContent = Layouts.materializerOf(fullSizeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, bottomPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, bottomLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != bottomKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, bottomContent, SkippableUpdater(composer), composer, 2058660585)
                val groundPainter = UiKt.painterResource(2131231322, composer)
                val fullWidthModifier = CommonModifiers.fullWidth
                composer.startReplaceGroup(124597845)
                // The ground uses the same rule as the rays: one status-bar height down and
                // transparent until revealed, animated by the same spring. It is cropped to full
                // width.
                val groundOffset = if (revealed) 0 else DensityUtils.roundToPx(statusBarHeight, composer, 0)
                composer.end(false)
                AnimatedModifiers.image(groundPainter, null,
                        AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(fullWidthModifier, ComposeUtils.intOffset(0, groundOffset), AnimationSpecs.spring(0.0f, 1000.0f, null, 5), null, composer, 390, 4),
                        if (revealed) 1.0f else 0.0f, AnimationSpecs.spring(0.0f, 1000.0f, null, 5), null, composer, 384, 12), null, ContentScales.crop, 0.0f, null,
                        composer, 24624, 104)
                // This closes the bottom-centre box. The remaining four stars are added to the
                // outer box after the ground and are drawn above it.
                GroupEnds.endBox(composer, false, true, false, false)
                starMiddleLeft(visibleFlag, composer, revealed)
                starLowerLeft(visibleFlag, composer, revealed)
                starUpperRight(visibleFlag, composer, revealed)
                starLowerRight(visibleFlag, composer, revealed)
                // These four ends close the groups in reverse order of opening: the children
                // group, the reusable node (the one end(true)), the layout group and the Box
                // group. They must mirror the starts exactly, or the slot table no longer matches
                // the structure.
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda carries both flags and the original changed value. Its second
                // argument is 1 here and 2 in cardRay.
                scope.block = TwoFlagRestart(changed, 1, revealed, cardOpened)
            }
        }

        /**
         * One of five stars that share the same body. Each remembers a shown flag that starts
         * false and a static flag that starts at the inspection-mode value. Each builds an effect
         * from visible and both flags, then places a floatingItem that reads shown inside a box.
         * The stars differ in their effect type, alignment, the numbers passed to the modifier and
         * to floatingItem, and the StarContent index, which is 1 here. Note the parameter order is
         * (changed, composer, visible).
         */
        @JvmStatic
        fun starUpperLeft(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(-1434149879)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            // (dirty and 3) == 2 means visible was reported equal and no forced recomposition is
            // pending, since bit 0 is clear.
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(159193631)
                var shownSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                // shown is created once per slot and then survives recomposition. It is handed to
                // the effect and read by floatingItem below.
                if (shownSlot == empty) {
                    shownSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var staticSlot = SlotReads.nextRememberedValue(159195865, composer, false)
                if (staticSlot == empty) {
                    // staticState starts true in previews (inspection mode) and false on a device.
                    // It is passed to StarContent.
                    staticSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(staticSlot)
                }
                val staticState = staticSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(159198281)
                // visibleChanged is true when bits 1-3 hold 4, that is, when visible differs from
                // last time. The effect lambda is then rebuilt so that it captures the new value.
                val visibleChanged = (dirty and 0xe) == 4
                var effectSlot = composer.rememberedValue()
                if (visibleChanged || effectSlot == empty) {
                    effectSlot = TopLeftStarEffect(visible, shown, staticState, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                // launchedEffect is keyed on visible. Flipping visible cancels the running
                // coroutine and starts the newly remembered lambda.
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val starModifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.instance, -20f, -100f)
                        .then(androidx.compose.foundation.layout.c_2.c)
                val alignment = Alignments.centerStart
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(starModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // shown.value is read during composition, so this star recomposes whenever the
                // effect writes that state.
                UiKt.floatingItem(shown.value as Boolean, 210, AnimationSpecs.tween(300, 1000, null, 4), -20.0f,
                        ComposableLambdas.composableLambda(1176489096, StarContent(1, staticState), composer), composer, 25008)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Each caller of BooleanRestartLambda in this class passes its own index: 7 here,
                // 5 for the upper right star, 9 lower left, 8 lower right, 6 middle left, 4 for
                // lockBadge and 3 for cardGlow.
                scope.block = BooleanRestartLambda(changed, 7, visible)
            }
        }

        /**
         * Confirm-code step of a flow built on StepScreens.stepScreen with a fixed title and
         * subtitle. It keeps the typed code in remembered state and derives from it whether the
         * code is valid. Both values go to the content lambda and to a submit callback that
         * stepScreen receives. loading, onTapContinue and onTapBack are tracked in bits 1-3, 4-6
         * and 7-9, so the screen skips on 146, which is 2 + 16 + 128.
         */
        @JvmStatic
        fun confirmCodeScreen(loading: Boolean, onTapContinue: Function1<*, *>, onTapBack: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1942118605)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(loading)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTapContinue)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onTapBack)) 256 else 128) else dirty
            if ((dirtyAll and 0x93) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(861652940)
                var codeSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (codeSlot == empty) {
                    // code starts as an empty string under structural equality. Writing the same
                    // text again does not invalidate its readers.
                    codeSlot = RuntimeFunctions.mutableStateOf("", SharedMarker.structuralEqualityPolicy)
                    composer.updateRememberedValue(codeSlot)
                }
                val code = codeSlot as MutableState<*>
                var validSlot = SlotReads.nextRememberedValue(861654753, composer, false)
                if (validSlot == empty) {
                    // codeValid is derived from code and recomputes only when code changes.
                    // Readers of its value recompose only when the derived result itself changes.
                    validSlot = RuntimeFunctions.derivedStateOf(StateLambda(0, code))
                    composer.updateRememberedValue(validSlot)
                }
                val codeValid = validSlot as State<*>
                var focusSlot = SlotReads.nextRememberedValue(861657258, composer, false)
                if (focusSlot == empty) {
                    // One FocusRequester is remembered per slot and shared by the effect and the
                    // content lambda.
                    focusSlot = FocusRequester()
                    composer.updateRememberedValue(focusSlot)
                }
                val focusRequester = focusSlot as FocusRequester
                composer.end(false)
                composer.startReplaceGroup(861658621)
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                // In inspection mode ConfirmCodeEffect is neither built nor launched, so previews
                // run none of it.
                if (!inspectionMode) {
                    composer.startReplaceGroup(861660630)
                    // True when bits 4-6 hold 32, meaning onTapContinue is a new instance. The
                    // effect lambda is rebuilt so that it calls the current callback.
                    val continueChanged = (dirtyAll and 0x70) == 32
                    var effectSlot = composer.rememberedValue()
                    if (continueChanged || effectSlot == empty) {
                        val codeEffect = ConfirmCodeEffect(focusRequester, codeValid, onTapContinue, code, null)
                        composer.updateRememberedValue(codeEffect)
                        effectSlot = codeEffect
                    }
                    val effect = effectSlot as Function2<*, *, *>
                    composer.end(false)
                    // The key is Unit, so the effect starts once when this screen enters the
                    // composition. A rebuilt lambda is stored in the slot, but the running effect
                    // is not restarted.
                    RuntimeFunctions.launchedEffect(effect, Unit, composer)
                }
                composer.end(false)
                // Reading codeValid.value here makes the screen recompose when validity flips, so
                // stepScreen gets the fresh value.
                val valid = codeValid.value as Boolean
                composer.startReplaceGroup(861677628)
                val continueChanged = (dirtyAll and 0x70) == 32
                var submitSlot = composer.rememberedValue()
                if (continueChanged || submitSlot == empty) {
                    // The submit callback captures onTapContinue, codeValid and code. Like the
                    // effect, it is rebuilt only when onTapContinue changed.
                    submitSlot = ConfirmCodeSubmit(onTapContinue, codeValid, code, 0)
                    composer.updateRememberedValue(submitSlot)
                }
                composer.end(false)
                // stepScreen's changed value is built in three parts. (dirtyAll shl 6) and 0x380
                // moves loading's state from bits 1-3 to bits 7-9, and (dirtyAll shl 15) and
                // 0x1c00000 moves onTapBack's state from bits 7-9 to bits 22-24. 0x30000036 marks
                // the two string literals (bits 1-2 and 4-5) and the slot in bits 28-29 as static.
                // Example: dirtyAll 0x92 gives 0x80 | 0x30000036 | 0x800000.
                StepScreens.stepScreen("Confirm code", "Enter the code that has been sent.", loading, valid, false, submitSlot as () -> Unit, onTapBack,
                        null, ComposableLambdas.composableLambda(-802715524, ConfirmCodeContent(focusRequester, onTapContinue, code, codeValid, 0), composer), composer,
                        ((dirtyAll shl 6) and 0x380) or 0x30000036 or ((dirtyAll shl 15) and 0x1c00000), 336)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanCallbackRestart(loading, onTapContinue, onTapBack, changed, 0)
            }
        }

        /**
         * Same star body as starUpperLeft, with TopRightStarEffect, centre-end alignment and
         * StarContent index 2. It passes 250 and 10.0f to floatingItem and 28080 as that call's
         * changed value.
         */
        @JvmStatic
        fun starUpperRight(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(-1073913669)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(2024100047)
                var shownSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (shownSlot == empty) {
                    shownSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var staticSlot = SlotReads.nextRememberedValue(2024102281, composer, false)
                if (staticSlot == empty) {
                    staticSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(staticSlot)
                }
                val staticState = staticSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(2024104697)
                // Bits 1-3 equal to 4 mean visible changed, so TopRightStarEffect is rebuilt
                // around the new value before the keyed launch restarts it.
                val visibleChanged = (dirty and 0xe) == 4
                var effectSlot = composer.rememberedValue()
                if (visibleChanged || effectSlot == empty) {
                    effectSlot = TopRightStarEffect(visible, shown, staticState, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val starModifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.instance, 30f, -20f)
                        .then(androidx.compose.foundation.layout.c_2.c)
                val alignment = Alignments.centerEnd
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(starModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // floatingItem receives shown.value, so this star redraws each time its effect
                // writes shown.
                UiKt.floatingItem(shown.value as Boolean, 250, AnimationSpecs.tween(300, 1000, null, 4), 10.0f,
                        ComposableLambdas.composableLambda(-796005412, StarContent(2, staticState), composer), composer, 28080)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 5, visible)
            }
        }

        /**
         * Same star body as starUpperLeft, with LeftStarEffect, centre-start alignment and
         * StarContent index 3. It passes 500 and -2.0f to floatingItem.
         */
        @JvmStatic
        fun starLowerLeft(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(1790851020)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(-94779524)
                var shownSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (shownSlot == empty) {
                    shownSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var staticSlot = SlotReads.nextRememberedValue(-94777290, composer, false)
                if (staticSlot == empty) {
                    staticSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(staticSlot)
                }
                val staticState = staticSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(-94774875)
                // visible is the only tracked argument, so this single check decides whether
                // LeftStarEffect is rebuilt.
                val visibleChanged = (dirty and 0xe) == 4
                var effectSlot = composer.rememberedValue()
                if (visibleChanged || effectSlot == empty) {
                    effectSlot = LeftStarEffect(visible, shown, staticState, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val starModifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.instance, -50f, 300f)
                        .then(androidx.compose.foundation.layout.c_2.c)
                val alignment = Alignments.centerStart
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(starModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // As in the other stars, staticState reaches StarContent while shown reaches
                // floatingItem.
                UiKt.floatingItem(shown.value as Boolean, 500, AnimationSpecs.tween(300, 1000, null, 4), -2.0f,
                        ComposableLambdas.composableLambda(1816072395, StarContent(3, staticState), composer), composer, 25008)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 9, visible)
            }
        }

        /**
         * Circular badge that holds an icon tinted with AppColors.iconTint. visible drives its
         * scale between 0 and 1 and its alpha between 0 and 1. The scale uses tween(300, 700) and
         * the alpha tween(50, 700): both share the second argument, and the alpha's first is much
         * smaller. revealCard calls this with changed 0, so visible is always compared here.
         */
        @JvmStatic
        fun lockBadge(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(1465617438)
            // The single tracked argument is visible. The badge skips when its state is 2 with bit
            // 0 clear and the composer allows skipping.
            if (((if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed) and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifierCompanion = ModifierCompanion.instance
                val scaled = AnimatedModifiers.animateScale(modifierCompanion, if (visible) 1.0f else 0.0f, AnimationSpecs.tween(300, 700, null, 4), null, composer, 390, 12)
                val circle = Shapes.circle
                // Shadows.shadow with elevation 6 and a circle is applied to the already scaled
                // modifier, so the shadow scales together with the badge. The alpha animation is
                // the outermost wrapper of the whole chain.
                val badgeModifier = AnimatedModifiers.animateAlpha(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.a_2.j(Shadows.shadow(scaled,
                        6f, circle, false, 0L, 0L, 28), 1.41522f), 88f), GraphicsDefaults.color(4279315264L), circle), if (visible) 1.0f else 0.0f,
                        AnimationSpecs.tween(50, 700, null, 4), null, composer, 384, 12)
                val center = Alignments.center
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(badgeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // The icon is placed in the centre of the badge box through its centre measure
                // policy.
                Icons.icon(UiKt.painterResource(2131231024, composer), null, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 58f), AppColors.iconTint, composer, 3504,
                        0)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 4, visible)
            }
        }

        /**
         * Shows ModalBottomSheets.modalBottomSheet with content wrapped in SheetBody, but only
         * while show is true. When show is false nothing is emitted, yet the restart scope is
         * still registered. The arguments span two change words. changed holds show through
         * dragHandle at three bits each, up to bit 30. changed1 holds windowInsets and content,
         * and defaults bit 4 marks modifier as not supplied.
         */
        @JvmStatic
        fun bottomSheet(show: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, sheetState: SheetState, shape: Shape?, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long,
                dragHandle: Function2<*, *, *>?, windowInsets: WindowInsets?, content: ComposableLambda, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
            composer.startRestartGroup(-791751307)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(show)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
            }
            // Only bit 4 of defaults, which belongs to modifier, is read. When it is set,
            // modifier's slot is marked static (0x180) and ModifierCompanion replaces it further
            // down.
            val modifierDefault = defaults and 4
            var sheetModifier: Modifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
                sheetModifier = modifier
            } else if ((changed and 0x180) == 0) {
                sheetModifier = modifier
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            } else {
                sheetModifier = modifier
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(sheetState)) 2048 else 1024)
            }
            // shape, tonalElevation and scrimColor are marked unchanged without being compared,
            // through 0x2000, 0x400000 and 0x2000000. dragHandle is marked static with 0x30000000.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(containerColor)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(contentColor)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or 0x400000
            }
            val dirtyAll = (if ((changed and 0x6000000) == 0) dirty or 0x2000000 else dirty) or 0x30000000
            // windowInsets in bits 1-3 of changed1 is likewise marked unchanged (2). Only content
            // is actually compared in that word.
            val dirty1 = if ((changed1 and 6) == 0) changed1 or 2 else changed1
            val dirty1All = if ((changed1 and 0x30) == 0) dirty1 or (if (composer.changedInstance(content)) 32 else 16) else dirty1
            var elevation = tonalElevation
            var scrim = scrimColor
            val sheetShape: Shape?
            val handle: Function2<*, *, *>?
            val insets: WindowInsets?
            if ((0x12492493 and dirtyAll) == 306783378 && (dirty1All and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
                sheetShape = shape
                handle = dragHandle
                insets = windowInsets
            } else {
                composer.startDefaults()
                val dirtyResolved: Int
                // Bit 0 of changed forces recomposition. If the defaults recorded earlier are
                // still valid, the defaults group is skipped and the caller's values are used
                // unchanged.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirtyResolved = dirtyAll and 0xf03f1fff.toInt()
                    sheetShape = shape
                    handle = dragHandle
                    insets = windowInsets
                } else {
                    // On this path the shape, the elevation, a scrim of ColorSchemes.color(30) at
                    // alpha 0.32, the default drag handle and the system-bar insets all come from
                    // the defaults and replace the values that were passed in. The defaults mask
                    // is consulted only for modifier.
                    sheetModifier = if (modifierDefault != 0) ModifierCompanion.instance else sheetModifier
                    sheetShape = BottomSheetDefaults.expandedShape(composer)
                    elevation = BottomSheetDefaults.elevation
                    composer.startReplaceableGroup(-2040719176)
                    scrim = GraphicsColors.withAlpha(0.32f, ColorSchemes.color(30, composer))
                    composer.end(false)
                    val defaultHandle = SheetDefaults.dragHandle
                    composer.startReplaceableGroup(1324817724)
                    val insetsHolder = LayoutSupport.currentWindowInsets(composer)
                    composer.end(false)
                    insets = insetsHolder.systemBars
                    // 0xf03f1fff clears the states of shape (bits 13-15) and of tonalElevation and
                    // scrim (bits 22-27), since their values may just have been replaced.
                    // Downstream they are then treated as uncertain.
                    dirtyResolved = dirtyAll and 0xf03f1fff.toInt()
                    handle = defaultHandle
                }
                composer.endDefaults()
                if (show) {
                    // (dirtyResolved shr 3) and 0x3fe shifts onDismissRequest, modifier and
                    // sheetState down one slot into bits 1-9, because show has no counterpart in
                    // the sheet. containerColor, contentColor and dragHandle keep their bits, and
                    // every other slot reaches the sheet as uncertain.
                    ModalBottomSheets.modalBottomSheet(onDismissRequest, sheetModifier, sheetState, 0.0f, sheetShape, containerColor, contentColor, elevation, scrim, handle, insets, null,
                            ComposableLambdas.composableLambda(-1148588163, SheetBody(content, 2), composer), composer,
                            ((dirtyResolved shr 3) and 0x3fe) or (0x70000 and dirtyResolved) or (0x380000 and dirtyResolved) or (dirtyResolved and 0x70000000), 384)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda passes the resolved modifier, shape, elevation, scrim, handle
                // and insets. A restarted call therefore receives values already resolved here
                // rather than the caller's originals.
                scope.block = SheetRestart(show, onDismissRequest, sheetModifier, sheetState, sheetShape, containerColor, contentColor, elevation, scrim, handle, insets, content, changed, changed1, defaults)
            }
        }

        /**
         * Card the user taps to open the reveal. Slot 0 of the mask tracks the hint text literal
         * even though it is not a parameter. revealed, opened, onAnimationOver and onTap follow in
         * bits 4-6, 7-9, 10-12 and 13-15. The card shakes through a ShakeController until opened,
         * then grows from 215 x 304 to a size derived from the screen. The end of that size
         * animation is reported through onAnimationOver. Decorations come from cardGlow, two
         * cardRay calls and lockBadge, and a hint text sits in a box below them.
         */
        @JvmStatic
        fun revealCard(revealed: Boolean, opened: Boolean, onAnimationOver: () -> Unit, onTap: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(1526251024)
            // Callers pass 0x6 in bits 1-2 to mark this literal static, which skips the
            // composer.changed call on it.
            var dirty = if ((changed and 6) == 0) (if (composer.changed("Tap to reveal this month\u2019s animal!")) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(revealed)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(opened)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAnimationOver)) 2048 else 1024)
            }
            val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onTap)) 16384 else 8192) else dirty
            if ((dirtyAll and 0x2493) == 9362 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-1681407137)
                composer.startReplaceGroup(-1806139717)
                var shakeSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                // A single ShakeController is remembered for as long as the card stays in the
                // composition. The shake effect and the shake modifier share it.
                if (shakeSlot == empty) {
                    shakeSlot = ShakeController()
                    composer.updateRememberedValue(shakeSlot)
                }
                val shakeController = shakeSlot as ShakeController
                composer.end(false)
                composer.end(false)
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(577894341)
                var shownSlot = composer.rememberedValue()
                val policy = SharedMarker.structuralEqualityPolicy
                if (shownSlot == empty) {
                    // shown starts true in inspection mode, so previews render the card fully
                    // scaled and opaque. On a device it starts false, and the shake effect
                    // receives it.
                    shownSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var clickableSlot = SlotReads.nextRememberedValue(577896383, composer, false)
                if (clickableSlot == empty) {
                    // clickable starts false, and the card's modifier receives its value together
                    // with onTap. The only other code handed clickable here is the scale-finished
                    // callback of the hint text.
                    clickableSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(clickableSlot)
                }
                val clickable = clickableSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(577898161)
                if (!inspectionMode) {
                    composer.startReplaceGroup(577899891)
                    // The effect is rebuilt when revealed changed (bits 4-6 equal 32) or when the
                    // shake controller instance changed. launchedEffect is keyed on revealed, so
                    // it restarts whenever revealed flips.
                    val effectChanged = ((dirtyAll and 0x70) == 32) or composer.changed(shakeController)
                    var effectSlot = composer.rememberedValue()
                    if (effectChanged || effectSlot == empty) {
                        effectSlot = CardShakeEffect(revealed, shakeController, shown, null)
                        composer.updateRememberedValue(effectSlot)
                    }
                    val effect = effectSlot as Function2<*, *, *>
                    composer.end(false)
                    RuntimeFunctions.launchedEffect(effect, revealed, composer)
                }
                composer.end(false)
                composer.startReplaceGroup(-261402222)
                composer.startReplaceGroup(-147030104)
                // screenWidthDp is an Int taken from the current Configuration. It becomes the
                // width of the opened card.
                val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
                composer.end(false)
                val statusBarHeight = Insets.statusBarHeight(composer)
                // topHeight adds the navigation-bar height, converted by toPxFloat, to the
                // status-bar height.
                val topHeight = DensityUtils.toPxFloat(Insets.navigationBarHeight(composer), composer) + statusBarHeight
                composer.startReplaceGroup(493426077)
                composer.startReplaceableGroup(1596175702)
                val insetsHolder = LayoutSupport.currentWindowInsets(composer)
                composer.end(false)
                val density = composer.consume(DensityLocals.localDensity) as Density
                // The bottom navigation-bar inset arrives from the window insets in pixels.
                // density.toDp turns it into Dp before it joins the height sum.
                val bottomInset = density.toDp(insetsHolder.navigationBars.getBottom(density))
                composer.end(false)
                // The opened height is toPxFloat(bottomInset) + topHeight, and the width is
                // screenWidthDp as a float.
                val fullSize = Sizes.size(screenWidthDp.toFloat(), DensityUtils.toPxFloat(bottomInset, composer) + topHeight)
                composer.end(false)
                // openedSize copies fullSize's width and height into a new size value used as the
                // animation target.
                val openedSize = Sizes.size(SizeValues.width(fullSize), SizeValues.height(fullSize))
                // The closed card size is fixed at 215 by 304 and is the target whenever opened is
                // false.
                val cardSize = Sizes.size(215.0f, 304.0f)
                val cardShape = Shapes.rounded(24)
                val fullSizeModifier = CommonModifiers.fullSize
                val center = Alignments.center
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(fullSizeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy
                RuntimeFunctions.setUpdater(setMeasurePolicy, measurePolicy, composer)
                val setLocalMap = ComposeUiNodeCompanion.setCompositionLocalMap
                RuntimeFunctions.setUpdater(setLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                composer.startReplaceGroup(1783016773)
                val modifierCompanion = ModifierCompanion.instance
                val cardModifier: Modifier
                // Previews use the fixed closed size with no animation, shake, fade or tap
                // handling.
                if (inspectionMode) {
                    cardModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, SizeValues.width(cardSize), SizeValues.height(cardSize))
                } else {
                    val targetSize = if (opened) openedSize else cardSize
                    val sizeSpec = AnimationSpecs.tween(300, 20, null, 4)
                    composer.startReplaceGroup(1783026501)
                    // True when bits 10-12 hold 2048, that is, when onAnimationOver changed. The
                    // finished callback is then rebuilt so that it calls the current lambda.
                    val overChanged = (dirtyAll and 0x1c00) == 2048
                    var callbackSlot = composer.rememberedValue()
                    if (overChanged || callbackSlot == empty) {
                        callbackSlot = SizeChangedCallback(12, onAnimationOver)
                        composer.updateRememberedValue(callbackSlot)
                    }
                    val sizeFinished = callbackSlot as Function1<*, *>
                    composer.end(false)
                    // animateSize moves between cardSize and openedSize with tween(300, 20).
                    // sizeFinished runs when a size animation finishes, and that is how
                    // onAnimationOver gets called.
                    val sized = AnimatedModifiers.animateSize(modifierCompanion, targetSize, sizeSpec, null, sizeFinished, 4)
                    val shaken: Modifier
                    // Once opened, the shake modifier is dropped. sized.then(modifierCompanion)
                    // leaves the chain as it is.
                    if (opened) {
                        shaken = sized.then(modifierCompanion)
                    } else {
                        shaken = sized.then(UiKt.composedModifier(modifierCompanion, ShakeModifierBlock(shakeController, 4)))
                    }
                    // shown drives three animations: scale from 0.5 to 1 with tween(600, 400),
                    // vertical offset from toPx(50) to 0 and alpha from 0 to 1, the last two both
                    // with tween(200, 400).
                    val scaled = AnimatedModifiers.animateScale(shaken, if (shown.value as Boolean) 1.0f else 0.5f,
                            AnimationSpecs.tween(600, 400, null, 4), null, composer, 384, 12)
                    composer.startReplaceGroup(1783037853)
                    val cardOffset = if (shown.value as Boolean) 0 else DensityUtils.toPx(50, composer)
                    composer.end(false)
                    // The animated chain is given AppColors.surface with the rounded shape and
                    // clipped to that shape. Last, it receives clickable.value and onTap, so the
                    // tap wiring is rebuilt whenever clickable changes.
                    cardModifier = androidx.compose.foundation.a_2.e(ComposeHelpers.clip(androidx.compose.foundation.a_2.b(AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(scaled,
                            ComposeUtils.intOffset(0, cardOffset), AnimationSpecs.tween(200, 400, null, 4), null, composer, 384, 4),
                            if (shown.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(200, 400, null, 4), null, composer,
                            384, 12), AppColors.surface, cardShape), cardShape), clickable.value as Boolean, onTap, 6)
                }
                composer.end(false)
                composer.startReplaceableGroup(733328855)
                val cardPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val cardKeyHash = composer.compoundKeyHash
                val cardLocalMap = composer.getCurrentCompositionLocalMap()
                val cardContent = Layouts.materializerOf(cardModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, cardPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, cardLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != cardKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(cardKeyHash, composer, cardKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, cardContent, SkippableUpdater(composer), composer, 2058660585)
                val backPainter = UiKt.painterResource(2131231320, composer)
                // When opened, the card back image fades to alpha 0 with tween(100, 20).
                val backAlpha = if (opened) 0.0f else 1.0f
                val backModifier = AnimatedModifiers.animateAlpha(fullSizeModifier, backAlpha, AnimationSpecs.tween(100, 20, null, 4), null, composer, 390, 12)
                val fillBounds = ContentScales.fillBounds
                // shownState is read while composing the decorations, so they recompose whenever
                // shown changes.
                val shownState: State<*> = shown
                AnimatedModifiers.image(backPainter, null, backModifier, null, fillBounds, 0.0f, null, composer, 24624, 104)
                // The decorations box fades to 0 with tween(300, 0) when opened, just like the
                // hint container further down.
                val decorModifier = androidx.compose.foundation.layout.a_2.n(AnimatedModifiers.animateAlpha(fullSizeModifier, if (opened) 0.0f else 1.0f, AnimationSpecs.tween(300, 0, null, 6),
                        null, composer, 390, 12), 0.0f, 0.0f, 0.0f, 50f, 7)
                composer.startReplaceableGroup(733328855)
                val decorPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val decorKeyHash = composer.compoundKeyHash
                val decorLocalMap = composer.getCurrentCompositionLocalMap()
                val decorContent = Layouts.materializerOf(decorModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, decorPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, decorLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != decorKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(decorKeyHash, composer, decorKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, decorContent, SkippableUpdater(composer), composer, 2058660585)
                // cardGlow and lockBadge get changed 0 and compare visible themselves. Each
                // cardRay gets 48, which marks its left argument static, so only visible is
                // compared there.
                cardGlow(0, composer, shownState.value as Boolean)
                cardRay(shownState.value as Boolean, true, composer, 48)
                cardRay(shownState.value as Boolean, false, composer, 48)
                lockBadge(0, composer, shownState.value as Boolean)
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
                // The hint container fades out when opened. It is opened inside the card box,
                // aligned bottom-centre.
                val hintAlpha = if (opened) 0.0f else 1.0f
                val hintContainerModifier = androidx.compose.foundation.layout.a_2.n(AnimatedModifiers.animateAlpha(fullSizeModifier, hintAlpha, AnimationSpecs.tween(300, 0, null, 6), null, composer,
                        390, 12), 0.0f, 0.0f, 0.0f, 25f, 7)
                val bottomCenter = Alignments.bottomCenter
                composer.startReplaceableGroup(733328855)
                val hintPolicy = BoxKt.rememberBoxMeasurePolicy(bottomCenter, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val hintKeyHash = composer.compoundKeyHash
                val hintLocalMap = composer.getCurrentCompositionLocalMap()
                val hintContent = Layouts.materializerOf(hintContainerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, hintPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, hintLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != hintKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(hintKeyHash, composer, hintKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, hintContent, SkippableUpdater(composer), composer, 2058660585)
                composer.startReplaceGroup(-182479652)
                var hintSlot = composer.rememberedValue()
                if (hintSlot == empty) {
                    hintSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(hintSlot)
                }
                val hintVisible = hintSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(-182476999)
                val revealedChanged = (dirtyAll and 0x70) == 32
                var hintEffectSlot = composer.rememberedValue()
                if (revealedChanged || hintEffectSlot == empty) {
                    // HintTextEffect receives revealed and the hintVisible state. It is rebuilt
                    // when revealed changed and relaunched when revealed flips.
                    hintEffectSlot = HintTextEffect(revealed, hintVisible, null)
                    composer.updateRememberedValue(hintEffectSlot)
                }
                val hintEffect = hintEffectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(hintEffect, revealed, composer)
                val fontSize = TextUnits.sp(21.23)
                val lineHeight = TextUnits.sp(25.47)
                val fontFamily = AppFonts.body
                val fontWeight = FontWeight.semiBold
                val textColor = GraphicsColors.white
                val textStyle = TextStyle(textColor, fontSize, fontWeight, fontFamily, 0L, null, 3, lineHeight, null, null, 0, 16613336)
                composer.startReplaceGroup(-182457419)
                val textModifier: Modifier
                if (inspectionMode) {
                    textModifier = modifierCompanion
                } else {
                    // Outside previews the hint scales and fades between 0 and 1 following
                    // hintVisible. Both use spring(0.0f, 0.0f), and ScaleAnimationModifier also
                    // receives onScaleFinished.
                    val targetScale = if (hintVisible.value as Boolean) 1.0f else 0.0f
                    val scaleSpec = AnimationSpecs.spring(0.0f, 0.0f, null, 7)
                    composer.startReplaceGroup(-182447884)
                    var finishedSlot = composer.rememberedValue()
                    if (finishedSlot == empty) {
                        // onScaleFinished is remembered once and holds clickable, the state whose
                        // value the card's tap wiring reads.
                        finishedSlot = StateUpdateLambda(17, clickable)
                        composer.updateRememberedValue(finishedSlot)
                    }
                    val onScaleFinished = finishedSlot as Function1<*, *>
                    composer.end(false)
                    // The label gets a fresh random suffix every time this branch runs, so it
                    // differs between recompositions.
                    val label = "AnimateScale" + Random.nextInt()
                    textModifier = AnimatedModifiers.animateAlpha(UiKt.composedModifier(modifierCompanion, ScaleAnimationModifier(targetScale, scaleSpec, 0.01f, label, onScaleFinished, 1)),
                            if (hintVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.spring(0.0f, 0.0f, null, 7), null,
                            composer, 384, 12)
                }
                composer.end(false)
                // dirtyAll and 0xe passes the literal's state from slot 0. Callers mark that slot
                // static, so the text can treat it as unchanging.
                TextKt.text("Tap to reveal this month\u2019s animal!", textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, dirtyAll and 0xe, 0, 65532)
                // The three endBox calls pair, in order, with the hint box, the card box and the
                // outer full-size box opened above.
                GroupEnds.endBox(composer, false, true, false, false)
                GroupEnds.endBox(composer, false, true, false, false)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RevealCardRestart(revealed, opened, onAnimationOver, onTap, changed)
            }
        }

        /**
         * Glow strip drawn on the card. Two full-width boxes, each 33 high, are stacked: one uses
         * black at alpha 0.1 and a rectangle shape, the other a Brushes.radialGlow brush over
         * AppColors.goldColors. visible animates a fraction from 0 to 1 with tween(400, 750), and
         * that fraction is passed into the outer box's modifier. revealCard calls this with
         * changed 0.
         */
        @JvmStatic
        fun cardGlow(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(262864483)
            if (((if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed) and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val glowBrush = Brushes.radialGlow(2, 6, AppColors.goldColors)
                // animateFloat returns a State. Reading its value on the next line ties this
                // group's recomposition to every animation frame.
                val glowFraction = AnimateAsState.animateFloat(if (visible) 1.0f else 0.0f, AnimationSpecs.tween(400, 750, null, 4), 0.0f, "", null, composer, 3120, 20)
                val glowModifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.instance, (glowFraction.value as Number).toFloat())
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(glowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                val fullWidthModifier = CommonModifiers.fullWidth
                val glowHeight = 33f
                // The dark box is emitted first, so the brush box is drawn over it.
                BoxKt.box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.d(fullWidthModifier,
                        glowHeight), 0f, 3f), GraphicsColors.withAlpha(0.1f, GraphicsColors.black), GraphicsDefaults.rectangleShape), composer, 6)
                BoxKt.box(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.d(fullWidthModifier, glowHeight), glowBrush, null, 6),
                        composer, 0)
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 3, visible)
            }
        }

        /**
         * Provides a remembered saveable registry to content as the local registry. The parent
         * registry is the only key of rememberSaveable, so a different parent creates a new
         * registry instead of reusing the old one. RegistryInit builds the first instance from the
         * parent.
         */
        @JvmStatic
        fun provideSaveableRegistry(content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(674185128)
            // This test uses mask 0xe and then 0xb. content's state is 4 when it is a new instance
            // and 2 otherwise. The group skips when the masked result is exactly 2, with bits 0
            // and 3 clear.
            if (((if ((changed and 0xe) == 0) (if (composer.changedInstance(content)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val keys = arrayOfNulls<Any>(1)
                val localRegistry = SaveableLocals.localRegistry
                val parentRegistry = composer.consume(localRegistry) as SaveableStateRegistry
                keys[0] = parentRegistry
                val saverFactory = SaverFactory.instance
                val restore = SaverLambda(parentRegistry, 1)
                val registry = SharedUtils.rememberSaveable(keys, I0_2(4, saverFactory, restore, false), RegistryInit(parentRegistry, 1), composer, 72, 4) as StateRegistry
                // Inside the provider, the local registry resolves to registry for everything that
                // content reads. ProvidedContent receives content and registry together.
                RuntimeFunctions.compositionLocalProvider(localRegistry.provides(registry), ComposableLambdas.rememberComposableLambda(1863926504, ProvidedContent(12, registry, content), composer), composer, 56)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ProviderRestart(content, changed, 7)
            }
        }

        /**
         * Same star body as starUpperLeft, with BottomRightStarEffect, bottom-centre alignment and
         * StarContent index 4. It passes 400 and -25.0f to floatingItem.
         */
        @JvmStatic
        fun starLowerRight(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(1125945505)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(449669959)
                var shownSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (shownSlot == empty) {
                    shownSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var staticSlot = SlotReads.nextRememberedValue(449672193, composer, false)
                if (staticSlot == empty) {
                    staticSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(staticSlot)
                }
                val staticState = staticSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(449674608)
                // Bits 1-3 equal to 4 mean visible changed. BottomRightStarEffect is then rebuilt
                // before the launch keyed on visible restarts it.
                val visibleChanged = (dirty and 0xe) == 4
                var effectSlot = composer.rememberedValue()
                if (visibleChanged || effectSlot == empty) {
                    effectSlot = BottomRightStarEffect(visible, shown, staticState, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val starModifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.instance, 160f, 230f)
                        .then(androidx.compose.foundation.layout.c_2.c)
                val alignment = Alignments.bottomCenter
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(starModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // floatingItem reads shown.value, so this star follows whatever its effect writes.
                UiKt.floatingItem(shown.value as Boolean, 400, AnimationSpecs.tween(300, 1000, null, 4), -25.0f,
                        ComposableLambdas.composableLambda(-558382816, StarContent(4, staticState), composer), composer, 25008)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 8, visible)
            }
        }

        /**
         * Fills in defaults and forwards to errorStateContent, with AppColors.surface as the
         * colour. defaults bit 1 selects the default image, bit 2 the title "Oh No!" and bit 8 the
         * button text "Tap to retry". Bit 4, for message, is not read here; a null message is
         * replaced inside errorStateContent. This uses a replace group, not a restart group, so it
         * registers no restart lambda of its own.
         */
        @JvmStatic
        fun errorState(imageRes: Int, title: String?, message: String?, buttonText: String?, onTap: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
            composer.startReplaceGroup(-802909457)
            val resolvedImage = if ((defaults and 1) != 0) 2131230870 else imageRes
            val resolvedTitle = if ((defaults and 2) != 0) "Oh No!" else title
            val resolvedButton = if ((defaults and 8) != 0) "Tap to retry" else buttonText
            val background = AppColors.surface
            val shifted = changed shl 3
            // Remaps the caller's slots to the callee's order. imageRes stays in bits 1-3 and
            // buttonText in bits 10-12. title moves from bits 4-6 to 7-9 and message from bits 7-9
            // to 4-6, while onTap moves from bits 13-15 to 16-18. 0x6000 marks the colour static.
            // Example: changed 0x20, title changed, gives 0x100 | 0x6000.
            errorStateContent(resolvedImage, message, resolvedTitle, resolvedButton, background, onTap, composer,
                    (changed and 0x1c00) or ((changed and 0xe) or 0x6000 or ((changed shr 3) and 0x70) or (shifted and 0x380)) or (0x70000 and shifted))
            composer.end(false)
        }

        /**
         * Passes title, the message or its fallback, the primary and secondary colours, the image,
         * the colour and a retry button built from buttonText and onTap to UiHelpers.errorContent.
         * onTap goes both into the button content and directly to errorContent. Six slots are
         * tracked, and the group skips on 74898 within mask 0x12493.
         */
        @JvmStatic
        fun errorStateContent(imageRes: Int, message: String?, title: String?, buttonText: String?, color: Long, onTap: () -> Unit, composer: Composer, changed: Int) {
            val messageText = message
            composer.startRestartGroup(862088120)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(imageRes)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(message)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(buttonText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(color)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTap)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // A null message becomes "Something went wrong" plus a newline. In the changed
                // value, title moves to bits 1-3, imageRes to bits 13-15, color to bits 16-18 and
                // onTap to bits 25-27. 0xd80d80 marks the two colours, the button lambda and the
                // null slot static. The message slot stays uncertain because its value may be the
                // fallback.
                UiHelpers.errorContent(title, if (message == null) "Something went wrong\n" else messageText, AppColors.primary, AppColors.secondary, imageRes, color,
                        ComposableLambdas.composableLambda(368924241, RetryButtonContent(3, buttonText, onTap), composer), null, onTap, composer,
                        ((dirty shr 6) and 0xe) or 0xd80d80 or ((dirty shl 12) and 0xe000) or ((dirty shl 3) and 0x70000) or ((dirty shl 9) and 0xe000000))
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ErrorRestart(imageRes, message, title, buttonText, color, onTap, changed)
            }
        }

        /**
         * Landing screen: a full-screen video from a raw resource, with a NavHost on top that
         * starts at "landing_flow". It is backed by a Hilt LandingViewModel. The screen has no
         * arguments, so changed == 0 while skipping is allowed is enough to skip it.
         */
        @JvmStatic
        fun landingScreen(changed: Int, composer: Composer) {
            composer.startRestartGroup(1300872212)
            if (changed == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val navigator = composer.consume(NavLocals.localNavigator) as AppNavigator
                // The !! throws NullPointerException when no ViewModelStoreOwner is provided.
                // settingsScreen instead throws IllegalStateException with a message.
                val owner = ViewModelStoreOwners.current(composer)!!
                composer.startReplaceableGroup(1890788296)
                val factory = ComposeUtils.hiltViewModelFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that expose default creation extras pass them to the view-model factory;
                // any other owner gets the empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras else EmptyCreationExtras.instance
                val viewModel = ComposeHelpers.viewModel(LandingViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val landingViewModel = viewModel as LandingViewModel
                composer.startReplaceGroup(145128210)
                var videoSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (videoSlot == empty) {
                    // The video URI is built once and kept in remembered state, and later
                    // recompositions reuse it.
                    videoSlot = RuntimeFunctions.mutableStateOf(RawResourceDataSource.buildRawResourceUri(2131886570), SharedMarker.structuralEqualityPolicy)
                    composer.updateRememberedValue(videoSlot)
                }
                val videoUri = videoSlot as State<*>
                composer.end(false)
                val navController = NavControllers.rememberNavController(arrayOf<Navigator>(), composer)
                SharedUtils.setSystemBars(false, false, composer, 6)
                composer.startReplaceGroup(145135233)
                // The effect is rebuilt when the navigator or the controller instance changes. It
                // is launched keyed on the controller, so a new controller restarts it.
                val effectChanged = composer.changedInstance(navigator) or composer.changedInstance(navController)
                var effectSlot = composer.rememberedValue()
                if (effectChanged || effectSlot == empty) {
                    effectSlot = LandingNavEffect(navigator, navController, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, navController, composer)
                val center = Alignments.center
                composer.startReplaceableGroup(733328855)
                val modifierCompanion = ModifierCompanion.instance
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val nodeFactory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(modifierCompanion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                val uri = videoUri.value as Uri
                val scaleType = ScaleType.Zoom
                val cropMode = CropMode.FitWithCropping
                // The video player is emitted before the NavHost in the same centred box, so the
                // host's content is drawn over the video.
                VideoPlayers.videoPlayer(uri, null, PlayerConfig(scaleType, cropMode, false, true, 40), false, false, null, composer, 3072, 50)
                // The host's modifier gets GraphicsColors.transparent with a rectangle shape on
                // top of full size, which leaves the video visible behind empty areas.
                val hostModifier = androidx.compose.foundation.a_2.b(CommonModifiers.fullSize, GraphicsColors.transparent, GraphicsDefaults.rectangleShape)
                composer.startReplaceGroup(151192709)
                val viewModelChanged = composer.changedInstance(landingViewModel)
                var builderSlot = composer.rememberedValue()
                // The graph builder captures the view model and is rebuilt only when the view
                // model instance changes.
                if (viewModelChanged || builderSlot == empty) {
                    builderSlot = ViewModelCallback(landingViewModel, 22)
                    composer.updateRememberedValue(builderSlot)
                }
                val builder = builderSlot as Function1<*, *>
                composer.end(false)
                NavHosts.navHost(navController, "landing_flow", hostModifier, null, null, null, null, null, null, builder, composer, 432, 504)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IntRestartLambda(changed, 28)
            }
        }

        /**
         * Two concentric circular rings, each with a 2.5 border in AppColors.primary and that
         * colour at alpha 0.2 applied over it. active, which is pressed || expanded, controls the
         * lift, the opacity and the outer ring's scale. highlighted adds a 1.05 scale to the whole
         * group. hidden only forces opacity to 0. Every TweenSpec uses the caller's easing, and
         * five slots are tracked, skipping on 9362 within mask 0x2493.
         */
        @JvmStatic
        fun pulseRings(expanded: Boolean, highlighted: Boolean, pressed: Boolean, hidden: Boolean, easing: Easing, composer: Composer, changed: Int) {
            composer.startRestartGroup(75707382)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(expanded)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(highlighted)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(pressed)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(hidden)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(easing)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-783565677)
                // active is recomputed only when expanded (bits 1-3 equal 4) or pressed (bits 7-9
                // equal 256) changed; otherwise the remembered value is reused. Example: pressed
                // true and expanded false give active true.
                val keysChanged = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                var activeSlot = composer.rememberedValue()
                if (keysChanged || activeSlot == ComposerConstants.empty) {
                    activeSlot = pressed || expanded
                    composer.updateRememberedValue(activeSlot)
                }
                val active = activeSlot as Boolean
                composer.end(false)
                val modifierCompanion = ModifierCompanion.instance
                val highlightScale = 1.05f
                // highlighted selects TweenSpec(500, 650) instead of TweenSpec(150, 100) for the
                // 1.05 scale of the group.
                val scaleDuration = if (highlighted) 500 else 150
                val scaleDelay = if (highlighted) 650 else 100
                val scaled = AnimatedModifiers.animateScale(modifierCompanion, if (highlighted) 1.05f else 1.0f, TweenSpec(scaleDuration, scaleDelay, easing), null, composer, 6, 12)
                val offsetY: Int
                if (active) {
                    composer.startReplaceGroup(-783549222)
                    // When active the rings rise by 40 rounded to pixels, which is a negative y.
                    // When inactive, roundToPx(0) gives 0.
                    offsetY = -DensityUtils.roundToPx(40f, composer, 6)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-783547725)
                    offsetY = DensityUtils.roundToPx(0f, composer, 6)
                    composer.end(false)
                }
                val offset = ComposeUtils.intOffset(0, offsetY)
                // The rise uses TweenSpec(700, 0) and the return TweenSpec(1000, 0).
                val offsetDuration = if (active) 700 else 1000
                // Alpha is 1 only when active and not hidden. For example, active but hidden gives
                // 0, so hidden fades the rings out while they keep their position.
                val ringsModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(scaled, offset, TweenSpec(offsetDuration, 0, easing), null, composer, 0, 4), if (active && !hidden) 1.0f else 0.0f,
                        TweenSpec(250, 0, easing), null, composer, 0, 12)
                val center = Alignments.center
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(ringsModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                val outerDuration = if (active) 250 else 0
                val outerDelay = if (active) 1000 else 100
                // The outer ring's scale is 1.0 when active and 0.666666 otherwise, animated with
                // TweenSpec(250, 1000) or TweenSpec(0, 100).
                val outerModifier = androidx.compose.foundation.layout.c_2.k(AnimatedModifiers.animateScale(modifierCompanion, if (active) 1.0f else 0.666666f,
                        TweenSpec(outerDuration, outerDelay, easing), null, composer, 6, 12), 93f)
                val borderWidth = 2.5f
                val ringColor = AppColors.primary
                val circle = Shapes.circle
                BoxKt.box(androidx.compose.foundation.a_2.b(BorderHelpers.border(borderWidth, ringColor, outerModifier, circle), GraphicsColors.withAlpha(0.2f, ringColor), circle), composer, 0)
                // The inner ring uses 1.05 when active and 1.0 when inactive, with the same two
                // specs as the outer ring.
                val innerScale = if (!active) 1.0f else highlightScale
                val innerDuration = if (active) 250 else 0
                val innerDelay = if (active) 1000 else 100
                BoxKt.box(androidx.compose.foundation.a_2.b(BorderHelpers.border(borderWidth, ringColor,
                        androidx.compose.foundation.layout.c_2.k(AnimatedModifiers.animateScale(modifierCompanion, innerScale, TweenSpec(innerDuration, innerDelay, easing), null, composer, 6, 12),
                        62f), circle), GraphicsColors.withAlpha(0.2f, ringColor), circle), composer, 0)
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RingsRestart(expanded, highlighted, pressed, hidden, easing, changed, 1)
            }
        }

        /**
         * Full-size surface with AppColors.surface and AppColors.primary whose content,
         * RedeemContent, receives the animal and onTapRedeem. animal is compared with
         * composer.changed, which uses equality, and onTapRedeem with changedInstance, which uses
         * identity.
         */
        @JvmStatic
        fun redeemScreen(animal: Animal, onTapRedeem: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-383001047)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(animal)) 4 else 2) or changed else changed
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(onTapRedeem)) 32 else 16) else dirty) and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                Surfaces.surface(CommonModifiers.fullSize, null, AppColors.surface, AppColors.primary, 0.0f, 0.0f, ComposableLambdas.composableLambda(-73245628, RedeemContent(animal, onTapRedeem, 1), composer), composer,
                        12586374, 114)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RedeemRestart(animal, onTapRedeem, changed, 1)
            }
        }

        /**
         * A tilted ray on the card made of two boxes 30 wide in RayShape(1): a black shadow at
         * alpha 0.1, then a gold AngleGradient on top. The length animates from 0 to 90 once the
         * rotated flag becomes true. left mirrors the placement: rotation 15 or -15, modifier
         * numbers (-15, 35) or (15, 30), and gradient angle 70 or 135.
         */
        @JvmStatic
        fun cardRay(visible: Boolean, left: Boolean, composer: Composer, changed: Int) {
            composer.startRestartGroup(1367818751)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composer.changed(left)) 32 else 16) else dirty
            if ((dirtyAll and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(387340205)
                var rotatedSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (rotatedSlot == empty) {
                    rotatedSlot = RuntimeFunctions.mutableStateOf(false, SharedMarker.structuralEqualityPolicy)
                    composer.updateRememberedValue(rotatedSlot)
                }
                val rotated = rotatedSlot as MutableState<*>
                composer.end(false)
                // rayLength follows rotated, 90 when true and 0 when false, animated by
                // spring(0.0f, 0.0f). Previews use a fixed 90 instead.
                val rayLength = AnimateAsState.animateDp(if (rotated.value as Boolean) 90f else 0f, AnimationSpecs.spring(0.0f, 0.0f, null, 7), "",
                        composer, 432, 8)
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(387347248)
                // The effect is rebuilt when visible or left changed, but launched keyed on
                // visible alone. A change of left by itself therefore stores a new lambda without
                // restarting the running effect.
                val keysChanged = ((dirtyAll and 0xe) == 4) or ((dirtyAll and 0x70) == 32)
                var effectSlot = composer.rememberedValue()
                if (keysChanged || effectSlot == empty) {
                    effectSlot = RayRotationEffect(visible, left, rotated, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val modifierCompanion = ModifierCompanion.instance
                // Opacity follows visible with tween(50, 900). The rotation is applied before the
                // alpha wrapper.
                val rayModifier = AnimatedModifiers.animateAlpha(Transforms.rotate(androidx.compose.foundation.layout.a_2.g(modifierCompanion, if (left) -15f else 15f, if (left) 35f else 30f),
                        if (left) 15.0f else -15.0f), if (visible) 1.0f else 0.0f, AnimationSpecs.tween(50, 900, null, 4), null, composer, 384, 12)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(rayModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // The shadow box is emitted before the gradient box, so the gradient draws over
                // it.
                BoxKt.box(if (inspectionMode) androidx.compose.foundation.layout.c_2.l(modifierCompanion, 30f, 90f)
                        else androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.c_2.l(modifierCompanion,
                        30f, (rayLength.value as Dp).value), 0f, 3f), GraphicsColors.withAlpha(0.1f, GraphicsColors.black), RayShape(1)), composer, 0)
                val rightAngle = 135.0f
                BoxKt.box(if (inspectionMode)
                        androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.l(modifierCompanion, 30f, 90f),
                        AngleGradient(AppColors.goldColors, if (left) 70.0f else rightAngle), RayShape(1), 4)
                        else androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.l(modifierCompanion, 30f,
                        (rayLength.value as Dp).value), AngleGradient(AppColors.goldColors, if (left) 70.0f else rightAngle), RayShape(1), 4), composer, 0)
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TwoFlagRestart(changed, 2, visible, left)
            }
        }

        /**
         * Settings entry point. It obtains a Hilt SettingsViewModel from the current owner and
         * collects its state. It then passes settingsContent the profile, the unit flag and
         * remembered method references for the view model's actions. Each reference is recreated
         * only when the view model instance changes, so settingsContent receives the same
         * instances across recompositions and can skip.
         */
        @JvmStatic
        fun settingsScreen(changed: Int, composer: Composer) {
            composer.startRestartGroup(1751536507)
            if (changed == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1890788296)
                val owner = ViewModelStoreOwners.current(composer)
                if (owner == null) {
                    // Thrown when no owner is in scope, with a message naming
                    // LocalViewModelStoreOwner.
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ComposeUtils.hiltViewModelFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras else EmptyCreationExtras.instance
                val viewModel = ComposeHelpers.viewModel(SettingsViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val settingsViewModel = viewModel as SettingsViewModel
                // Reading state.value below makes this group recompose on every new SettingsState.
                val state = ComposeUtils.collectAsState(settingsViewModel.state, composer)
                val profile = (state.value as SettingsState).profile
                composer.startReplaceGroup(857419748)
                val editChanged = composer.changedInstance(settingsViewModel)
                var editSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (editChanged || editSlot == empty) {
                    editSlot = settingsViewModel::navigateToEditProfile
                    composer.updateRememberedValue(editSlot)
                }
                composer.end(false)
                val onTapEditProfile = editSlot as () -> Unit
                composer.startReplaceGroup(857421773)
                val notificationsChanged = composer.changedInstance(settingsViewModel)
                var notificationsSlot = composer.rememberedValue()
                if (notificationsChanged || notificationsSlot == empty) {
                    notificationsSlot = settingsViewModel::navigateToNotificationSettings
                    composer.updateRememberedValue(notificationsSlot)
                }
                composer.end(false)
                val onTapNotifications = notificationsSlot as () -> Unit
                composer.startReplaceGroup(857424162)
                val unitChanged = composer.changedInstance(settingsViewModel)
                var unitSlot = composer.rememberedValue()
                if (unitChanged || unitSlot == empty) {
                    unitSlot = settingsViewModel::updateMeasuringUnit
                    composer.updateRememberedValue(unitSlot)
                }
                composer.end(false)
                val onChangeMeasuringUnit = unitSlot as () -> Unit
                val useMetric = (state.value as SettingsState).useMetric
                composer.startReplaceGroup(857427925)
                val logoutChanged = composer.changedInstance(settingsViewModel)
                var logoutSlot = composer.rememberedValue()
                if (logoutChanged || logoutSlot == empty) {
                    val logoutReference = settingsViewModel::logout
                    composer.updateRememberedValue(logoutReference)
                    logoutSlot = logoutReference
                }
                composer.end(false)
                val logout = logoutSlot as () -> Unit
                composer.startReplaceGroup(857429176)
                val backChanged = composer.changedInstance(settingsViewModel)
                var backSlot = composer.rememberedValue()
                if (backChanged || backSlot == empty) {
                    val backReference = settingsViewModel::onTapBack
                    composer.updateRememberedValue(backReference)
                    backSlot = backReference
                }
                composer.end(false)
                // changed 0 tells settingsContent to compare all seven arguments itself.
                settingsContent(profile, onTapEditProfile, onTapNotifications, onChangeMeasuringUnit, useMetric, logout, backSlot as () -> Unit, composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IntRestartLambda(changed, 16)
            }
        }

        /**
         * Builds the settings list as a LazyColumn filled by SettingsListContent. That lambda
         * receives all five callbacks, the profile, the unit flag, the context, a string resource
         * and an item modifier. Seven slots are tracked: useMetric by value and the rest by
         * identity. The group skips on 599186 within mask 0x92493.
         */
        @JvmStatic
        fun settingsContent(profile: UserProfile, onTapEditProfile: () -> Unit, onTapNotifications: () -> Unit, onChangeMeasuringUnit: () -> Unit, useMetric: Boolean, logout: () -> Unit, onTapBack: () -> Unit, composer: Composer,
                changed: Int) {
            composer.startRestartGroup(-157802267)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(profile)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTapEditProfile)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTapNotifications)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onChangeMeasuringUnit)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(useMetric)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(logout)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTapBack)) 1048576 else 524288)
            }
            if ((0x92493 and dirty) == 599186 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val resourceText = StringResources.stringResource(2131952109, composer)
                val itemModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.l(ModifierCompanion.instance, 25f,
                        0.0f, 2), 1.0f)
                // The list state is remembered here, so the scroll position survives recomposition
                // of this screen.
                val listState = LazyListStates.rememberLazyListState(0, 3, composer)
                val listModifier = androidx.compose.foundation.a_2.b(CommonModifiers.fullSize, AppColors.primary, GraphicsDefaults.rectangleShape)
                val arrangement = Arrangement.top
                val horizontalAlignment = Alignments.centerHorizontally
                composer.startReplaceGroup(-1534758104)
                // The list-content lambda is rebuilt when any input changed. onTapBack (bits 19-21
                // equal 1048576), onTapEditProfile, onTapNotifications, useMetric,
                // onChangeMeasuringUnit and logout are checked through their dirty bits. profile,
                // context and resourceText are compared directly.
                val contentChanged = ((0x380000 and dirty) == 1048576) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or composer.changedInstance(profile) or
                        ((0xe000 and dirty) == 16384) or ((dirty and 0x1c00) == 2048) or composer.changedInstance(context) or composer.changed(resourceText) or
                        ((dirty and 0x70000) == 131072)
                var contentSlot = composer.rememberedValue()
                if (contentChanged || contentSlot == ComposerConstants.empty) {
                    val listContent = SettingsListContent(onTapBack, itemModifier, onTapEditProfile, onTapNotifications, profile, useMetric, onChangeMeasuringUnit, context, resourceText, logout)
                    composer.updateRememberedValue(listContent)
                    contentSlot = listContent
                }
                val content = contentSlot as Function1<*, *>
                composer.end(false)
                // The list uses AppColors.primary with a rectangle shape over full size, top
                // arrangement and horizontal centring.
                LazyLists.lazyColumn(listModifier, listState, null, false, arrangement, horizontalAlignment, null, false, content, composer, 221190, 204)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SettingsRestart(profile, onTapEditProfile, onTapNotifications, onChangeMeasuringUnit, useMetric, logout, onTapBack, changed)
            }
        }

        /**
         * Wraps content in a Column that starts near the bottom of the view, transparent, and
         * animates into place, but only when animate is true. Otherwise content is composed
         * directly with no wrapper. Slots are animate, delayMillis, durationMillis, modifier and
         * content; modifier is forced static through 0xc00.
         */
        @JvmStatic
        fun slideInContainer(animate: Boolean, delayMillis: Long, durationMillis: Long, modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-401123377)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(animate)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(delayMillis)) 32 else 16)
            }
            var dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(durationMillis)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val resolvedModifier: Modifier?
            if ((dirtyAll and 0x2493) == 9362 && composer.getSkipping()) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                val modifierCompanion = ModifierCompanion.instance
                if (animate) {
                    composer.startReplaceGroup(-487142422)
                    // The start offset is the view's measured height minus toPx(100). Example: a
                    // 2000 px view at density 3 gives 2000 - 300 = 1700.
                    val startOffset = (composer.consume(LocalView) as View).measuredHeight - DensityUtils.toPxFloat(100f, composer)
                    composer.startReplaceGroup(-292806121)
                    var offsetSlot = composer.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (offsetSlot == empty) {
                        // Remembered once, so the start offset stays fixed at its first value even
                        // if the view's height changes later.
                        offsetSlot = AnimationSpecs.animatable(startOffset)
                        composer.updateRememberedValue(offsetSlot)
                    }
                    val offsetAnimatable = offsetSlot as Animatable
                    var alphaSlot = SlotReads.nextRememberedValue(-292803987, composer, false)
                    if (alphaSlot == empty) {
                        alphaSlot = AnimationSpecs.animatable(0.0f)
                        composer.updateRememberedValue(alphaSlot)
                    }
                    val alphaAnimatable = alphaSlot as Animatable
                    composer.end(false)
                    composer.startReplaceGroup(-292801640)
                    // The effect is rebuilt when durationMillis (bits 7-9 equal 256) or
                    // delayMillis (bits 4-6 equal 32) changed, or when either animatable instance
                    // changed.
                    val effectChanged = ((dirtyAll and 0x380) == 256) or ((dirtyAll and 0x70) == 32) or composer.changedInstance(offsetAnimatable) or composer.changedInstance(alphaAnimatable)
                    var effectSlot = composer.rememberedValue()
                    if (effectChanged || effectSlot == empty) {
                        effectSlot = SlideInEffect(delayMillis, durationMillis, offsetAnimatable, alphaAnimatable, null)
                        composer.updateRememberedValue(effectSlot)
                    }
                    val effect = effectSlot as Function2<*, *, *>
                    composer.end(false)
                    // Keyed on Unit, the slide runs once per entry into the composition. A later
                    // change of delay or duration is stored in the slot but does not restart it.
                    RuntimeFunctions.launchedEffect(effect, Unit, composer)
                    composer.startReplaceGroup(-292783412)
                    val layerChanged = composer.changedInstance(alphaAnimatable) or composer.changedInstance(offsetAnimatable)
                    var layerSlot = composer.rememberedValue()
                    if (layerChanged || layerSlot == empty) {
                        // The layer block reads both animatables and is rebuilt only when either
                        // instance changes.
                        layerSlot = GraphicsLayerBlock(alphaAnimatable, offsetAnimatable, 1)
                        composer.updateRememberedValue(layerSlot)
                    }
                    val layerBlock = layerSlot as Function1<*, *>
                    composer.end(false)
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(modifierCompanion, layerBlock)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val factory = ComposeUiNodeCompanion.constructor
                    val nodeContent = Layouts.materializerOf(layerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                    RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                    val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                    // (dirtyAll shr 12) and 0xe moves content's state from bits 13-15 to bits 1-3
                    // and passes it as the lambda's own changed value.
                    content.invoke(composer, Integer.valueOf((dirtyAll shr 12) and 0xe))
                    composer.end(false)
                    composer.end(true)
                    ColumnEnds.endColumn(composer, false, false, false)
                } else {
                    // Without animation the content goes straight into the caller's layout with no
                    // column, layer or effect.
                    composer.startReplaceGroup(-486176617)
                    content.invoke(composer, Integer.valueOf((dirtyAll shr 12) and 0xe))
                    composer.end(false)
                }
                // The restart lambda receives ModifierCompanion on this path and the caller's
                // modifier on the skip path.
                resolvedModifier = modifierCompanion
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SlideContainerRestart(animate, delayMillis, durationMillis, resolvedModifier, content, changed)
            }
        }

        /**
         * Title text with five spark icons that appear in three waves. Four remembered flags, for
         * the title and for the first, second and third spark waves, start false and are handed to
         * MessageRevealEffect. hidden fades the whole layer with tween(100, 0). The first and
         * third icons follow the first flag, the second and fourth the second flag, and the fifth
         * the third flag.
         */
        @JvmStatic
        fun unlockMessage(message: String, started: Boolean, hidden: Boolean, composer: Composer, changed: Int) {
            composer.startRestartGroup(1000471300)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(message)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(started)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.changed(hidden)) 256 else 128) else dirty
            if ((dirtyAll and 0x93) == 146 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-455974179)
                var titleSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (titleSlot == empty) {
                    titleSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(titleSlot)
                }
                val titleVisible = titleSlot as MutableState<*>
                var firstSparkSlot = SlotReads.nextRememberedValue(-455972035, composer, false)
                if (firstSparkSlot == empty) {
                    firstSparkSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(firstSparkSlot)
                }
                val firstSparkVisible = firstSparkSlot as MutableState<*>
                var secondSparkSlot = SlotReads.nextRememberedValue(-455969859, composer, false)
                if (secondSparkSlot == empty) {
                    secondSparkSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(secondSparkSlot)
                }
                val secondSparkVisible = secondSparkSlot as MutableState<*>
                var thirdSparkSlot = SlotReads.nextRememberedValue(-455967811, composer, false)
                if (thirdSparkSlot == empty) {
                    thirdSparkSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(thirdSparkSlot)
                }
                val thirdSparkVisible = thirdSparkSlot as MutableState<*>
                composer.end(false)
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(-455964622)
                if (!inspectionMode) {
                    composer.startReplaceGroup(-455962954)
                    var effectSlot = composer.rememberedValue()
                    if (effectSlot == empty) {
                        // The effect lambda is never rebuilt. It captures only the four states,
                        // and those stay the same objects for the life of the slot.
                        effectSlot = MessageRevealEffect(titleVisible, firstSparkVisible, secondSparkVisible, thirdSparkVisible, null)
                        composer.updateRememberedValue(effectSlot)
                    }
                    val effect = effectSlot as Function2<*, *, *>
                    composer.end(false)
                    // Keyed on started, so each flip of started cancels the running effect and
                    // starts it again.
                    RuntimeFunctions.launchedEffect(effect, started, composer)
                }
                composer.end(false)
                val fullSizeModifier = CommonModifiers.fullSize
                val containerAlpha = if (hidden) 0.0f else 1.0f
                val containerModifier = AnimatedModifiers.animateAlpha(fullSizeModifier, containerAlpha, AnimationSpecs.tween(100, 0, null, 6), null, composer, 390, 12)
                composer.startReplaceableGroup(733328855)
                val topStart = Alignments.topStart
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(containerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy
                RuntimeFunctions.setUpdater(setMeasurePolicy, measurePolicy, composer)
                val setLocalMap = ComposeUiNodeCompanion.setCompositionLocalMap
                RuntimeFunctions.setUpdater(setLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                val fontSize = TextUnits.sp(42)
                val lineHeight = TextUnits.sp(50)
                val fontFamily = AppFonts.display
                val fontWeight = FontWeight.bold
                val titleBrush = AppColors.titleGradient
                val textStyle = TextStyle(titleBrush, fontSize, fontWeight, fontFamily, lineHeight)
                composer.startReplaceGroup(1952393859)
                val modifierCompanion = ModifierCompanion.instance
                val titleModifier: Modifier
                if (inspectionMode) {
                    val horizontalPadding = 20f
                    titleModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, horizontalPadding, 120f, horizontalPadding, 0.0f, 8)
                } else {
                    val horizontalPadding = 20f
                    // Outside previews the title scales from 0.3 to 1 with spring(0.5f, 200.0f)
                    // and fades in with tween(250, 0), following titleVisible.
                    titleModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateScale(androidx.compose.foundation.layout.a_2.n(modifierCompanion, horizontalPadding, 120f, horizontalPadding, 0.0f, 8),
                            if (titleVisible.value as Boolean) 1.0f else 0.3f, AnimationSpecs.spring(0.5f, 200.0f, null, 4), null,
                            composer, 384, 12), if (titleVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(250, 0, null, 6),
                            null, composer, 384, 12)
                }
                composer.end(false)
                // dirtyAll and 0xe passes message's state, which callers mark static with changed
                // 6.
                TextKt.text(message, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, dirtyAll and 0xe, 0,
                        65532)
                val sparkSpring = AnimationSpecs.spring(0.5f, 200.0f, null, 4)
                // A top-start box built with the 0.5f modifier holds the first two sparks.
                val halfSizeModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 0.5f)
                composer.startReplaceableGroup(733328855)
                val leftPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val leftKeyHash = composer.compoundKeyHash
                val leftLocalMap = composer.getCurrentCompositionLocalMap()
                val leftContent = Layouts.materializerOf(halfSizeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, leftPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, leftLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != leftKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(leftKeyHash, composer, leftKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, leftContent, SkippableUpdater(composer), composer, 2058660585)
                val firstSparkPainter = UiKt.painterResource(2131231324, composer)
                composer.startReplaceGroup(-1450010477)
                val firstSparkModifier: Modifier
                if (inspectionMode) {
                    firstSparkModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 131f, 0.0f, 0.0f, 13)
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 131f, 0.0f, 0.0f, 13)
                    composer.startReplaceGroup(-1450002938)
                    // Visible gives toPx(20). Hidden gives the plain value 40, which is not passed
                    // through toPx.
                    val sparkX = if (firstSparkVisible.value as Boolean) DensityUtils.toPx(20, composer) else 40
                    composer.end(false)
                    firstSparkModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(paddedModifier, ComposeUtils.intOffset(sparkX, 0), sparkSpring, null, composer, 390, 4),
                            if (firstSparkVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(100, 0, null, 6), null, composer,
                            384, 12)
                }
                composer.end(false)
                val unspecifiedTint = GraphicsColors.unspecified
                Icons.icon(firstSparkPainter, null, firstSparkModifier, unspecifiedTint, composer, 3120, 0)
                val secondSparkPainter = UiKt.painterResource(2131231325, composer)
                composer.startReplaceGroup(-1449988096)
                val secondSparkModifier: Modifier
                if (inspectionMode) {
                    secondSparkModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 32f, 108f, 0.0f, 0.0f, 12)
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 32f, 108f, 0.0f, 0.0f, 12)
                    composer.startReplaceGroup(-1449978682)
                    // The hidden offset is (toPx(10), toPx(20)) and the visible offset is (0, 0),
                    // animated by the shared spring.
                    val sparkX = if (secondSparkVisible.value as Boolean) 0 else DensityUtils.toPx(10, composer)
                    composer.end(false)
                    composer.startReplaceGroup(-1449976154)
                    val sparkY = if (secondSparkVisible.value as Boolean) 0 else DensityUtils.toPx(20, composer)
                    composer.end(false)
                    secondSparkModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(paddedModifier, ComposeUtils.intOffset(sparkX, sparkY), sparkSpring, null, composer, 384, 4),
                            if (secondSparkVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(100, 0, null, 6), null, composer,
                            384, 12)
                }
                composer.end(false)
                Icons.icon(secondSparkPainter, null, secondSparkModifier, unspecifiedTint, composer, 3120, 0)
                GroupEnds.endBox(composer, false, true, false, false)
                // A top-end full-width box holds sparks three to five.
                val fullWidthModifier = CommonModifiers.fullWidth
                val topEnd = Alignments.topEnd
                composer.startReplaceableGroup(733328855)
                val rightPolicy = BoxKt.rememberBoxMeasurePolicy(topEnd, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val rightKeyHash = composer.compoundKeyHash
                val rightLocalMap = composer.getCurrentCompositionLocalMap()
                val rightContent = Layouts.materializerOf(fullWidthModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(setMeasurePolicy, rightPolicy, composer)
                RuntimeFunctions.setUpdater(setLocalMap, rightLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != rightKeyHash) {
                    NodeHelpers.updateCompositeKeyHash(rightKeyHash, composer, rightKeyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, rightContent, SkippableUpdater(composer), composer, 2058660585)
                val thirdSparkPainter = UiKt.painterResource(2131231326, composer)
                composer.startReplaceGroup(-1449956109)
                val thirdSparkModifier: Modifier
                if (inspectionMode) {
                    thirdSparkModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 99f, 53f, 0.0f, 9)
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 99f, 53f, 0.0f, 9)
                    composer.startReplaceGroup(-1449946907)
                    // This icon follows firstSparkVisible, like the first spark, so the two appear
                    // together. Its hidden offset is (toPx(10), toPx(30)).
                    val sparkX = if (firstSparkVisible.value as Boolean) 0 else DensityUtils.toPx(10, composer)
                    composer.end(false)
                    composer.startReplaceGroup(-1449944411)
                    val sparkY = if (firstSparkVisible.value as Boolean) 0 else DensityUtils.toPx(30, composer)
                    composer.end(false)
                    thirdSparkModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(paddedModifier, ComposeUtils.intOffset(sparkX, sparkY), sparkSpring, null, composer, 390, 4),
                            if (firstSparkVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(100, 0, null, 6), null, composer,
                            384, 12)
                }
                composer.end(false)
                Icons.icon(thirdSparkPainter, null, thirdSparkModifier, unspecifiedTint, composer, 3120, 0)
                val fourthSparkPainter = UiKt.painterResource(2131231327, composer)
                composer.startReplaceGroup(-1449930050)
                val fourthSparkModifier: Modifier
                if (inspectionMode) {
                    fourthSparkModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 104f,
                            28f, 0.0f, 9), -15f, 0.0f, 2)
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 104f, 28f, 0.0f, 9)
                    composer.startReplaceGroup(-1449918711)
                    // The fourth icon follows secondSparkVisible, with hidden offset (toPx(-15),
                    // toPx(30)).
                    val sparkX = if (secondSparkVisible.value as Boolean) 0 else DensityUtils.toPx(-15, composer)
                    composer.end(false)
                    composer.startReplaceGroup(-1449916090)
                    val sparkY = if (secondSparkVisible.value as Boolean) 0 else DensityUtils.toPx(30, composer)
                    composer.end(false)
                    fourthSparkModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(paddedModifier, ComposeUtils.intOffset(sparkX, sparkY), sparkSpring, null, composer, 390, 4),
                            if (secondSparkVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(100, 0, null, 6), null, composer,
                            384, 12)
                }
                composer.end(false)
                Icons.icon(fourthSparkPainter, null, fourthSparkModifier, unspecifiedTint, composer, 3120, 0)
                val fifthSparkPainter = UiKt.painterResource(2131231328, composer)
                composer.startReplaceGroup(-1449900464)
                val fifthSparkModifier: Modifier
                if (inspectionMode) {
                    fifthSparkModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 126f, 16f, 0.0f, 9)
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 126f, 16f, 0.0f, 9)
                    val sparkX: Int
                    // The fifth icon follows thirdSparkVisible. Each branch opens its own replace
                    // group key, so switching branches replaces the group instead of reusing it.
                    if (thirdSparkVisible.value as Boolean) {
                        composer.startReplaceGroup(-1449890367)
                        sparkX = DensityUtils.toPx(0, composer)
                    } else {
                        composer.startReplaceGroup(-1449889727)
                        sparkX = DensityUtils.toPx(-25, composer)
                    }
                    composer.end(false)
                    fifthSparkModifier = AnimatedModifiers.animateAlpha(AnimatedModifiers.animateOffset(paddedModifier, ComposeUtils.intOffset(sparkX, 0), sparkSpring, null, composer, 390, 4),
                            if (thirdSparkVisible.value as Boolean) 1.0f else 0.0f, AnimationSpecs.tween(100, 0, null, 6), null, composer,
                            384, 12)
                }
                composer.end(false)
                Icons.icon(fifthSparkPainter, null, fifthSparkModifier, unspecifiedTint, composer, 3120, 0)
                // The two endBox calls pair with the top-end box and then the outer fading box.
                GroupEnds.endBox(composer, false, true, false, false)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = MessageRestart(changed, message, started, hidden)
            }
        }

        /**
         * Same star body as starUpperLeft, with FarLeftStarEffect, centre-start alignment and
         * StarContent index 5. It passes 240 and 45.0f to floatingItem and 28080 as that call's
         * changed value.
         */
        @JvmStatic
        fun starMiddleLeft(changed: Int, composer: Composer, visible: Boolean) {
            composer.startRestartGroup(1521532673)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(754379623)
                var shownSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (shownSlot == empty) {
                    shownSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(shownSlot)
                }
                val shown = shownSlot as MutableState<*>
                var staticSlot = SlotReads.nextRememberedValue(754381857, composer, false)
                if (staticSlot == empty) {
                    staticSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(staticSlot)
                }
                val staticState = staticSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(754384273)
                // Bits 1-3 equal to 4 mean visible changed. FarLeftStarEffect is then rebuilt so
                // that the relaunch uses the new value.
                val visibleChanged = (dirty and 0xe) == 4
                var effectSlot = composer.rememberedValue()
                if (visibleChanged || effectSlot == empty) {
                    effectSlot = FarLeftStarEffect(visible, shown, staticState, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, visible, composer)
                val starModifier = androidx.compose.foundation.layout.a_2.g(ModifierCompanion.instance, -122f, 30f)
                        .then(androidx.compose.foundation.layout.c_2.c)
                val alignment = Alignments.centerStart
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(starModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // floatingItem reads shown.value, tying this star's recomposition to writes from
                // its effect.
                UiKt.floatingItem(shown.value as Boolean, 240, AnimationSpecs.tween(300, 1000, null, 4), 45.0f,
                        ComposableLambdas.composableLambda(2084686784, StarContent(5, staticState), composer), composer, 28080)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = BooleanRestartLambda(changed, 6, visible)
            }
        }

        /**
         * Full VIP unlock sequence on a solid background colour. revealed starts at the
         * inspection-mode value and is handed to VipRevealEffect, which is launched once.
         * cardOpened starts false, and the remembered openCard built from it is revealCard's
         * onTap. Both flags feed revealScene, revealCard and unlockMessage, and onAnimationOver is
         * handed to revealCard for its size animation.
         */
        @JvmStatic
        fun vipUnlockAnimation(onAnimationOver: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1685498451)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onAnimationOver)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(-595295769)
                var revealedSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (revealedSlot == empty) {
                    // revealed starts true in previews, so the scene renders in its revealed state
                    // without running the effect.
                    revealedSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(revealedSlot)
                }
                val revealed = revealedSlot as MutableState<*>
                var openedSlot = SlotReads.nextRememberedValue(-595293695, composer, false)
                if (openedSlot == empty) {
                    openedSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(openedSlot)
                }
                val cardOpened = openedSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(-595291743)
                var effectSlot = composer.rememberedValue()
                if (effectSlot == empty) {
                    effectSlot = VipRevealEffect(revealed, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, Unit, composer)
                val backgroundModifier = androidx.compose.foundation.a_2.b(CommonModifiers.fullSize, GraphicsDefaults.color(4278721584L), GraphicsDefaults.rectangleShape)
                composer.startReplaceGroup(-595287294)
                var tapSlot = composer.rememberedValue()
                if (tapSlot == empty) {
                    tapSlot = VipTapHandler(2, null)
                    composer.updateRememberedValue(tapSlot)
                }
                val tapHandler = tapSlot as Function2<*, *, *>
                composer.end(false)
                // pointerInput with a Unit key installs VipTapHandler on the background. The
                // handler is remembered once and never replaced.
                val screenModifier = PointerInputs.pointerInput(backgroundModifier, Unit, tapHandler)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(screenModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                // revealScene gets changed 0 and compares both flags itself. It is emitted first,
                // so it is drawn beneath the card and the message.
                revealScene(revealed.value as Boolean, cardOpened.value as Boolean, composer, 0)
                val isRevealed = revealed.value as Boolean
                val isOpened = cardOpened.value as Boolean
                composer.startReplaceGroup(-1233634923)
                var openSlot = composer.rememberedValue()
                if (openSlot == empty) {
                    openSlot = StateLambda(29, cardOpened)
                    composer.updateRememberedValue(openSlot)
                }
                val openCard = openSlot as () -> Unit
                composer.end(false)
                // ((dirty shl 9) and 0x1c00) moves onAnimationOver's state from bits 1-3 to
                // revealCard's bits 10-12. 0x6006 marks the hint literal (bits 1-2) and onTap
                // (bits 13-14) static, and leaves revealed and opened at 0 so that revealCard
                // compares them. Example: dirty 4 gives 0x800 | 0x6006 = 0x6806.
                revealCard(isRevealed, isOpened, onAnimationOver, openCard, composer, ((dirty shl 9) and 0x1c00) or 0x6006)
                // changed 6 marks the message literal static. started is revealed and hidden is
                // cardOpened, so the message layer fades to 0 once the card opens.
                unlockMessage("You\u2019ve unlocked VIP animals!", revealed.value as Boolean, cardOpened.value as Boolean, composer, 6)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AnimationRestart(onAnimationOver, changed, 9)
            }
        }

        /**
         * Same shape as revealOverlay, except that the content is OverlayContent(3, onTap), which
         * does not receive visible. animatedVisibility gets visible's state in bits 1-3 and a
         * static content slot.
         */
        @JvmStatic
        fun badgeOverlay(visible: Boolean, onTap: Function1<*, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1746705052)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTap)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                SharedUtils.animatedVisibility(visible, null, null, ComposableLambdas.composableLambda(964497711, OverlayContent(3, onTap), composer), composer, (dirty and 0xe) or 0xc00, 6)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = OverlayRestart(visible, onTap, changed, 2)
            }
        }

        /**
         * Same sequence as vipUnlockAnimation, with NextAnimalRevealEffect, NextAnimalTapHandler,
         * CardOpenLambda as the card's onTap and the message "Your next animal has arrived". The
         * change arithmetic for revealCard and unlockMessage is identical.
         */
        @JvmStatic
        fun nextAnimalAnimation(onAnimationOver: () -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(591492716)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onAnimationOver)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                composer.startReplaceGroup(290917702)
                var revealedSlot = composer.rememberedValue()
                val empty = ComposerConstants.empty
                val policy = SharedMarker.structuralEqualityPolicy
                if (revealedSlot == empty) {
                    // revealed starts at the inspection-mode value, so previews show the revealed
                    // state at once.
                    revealedSlot = RuntimeFunctions.mutableStateOf(inspectionMode, policy)
                    composer.updateRememberedValue(revealedSlot)
                }
                val revealed = revealedSlot as MutableState<*>
                var openedSlot = SlotReads.nextRememberedValue(290919776, composer, false)
                if (openedSlot == empty) {
                    openedSlot = RuntimeFunctions.mutableStateOf(false, policy)
                    composer.updateRememberedValue(openedSlot)
                }
                val cardOpened = openedSlot as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(290921728)
                var effectSlot = composer.rememberedValue()
                if (effectSlot == empty) {
                    effectSlot = NextAnimalRevealEffect(revealed, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as Function2<*, *, *>
                composer.end(false)
                RuntimeFunctions.launchedEffect(effect, Unit, composer)
                val backgroundModifier = androidx.compose.foundation.a_2.b(CommonModifiers.fullSize, GraphicsDefaults.color(4278721584L), GraphicsDefaults.rectangleShape)
                composer.startReplaceGroup(290926177)
                var tapSlot = composer.rememberedValue()
                if (tapSlot == empty) {
                    tapSlot = NextAnimalTapHandler(2, null)
                    composer.updateRememberedValue(tapSlot)
                }
                val tapHandler = tapSlot as Function2<*, *, *>
                composer.end(false)
                val screenModifier = PointerInputs.pointerInput(backgroundModifier, Unit, tapHandler)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.getCurrentCompositionLocalMap()
                val factory = ComposeUiNodeCompanion.constructor
                val nodeContent = Layouts.materializerOf(screenModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setMeasurePolicy, measurePolicy, composer)
                RuntimeFunctions.setUpdater(ComposeUiNodeCompanion.setCompositionLocalMap, localMap, composer)
                val setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, nodeContent, SkippableUpdater(composer), composer, 2058660585)
                revealScene(revealed.value as Boolean, cardOpened.value as Boolean, composer, 0)
                val isRevealed = revealed.value as Boolean
                val isOpened = cardOpened.value as Boolean
                composer.startReplaceGroup(-1607610764)
                var openSlot = composer.rememberedValue()
                if (openSlot == empty) {
                    openSlot = CardOpenLambda(0, cardOpened)
                    composer.updateRememberedValue(openSlot)
                }
                val openCard = openSlot as () -> Unit
                composer.end(false)
                // As in vipUnlockAnimation, onAnimationOver's state moves to bits 10-12 and 0x6006
                // marks the literal and onTap static.
                revealCard(isRevealed, isOpened, onAnimationOver, openCard, composer, ((dirty shl 9) and 0x1c00) or 0x6006)
                unlockMessage("Your next animal has arrived", revealed.value as Boolean, cardOpened.value as Boolean, composer, 6)
                GroupEnds.endBox(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AnimationRestart(onAnimationOver, changed, 10)
            }
        }

        /**
         * Same shape as badgeOverlay, with OverlayContent(4, onTap) as the content and 3 as the
         * restart lambda's last argument.
         */
        @JvmStatic
        fun rewardOverlay(visible: Boolean, onTap: Function1<*, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1337811899)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTap)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd()
            } else {
                SharedUtils.animatedVisibility(visible, null, null, ComposableLambdas.composableLambda(1980957838, OverlayContent(4, onTap), composer), composer, (dirty and 0xe) or 0xc00, 6)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = OverlayRestart(visible, onTap, changed, 3)
            }
        }
    }

    /**
     * Abstract hooks implemented by subclasses. Of these, only requestToken is called inside this
     * class.
     */
    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getMode(): Int

    abstract fun isEnabled(): Boolean

    abstract fun isReady(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    /** Runs the call through reCAPTCHA verification when the project enforces it for e-mail/password sign-in. */
    open fun callWithRecaptcha(auth: FirebaseAuth, email: String, action: RecaptchaAction): Task<Any?> {
        // One RecaptchaContinuation, with this object as its caller, is shared by both paths
        // below.
        val continuation = RecaptchaContinuation(3)
        continuation.caller = this
        // The manager is read while holding auth's monitor, so the read is ordered with other code
        // that synchronizes on auth.
        val manager: RecaptchaManager? = synchronized(auth) {
            auth.l
        }
        if (manager != null) {
            val config = manager.config as zzafn?
            if (config != null && config.zzb("EMAIL_PASSWORD_PROVIDER")) {
                val task = manager.verify(email, false, action)
                val retry = RecaptchaRetry(email, manager, action, continuation)
                // The chain runs verify, then the shared continuation, then RecaptchaRetry, which
                // receives the email, the manager, the action and the continuation.
                return task.continueWithTask(continuation).continueWithTask(retry)
            }
        }
        // Fallback: requestToken(null), followed by a TokenContinuation that carries the action,
        // auth, the email and the shared continuation.
        val task = requestToken(null)
        val tokenContinuation = TokenContinuation(22, false)
        tokenContinuation.action = action
        tokenContinuation.auth = auth
        tokenContinuation.email = email
        tokenContinuation.continuation = continuation
        return task.continueWithTask(tokenContinuation)
    }

    /**
     * Implemented by subclasses. callWithRecaptcha calls it with null on the fallback path and
     * chains a TokenContinuation onto the task it returns.
     */
    abstract fun requestToken(token: String?): Task<Any?>
}
