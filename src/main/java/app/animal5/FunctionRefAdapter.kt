/*
 * Routes a single one-argument call to one of many view-model, logger or handler actions, chosen
 * by the caseIndex fixed at construction. The bound receiver held by the FunctionReferenceImpl
 * base and the argument p1 are both cast to the types that branch expects, so a mismatched pair
 * fails with a ClassCastException. Most branches change state holders, log analytics or navigate,
 * and return Unit. A few return a value: an OffsetValue, a suspending call's own result, or a
 * Boolean telling whether a key event was consumed. Any index not matched by 0 to 28 falls through
 * to the navigation branch.
 */
package app.animal5

import app.auth.phone.ActionRunner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyCharacterMap

import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger

import app.animal.ui2.PaymentSummaryCoroutine
import app.animal.ui2.PaymentViewModel
import app.animal.ui2.QuantityChange

import app.animal7.AnimalApi

import app.auth2.AuthRequests

import app.badges.BottomBarTab
import app.badges.Destination

import app.collections.Content
import app.collections.SelectedProduct
import app.collections.ShopComposables

import app.feature2.MainViewModel

import app.layout.KeyInputHandler

import app.onboarding3.PermissionViewModel

import app.phone.PhoneNumberViewModel

import app.player2.PlayerSettings
import app.player2.WallpaperManager

import app.product.ui.CartQuantityPanelInfo
import app.product.ui.ShopViewModel
import app.product.ui.UiProductDetails

import app.species.image.ValueDecoder

import conditions.Conditions

import contact.invite.Contact

import contact.ui.ContactsViewModel

import coroutine.CoroutineLauncher
import coroutine.FailureHandler

import app.core.DeepLinkViewModel

import editing.EditContext

import functions.Function1

import keyevents.KeyEventWrapper
import keyevents.KeyEvents

import keyinput.KeyCommandAction

import keytypes.KeyEventTypes

import links.ExternalLinkLauncher

import logging.AppLogger
import logging.Logger2

import media.VideoSize

import playback.ResizeMode
import playback.ScalingMode

import query.Condition
import query.ContactTable
import query.Expression
import query.Group
import query.Junction

import app.shop.CartLine
import app.shop.CollectionItem

import stateflow.MutableState

import suspending.Continuation2

import textinput.CommitTextCommand

import textrange.TextRanges

import unit.OffsetDensity
import unit.OffsetValue

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Passes the usual function-reference metadata to the base class and adds caseIndex, which alone
 * decides what invoke does, so one receiver can back different actions through different indexes.
 */
class FunctionRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 is the error path used by LoadAnimalCoroutine: the message is logged,
                // then the view model's state switches to RedemptionErrorState carrying the
                // throwable.
                val throwable = p1 as Throwable
                val receiver = this.receiver as AnimalViewModel
                Logger2.error(throwable.localizedMessage)
                receiver.state.value = RedemptionErrorState(throwable)
                Unit
            }

            1 -> {
                val cartLine = p1 as CartLine
                val receiver = this.receiver as PaymentViewModel
                // Requests one more unit than the line holds, e.g. a quantity of 3 is sent to
                // enqueueRequest as 4, tagged Adding.
                val quantity = cartLine.quantity + 1
                receiver.enqueueRequest(cartLine.id, quantity, QuantityChange.Adding)
                Unit
            }

            2 -> {
                val cartLine = p1 as CartLine
                val receiver = this.receiver as PaymentViewModel
                // Mirror of case 1: a quantity of 3 is sent as 2, tagged Removing.
                val quantity = cartLine.quantity - 1
                receiver.enqueueRequest(cartLine.id, quantity, QuantityChange.Removing)
                Unit
            }

            3 -> {
                val cartLine = p1 as CartLine
                val receiver = this.receiver as PaymentViewModel
                // Starts PaymentSummaryCoroutine in viewModelScope, so it is cancelled when the
                // view model is cleared; invoke returns Unit right after launching and does not
                // wait for it.
                CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    null,
                    null,
                    PaymentSummaryCoroutine(receiver, cartLine, null),
                    3
                )
                Unit
            }

            4 -> {
                val s = p1 as String
                // this.receiver is a Context
                ValueDecoder.openCustomTab(this.receiver as Context, s)
                Unit
            }

            5 -> {
                // Case 5 selects a product variant by position. Details are read from the stats
                // state's source; if it does not hold UiProductDetails with details, nothing
                // happens.
                val index = (p1 as Number).toInt()
                val receiver = this.receiver as ShopViewModel
                val statsState = receiver.statsState
                val productDetails =
                    ((statsState.source as MutableState<*>).value as? UiProductDetails)?.details
                if (productDetails != null) {
                    val productDetailsState =
                        (statsState.source as MutableState<*>).value as? UiProductDetails
                    val variant = if (productDetailsState != null) {
                        val details = productDetailsState.details!!
                        val variants = details.variants
                        if (variants.isNotEmpty()) {
                            // getOrNull keeps an out-of-range index from throwing: selectedItem
                            // becomes null, analytics still logs with an empty variant name, and
                            // the panel below is left untouched because variant is null.
                            val selected = variants.getOrNull(index)
                            receiver.selectedItem = selected

                            val variantName = selected?.name ?: ""
                            val productName = details.title

                            val bundle = Bundle().apply {
                                putString("product_name", productName)
                                putString("variant_name", variantName)
                            }
                            AnalyticsLogger.logEventWithBundle(
                                AnalyticsEvent.ShopProductVariantSelected,
                                bundle
                            )
                            selected
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    if (variant != null) {
                        val uiState = receiver.uiState
                        val panelInfo = uiState.value as CartQuantityPanelInfo
                        val itemsQuantity = panelInfo.productItemsQuantity
                        // A variant counts as available only when the product is not disabled and
                        // the variant is for sale.
                        val finalAvailability = !productDetails.isDisabled && variant.availableForSale
                        val totalPrice = receiver.formatPrice(itemsQuantity)
                        // The panel is rewritten only when formatPrice yields a price. Of the
                        // copied flags, the second is true only when available and more than one
                        // item is chosen (available with quantity 2 gives true, quantity 1 gives
                        // false), and the last is the inverse of availability.
                        if (totalPrice != null) {
                            uiState.updateState(
                                null,
                                panelInfo.copy(
                                    itemsQuantity,
                                    finalAvailability && itemsQuantity > 1,
                                    finalAvailability,
                                    totalPrice,
                                    receiver.formatCostForItem(variant, itemsQuantity),
                                    !finalAvailability
                                )
                            )
                        }
                    }
                }
                Unit
            }

            6 -> {
                val s = p1 as String
                val receiver = this.receiver as ExternalLinkLauncher
                // Parses the string as a URI and starts an ACTION_VIEW intent from the launcher's
                // context, so the system picks the app that handles it.
                Intent(Intent.ACTION_VIEW, Uri.parse(s)).apply {
                    receiver.context.startActivity(this)
                }
                Unit
            }

            7 -> {
                val b = p1 as Boolean
                val receiver = this.receiver as app.collections.ShopViewModel
                // The cart is always closed; when the flag is true the selected product is cleared
                // first.
                if (b) {
                    receiver.selectedProduct.value = null
                }
                receiver.setCartOpen(false)
                Unit
            }

            8 -> {
                val s = p1 as String
                val receiver = this.receiver as app.collections.ShopViewModel
                // Records the collection id as the last label, then selects the first collection
                // whose id matches. An unknown id selects null, and if the current state is not
                // Content, a fresh Content holding only the selection replaces it.
                ShopComposables.lastLabel = s
                val collectionState = receiver.collectionState
                val contentValue = collectionState.value as? Content
                val collection = contentValue?.collections?.firstOrNull { it.id == s }
                val content = contentValue?.copy(selectedCollection = collection)
                    ?: Content(selectedCollection = collection)
                collectionState.updateState(null, content)
                val collectionTitle = collection?.title
                // Analytics fire only for a matched collection with a non-null title.
                if (collectionTitle != null) {
                    val bundle = Bundle().apply { putString("collection_name", collectionTitle) }
                    AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ShopCollectionViewed, bundle)
                }
                Unit
            }

            9 -> {
                val collectionItem = p1 as CollectionItem
                val receiver = this.receiver as app.collections.ShopViewModel
                // Selects the tapped item as the product, keeping only its id and animal type; the
                // other two fields stay null.
                receiver.selectedProduct.updateState(
                    null,
                    SelectedProduct(
                        collectionItem.id,
                        null,
                        null,
                        collectionItem.animalType
                    )
                )
                Unit
            }

            10 -> {
                val collectionItem = p1 as CollectionItem
                val receiver = this.receiver as app.collections.ShopViewModel
                receiver.selectedProduct.updateState(
                    null,
                    SelectedProduct(
                        collectionItem.id,
                        null,
                        null,
                        collectionItem.animalType
                    )
                )
                Unit
            }

            11 -> {
                // Cases 11, 16 and 28 forward the throwable to the receiver's failure handler or
                // logger and return Unit.
                val throwable = p1 as Throwable
                (receiver as FailureHandler).onFailure(throwable)
                Unit
            }

            12 -> {
                val intent = p1 as Intent
                val receiver = this.receiver as DeepLinkViewModel
                receiver.onNewIntent(intent)
                Unit
            }

            13 -> {
                val intValue = (p1 as Number).toInt()
                val receiver = this.receiver as OffsetDensity
                // Unlike most cases this returns a value: the receiver's offset for the given
                // integer, wrapped in OffsetValue.
                OffsetValue(receiver.offsetOf(intValue))
            }

            14 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AnimalApi
                // Cases 14, 15 and 23 to 27 pass the caller's continuation straight through and
                // return the call's own result, so the reference behaves as the suspending method
                // itself.
                receiver.followAmbassador(continuation)
            }

            15 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AnimalApi
                receiver.getSpecies(continuation)
            }

            16 -> {
                val throwable = p1 as Throwable
                (receiver as AppLogger).logException(throwable)
                Unit
            }

            17 -> {
                val str = p1 as String
                val receiver = this.receiver as PhoneNumberViewModel
                receiver.onTextChanged(str)
                Unit
            }

            18 -> {
                val str = p1 as String
                val receiver = this.receiver as ContactsViewModel
                val searchQuery = receiver.searchQuery
                // Stores the new query, then reads it back so the search uses the value the state
                // actually holds.
                searchQuery.value = str
                val value = searchQuery.value as String
                val contactList = receiver.contactService
                val contactSearch = contactList.contactSearch
                // Builds (key column condition AND primary text matches) OR secondary text
                // matches; e.g. a query matching only the secondary column still selects the
                // contact.
                val primaryMatch = Conditions.and(
                    Conditions.of(ContactTable.columns.key as Expression),
                    Conditions.matches(ContactTable.textColumns.primary, value)
                )
                val secondaryMatch = Conditions.matches(ContactTable.textColumns.secondary, value)
                val condition = Condition(Group(primaryMatch), Junction.OR, Group(secondaryMatch), null, false)
                // When the search is marked inverted, the condition's inverted form is used
                // instead.
                contactSearch.condition =
                    (if (contactSearch.inverted) condition.invert() else condition) as Condition
                val searchResults = android.support.v4.media.session.b_2.B(contactSearch.execute())
                // Execution results are converted and published to filteredState.
                contactList.filteredState.updateState(null, searchResults)
                Logger2.debug((contactList.contactsState.value as Collection<*>).size.toString() + " contacts found")
                Unit
            }

            19 -> {
                val contact = p1 as Contact
                val receiver = this.receiver as ContactsViewModel
                // Starts a contact sync, passing an ActionRunner bound to this receiver and the
                // chosen contact.
                receiver.syncContacts(ActionRunner(18, receiver, contact))
                Unit
            }

            20 -> {
                val videoSize = p1 as VideoSize
                val receiver = this.receiver as WallpaperManager
                // Portrait means strictly taller than wide; a square video counts as landscape.
                val isPortraitFormat = videoSize.height > videoSize.width
                receiver.isPortrait.value = isPortraitFormat
                Logger2.debug("Video format is portrait: ${receiver.isPortrait.value as Boolean}")
                val settings = receiver.settings
                // Settings change only while still at ResizeMode.Fit with ScalingMode.Default; any
                // other combination is left as it is. A portrait 1080x1920 video becomes Zoom with
                // FitWithCropping, a landscape 1920x1080 one becomes FixedWidth with Fit, and the
                // other four settings are copied over.
                if (((settings.source as MutableState<*>).value as PlayerSettings).resizeMode == ResizeMode.Fit) {
                    val source = settings.source as MutableState<*>
                    if ((source.value as PlayerSettings).scalingMode == ScalingMode.Default) {
                        val oldValue = source.value as PlayerSettings
                        val isPortraitFormat2 = receiver.isPortrait.value as Boolean
                        val newResizeMode =
                            if (isPortraitFormat2) ResizeMode.Zoom else ResizeMode.FixedWidth
                        val newScalingMode =
                            if (isPortraitFormat2) ScalingMode.FitWithCropping else ScalingMode.Fit
                        receiver.mutableSettings.updateState(
                            null,
                            PlayerSettings(
                                newResizeMode,
                                newScalingMode,
                                oldValue.useControls,
                                oldValue.playWhenReady,
                                oldValue.repeatMode,
                                oldValue.showBufferingWhenPlaying
                            )
                        )
                    }
                }
                Unit
            }

            21 -> {
                val tab = p1 as BottomBarTab
                val receiver = this.receiver as MainViewModel
                receiver.onBottomBarTabSelected(tab)
                Unit
            }

            22 -> {
                // Case 22 turns a key event into committed text or an editing command and returns
                // whether it was consumed.
                val keyEvent = (p1 as KeyEventWrapper).nativeEvent
                val receiver = this.receiver as KeyInputHandler
                val commitCommand = when {
                    // Only key-down events (action 0) carrying a printable character can produce
                    // text; all others go to the command mapping below.
                    keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar) -> {
                        val session = receiver.deadKeyState
                        val unicodeChar = keyEvent.unicodeChar
                        // The high bit marks a dead-key accent, as KeyCharacterMap encodes it; the
                        // lower bits hold the accent itself.
                        val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                            // Combining accent: store for next key, expose nothing now.
                            session.accent = unicodeChar and Int.MAX_VALUE
                            null
                        } else {
                            val accent = session.accent
                            if (accent != null) {
                                session.accent = null
                                // The next character consumes the stored accent. getDeadChar
                                // returns 0 when the pair has no combined form, and then the plain
                                // character is typed: a grave accent then e yields è, but a grave
                                // accent then q yields q.
                                KeyCharacterMap.getDeadChar(accent, unicodeChar)
                                    .takeIf { it != 0 } ?: unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                        // The code point is appended as a code point, not a char, so characters
                        // outside the basic plane become a full string.
                        codePoint?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                    }

                    else -> null
                }

                val pendingInput = receiver.pendingInput
                val editable = receiver.editable
                var consumed = false

                // Text is committed only into an editable field; a read-only field leaves consumed
                // false and the cached pending input intact.
                if (commitCommand != null) {
                    if (editable) {
                        receiver.applyCommands(listOf(commitCommand))
                        pendingInput.cached = null
                        consumed = true
                    }
                } else if (KeyEventTypes.equal(KeyEvents.typeOf(keyEvent), 2)) {
                    val command = receiver.keyMapping.commandFor(keyEvent)
                    if (command != 0) {
                        // Commands of kind 1 only run while the field is editable.
                        val commandKind = when (command) {
                            in 1..17, in 26..43 -> 0
                            in 18..25, in 44..48 -> 1
                            else -> throw NullPointerException()
                        }

                        // For example, command 20 on a read-only field is skipped and the event is
                        // not consumed, while command 5 runs either way.
                        if (commandKind == 0 || editable) {
                            // The action starts by assuming the event is consumed and may clear
                            // the flag while running.
                            val ref = Ref.BooleanRef()
                            ref.element = true
                            val action = KeyCommandAction(command, receiver, ref)
                            val layout = receiver.layoutState.snapshot()
                            val textValue = receiver.textValue
                            // Edits are applied to a scratch EditContext built from the current
                            // value, the offset mapping, a layout snapshot and the pending input.
                            val editContext = EditContext(textValue, receiver.offsetMapping, layout, pendingInput)
                            val textBefore = editContext.text
                            action.invoke(editContext)

                            // onValueChange fires only when the selection or text actually
                            // changed, so a move that lands on the same position emits no new
                            // value.
                            if (!TextRanges.equal(editContext.selection, textValue.selection) || editContext.text != textBefore) {
                                receiver.onValueChange.invoke(textValue.copy(editContext.text, editContext.selection))
                            }

                            // The edit marker is flagged dirty after any command that ran, whether
                            // or not it changed anything.
                            receiver.editMarker?.dirty = true
                            consumed = ref.element
                        }
                    }
                }
                consumed
            }

            23 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AuthRequests
                receiver.load(continuation)
            }

            24 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AuthRequests
                receiver.refresh(continuation)
            }

            25 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AuthRequests
                receiver.sync(continuation)
            }

            26 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AuthRequests
                receiver.prefetch(continuation)
            }

            27 -> {
                val continuation = p1 as Continuation2
                val receiver = this.receiver as AuthRequests
                receiver.check(continuation)
            }

            28 -> {
                val throwable = p1 as Throwable
                (receiver as AppLogger).logException(throwable)
                Unit
            }

            else -> {
                // Every other index, including any negative one or any above 28, navigates to the
                // given destination through the permission view model's navigator.
                val destination = p1 as Destination
                val receiver = this.receiver as PermissionViewModel
                receiver.navigator.navigate(destination, true)
                Unit
            }
        }
    }
}
