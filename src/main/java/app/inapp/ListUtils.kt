/*
 * Collects unrelated helpers behind one abstract class. The class itself is a Markdown tree
 * visitor whose visit overloads all just descend into the node's children, so subclasses override
 * only the node kinds they handle. Its companion object holds Compose screens and widgets, in-app
 * campaign JSON parsing and entity building, a data-migration runner and lifecycle-aware flow
 * collection. It also holds contacts content-provider queries, a TLS session summary, image header
 * probing, timed-text style chaining, a beyond-bounds focus search and span setters.
 * parseCampaignEntity turns a raw campaign JSON into a CampaignEntity carrying the JSON text, and
 * parseCampaign and parseCampaigns later read an entity's payload back into an InAppCampaign. The
 * companion keeps no shared mutable state: each call builds its own readers, cursors and lists.
 */
package app.inapp

import activity.HostActivity
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.database.SQLException
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import annotationnames.AnnotationNames
import annotations.visitAnnotationArguments
import beyondbounds.BeyondBoundsLayout
import beyondbounds.BeyondBoundsScope
import beyondbounds.Interval
import binary.BinaryVersion
import campaign.CampaignMeta
import campaign.CampaignState
import campaign.DeliveryControl
import campaign.DisplayControl
import campaign.FrequencyCapping
import campaign.InAppCampaign
import campaign.Rules
import campaign.Trigger
import campaigncontext.CampaignContext
import campaigntype.CampaignSubType
import campaigntype.InAppType
import chips.SelectableChip
import classheader.ClassHeader
import classids.classIdOf
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import contacts.AbstractDataField
import contacts.AccountsField
import contacts.BlockedNumbersField
import contacts.ContactsApi
import contacts.ContactsException
import app.fields.ContactsField
import contacts.DataField
import contacts.Fields
import contacts.GroupMembershipField
import contacts.GroupsField
import contacts.ProfileField
import app.fields.RawContactsField
import contacts.RawContactsFields
import contacts.SimContactsField
import contacts.Where
import contacts.intersectIncluded
import coreutils.getLatestTimestamp
import coreutils.getNowInSeconds
import coreutils.jsonToMap
import coreutils.toStringList
import cursors.DataCursor
import cursors.DataEntityCursor
import cursors.RawContactCursor
import cursors.bindBoolean
import cursors.bindInt
import cursors.bindLong
import cursors.bindString
import datastore.DataMigration
import datastore.InitializerApi
import dialogs.AppDialog
import drawables.DrawableManager
import duration.DurationUnit
import effects.PermissionLifecycleEffect
import app.exceptions.SdkException
import fling.TargetFlingBehavior
import focus.FocusDirections
import focus.FocusTarget
import header.HeaderKind
import header.HeaderReader
import hilt.HiltFactory
import irdata.SerializedIrArgumentVisitor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import layoutkeys.BeyondBoundsKeys
import layoutsemantics.lazyLayoutSemantics
import legacy.OldMetadataVisitor
import markdown.BlockQuoteNode
import markdown.BulletListNode
import markdown.CodeNode
import markdown.CustomBlockNode
import markdown.DocumentNode
import markdown.EmphasisNode
import markdown.FencedCodeBlockNode
import markdown.HardLineBreakNode
import markdown.HeadingNode
import markdown.HtmlBlockNode
import markdown.HtmlInlineNode
import markdown.ImageNode
import markdown.IndentedCodeBlockNode
import markdown.LinkNode
import markdown.LinkReferenceDefinitionNode
import markdown.ListItemNode
import markdown.OrderedListNode
import markdown.ParagraphNode
import markdown.SoftLineBreakNode
import markdown.StrongEmphasisNode
import markdown.TextNode
import markdown.ThematicBreakNode
import markdown.Visitor
import markdownnode.Node
import metadata.MetadataArgumentVisitor
import modifierlocal.ModifierLocalReader
import modifiers.glow
import names.ArgumentVisitor
import nodes.DelegatingNode
import nodes.NodeSearch
import nodes.TailNode
import notification.NotificationConfig
import nudge.Position
import org.json.JSONException
import org.json.JSONObject
import pager.PageCountLambda
import pager.PageSizeSpec
import pager.PagerBeyondBoundsState
import pager.PagerBringIntoViewSpec
import pager.PagerDefaults
import pager.PagerIntervalContent
import pager.PagerItemProvider
import pager.PagerMeasurePolicy
import pager.PagerModel
import pager.PagerWrapperFlingBehavior
import pager.trackPointerInput
import pagersemantics.PagerSemanticState
import parsing.parseOrientations
import payment.PayButtonContent
import permissions.PermissionState
import platform.beyondBoundsModifier
import platform.contentResolver
import platform.tlsVersionForName
import reflection.ReflectKotlinClass
import sdk.SdkInstance
import sizing.Modifiers
import app.model.CampaignEntity
import tables.DataTable
import tables.RawContactsTable
import nortavan.CurrentState
import nortavan.NortaVanEvent
import theme.AppColors
import theme.AppFonts
import tls.CipherSuiteInfo
import tls.SessionHandshake
import tlsutil.immutableListOf
import ttml.StyleSpec
import uicore.NodeLink
import vectors.NodeVector
import versions.BitDecoder
import versions.MetadataVersion
import where.WhereBuilder
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * Every visit overload below forwards to visitChildren, so an instance that overrides nothing
 * walks the whole tree depth-first and produces no output. A subclass intercepts a node kind by
 * overriding its overload, and must call visitChildren itself if it still wants that node's
 * descendants visited.
 */
abstract class ListUtils : Visitor {

    override fun visit(node: TextNode) {
        visitChildren(node)
    }

    override fun visit(node: EmphasisNode) {
        visitChildren(node)
    }

    override fun visit(node: HtmlBlockNode) {
        visitChildren(node)
    }

    override fun visit(node: BulletListNode) {
        visitChildren(node)
    }

    override fun visit(node: OrderedListNode) {
        visitChildren(node)
    }

    override fun visit(node: HeadingNode) {
        visitChildren(node)
    }

    override fun visit(node: CustomBlockNode) {
        visitChildren(node)
    }

    override fun visit(node: IndentedCodeBlockNode) {
        visitChildren(node)
    }

    override fun visit(node: LinkNode) {
        visitChildren(node)
    }

    override fun visit(node: HtmlInlineNode) {
        visitChildren(node)
    }

    override fun visit(node: DocumentNode) {
        visitChildren(node)
    }

    override fun visit(node: ParagraphNode) {
        visitChildren(node)
    }

    /** Visits every child of [parent]; the next sibling is read first so a child may unlink itself. */
    open fun visitChildren(parent: Node) {
        // Recursion comes from accept dispatching back to a visit overload, which by default calls
        // this method again, so nodes are reached depth-first in document order; a parent with no
        // first child returns at once. A sibling inserted right after the current child during
        // accept is not visited, because the saved next link was read before the insertion.
        var node = parent.firstChild
        while (node != null) {
            val next = node.next
            node.accept(this)
            node = next
        }
    }

    override fun visit(node: CodeNode) {
        visitChildren(node)
    }

    override fun visit(node: ImageNode) {
        visitChildren(node)
    }

    override fun visit(node: LinkReferenceDefinitionNode) {
        visitChildren(node)
    }

    override fun visit(node: ThematicBreakNode) {
        visitChildren(node)
    }

    override fun visit(node: ListItemNode) {
        visitChildren(node)
    }

    override fun visit(node: HardLineBreakNode) {
        visitChildren(node)
    }

    override fun visit(node: SoftLineBreakNode) {
        visitChildren(node)
    }

    override fun visit(node: FencedCodeBlockNode) {
        visitChildren(node)
    }

    override fun visit(node: StrongEmphasisNode) {
        visitChildren(node)
    }

    override fun visit(node: BlockQuoteNode) {
        visitChildren(node)
    }

    companion object {

        @Composable
        @JvmStatic
        fun InfoDialog(
            header: String,
            content: String,
            button: String,
            modifier: Modifier,
            onDismiss: () -> Unit,
            onButtonClick: () -> Unit,
        ) {
            // The dialog body stacks the header, the content text and one button, centered
            // horizontally. onDismiss is handed to AppDialog, while the button calls only
            // onButtonClick, so closing the dialog after a click is up to the caller.
            AppDialog(modifier, null, onDismiss) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(header)
                    Text(content)
                    Button(onClick = onButtonClick) {
                        Text(button)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun ShareReminderCard(onInviteFriends: () -> Unit) {
            val shape = RoundedCornerShape(20.dp)
            val base = Modifiers.fillWidth
            // The card has a fixed 311 dp height, and the same 20 dp rounded clip is applied to
            // both the box and the background image, so the image's corners match the card even
            // where FillWidth scaling makes the image taller than the box.
            Box(base.height(311.dp).clip(shape)) {
                Image(
                    painter = painterResource(2131231336),
                    contentDescription = null,
                    modifier = base.clip(shape),
                    contentScale = ContentScale.FillWidth,
                )
                Column(
                    modifier = base.padding(top = 22.dp, bottom = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "Really enjoying Larkspur?",
                        color = Color.White.copy(alpha = 0.6f),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.body,
                            textAlign = TextAlign.Center,
                            lineHeight = 19.6.sp,
                        ),
                    )
                    Spacer(Modifier.size(4.dp))
                    Text(
                        "Keep sharing to friends",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 27.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.heading,
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp,
                        ),
                    )
                    // The weighted spacer takes whatever height the two texts and the 4 dp gap
                    // leave in the 311 dp card. This pins the 55 dp invite button to the bottom,
                    // 30 dp above the card edge, inset by 58 dp on each side.
                    Spacer(Modifier.weight(1f))
                    InviteFriendsButton(
                        onInviteFriends,
                        Modifier.height(55.dp).padding(horizontal = 58.dp),
                        false,
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun InviteFriendsSection(modifier: Modifier, onInviteFriends: () -> Unit) {
            val cornerRadius = 20.dp
            val shape = RoundedCornerShape(cornerRadius)
            // Distance by which the card is pushed below the top of the header area.
            val topOffset = remember { mutableStateOf(6.dp) }
            Column(modifier) {
                // The header box is topOffset plus 70 dp tall, which is 76 dp with the initial 6
                // dp offset. The background image and the text row are both padded down by
                // topOffset, so they fill only the lower 70 dp, and the top strip stays free for
                // the corner image to reach above the card.
                Box(
                    Modifiers.fillWidth.height(topOffset.value + 70.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // FillBounds stretches the background image to exactly the padded area,
                    // ignoring its aspect ratio. The clip gives it the same 20 dp corners as the
                    // shape passed to glow.
                    Image(
                        painter = painterResource(2131231337),
                        contentDescription = null,
                        modifier = glow(
                            0.64751f,
                            Color(0xFF275A78),
                            Modifier.padding(top = topOffset.value),
                            RoundedCornerShape(cornerRadius),
                        ).fillMaxSize().clip(shape),
                        contentScale = ContentScale.FillBounds,
                    )
                    Row(
                        modifier = Modifier.padding(top = topOffset.value)
                            .fillMaxSize()
                            .clip(shape)
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon sits in a 28 dp white circle with 6 dp padding on each side,
                        // which leaves a 16 dp area for the tinted painter.
                        Icon(
                            painter = painterResource(2131230884),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp)
                                .background(Color.White, CircleShape)
                                .padding(6.dp),
                            tint = AppColors.iconTint,
                        )
                        Column(
                            modifier = Modifier.padding(horizontal = 17.dp),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                stringResource(2131952136),
                                style = TextStyle(
                                    brush = AppColors.titleGradient,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFonts.body,
                                    lineHeight = 19.6.sp,
                                ),
                            )
                            Text(
                                stringResource(2131952115),
                                color = Color.White,
                                style = TextStyle(
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = AppFonts.heading,
                                    lineHeight = 26.sp,
                                ),
                            )
                        }
                    }
                    Box(
                        Modifiers.fillSize.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        // The corner image is 66 dp plus topOffset tall (72 dp initially) and has
                        // topOffset of bottom padding. Its 66 dp drawing area therefore starts at
                        // the very top of the header box and overhangs the card, whose visible
                        // part begins topOffset lower.
                        Image(
                            painter = painterResource(2131231311),
                            contentDescription = null,
                            modifier = Modifier.size(64.dp, 66.dp + topOffset.value)
                                .padding(bottom = topOffset.value),
                        )
                    }
                }
                Spacer(Modifier.size(25.dp))
                // The share card below receives onInviteFriends; the header above has no click
                // handler of its own.
                ShareReminderCard(onInviteFriends)
            }
        }

        /**
         * Applies all [migrations] in one update and then runs their clean-ups. Failures of the
         * clean-ups are collected, and the first one is thrown with the rest suppressed.
         */
        @JvmStatic
        suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, api: InitializerApi<T>) {
            // Clean-ups are collected inside the update block but run only after updateData
            // returns. If the update throws, none of them runs, and only a migration that actually
            // migrated gets a clean-up.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData { startingData ->
                var data = startingData
                // Migrations are applied in list order, and each one sees the data produced by the
                // previous one; with an empty list the block returns startingData unchanged. For
                // migrations A and B where only B reports shouldMigrate, the stored result is
                // B.migrate(startingData) and only B's clean-up is queued.
                for (migration in migrations) {
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }
            var cleanUpFailure: Throwable? = null
            // Every clean-up is attempted even after an earlier one fails. With three clean-ups
            // where the first and third throw, the first exception is rethrown at the end and
            // carries the third as a suppressed exception.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = exception
                    } else {
                        failure.addSuppressed(exception)
                    }
                }
            }
            val failure = cleanUpFailure
            if (failure != null) {
                throw failure
            }
        }

        @JvmStatic
        fun appendChar(appendable: Appendable, c: Char) {
            // Any IOException from the appendable is rethrown wrapped in an unchecked
            // RuntimeException with the original as its cause; appending to a StringBuilder cannot
            // raise one.
            try {
                appendable.append(c)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseCampaign(entity: CampaignEntity): InAppCampaign {
            // Required values are read with getString, getJSONObject, getLong and getBoolean,
            // which throw JSONException when the key is missing. These are campaign_id,
            // campaign_name, expiry_time, updated_time, template_type, and delivery with its
            // priority and fc_meta fields. display, trigger, campaign_context, inapp_type,
            // orientations, campaign_sub_type, position and is_test_campaign are optional.
            val campaignJson = JSONObject(entity.payload)
            val campaignId = campaignJson.getString("campaign_id")
            val campaignName = campaignJson.getString("campaign_name")
            val expiryTime = getLatestTimestamp(campaignJson.getString("expiry_time"))
            val updatedTime = getLatestTimestamp(campaignJson.getString("updated_time"))
            val displayJson = campaignJson.optJSONObject("display")
            // Without a display object, or without its rules object, the rules get no screen name
            // and an empty context set. The display delay falls back to -1 both when display is
            // missing and when display has no delay key.
            val displayControl = if (displayJson == null) {
                DisplayControl(Rules(null, emptySet()), -1L)
            } else {
                val rulesJson = displayJson.optJSONObject("rules")
                val rules = if (rulesJson == null) {
                    Rules(null, emptySet())
                } else {
                    // optString with a null fallback keeps an absent screen_name as null rather
                    // than turning it into an empty string.
                    val screenName = rulesJson.optString("screen_name", null)
                    val contexts = toStringList(rulesJson.optJSONArray("contexts"), false)
                    Rules(screenName, contexts)
                }
                val delay = displayJson.optLong("delay", -1L)
                DisplayControl(rules, delay)
            }
            val templateType = campaignJson.getString("template_type")
            val deliveryJson = campaignJson.getJSONObject("delivery")
            val priority = deliveryJson.getLong("priority")
            val frequencyJson = deliveryJson.getJSONObject("fc_meta")
            val ignoreGlobalDelay = frequencyJson.getBoolean("ignore_global_delay")
            val count = frequencyJson.getLong("count")
            val delay = frequencyJson.getLong("delay")
            val frequencyCapping = FrequencyCapping(count, delay, ignoreGlobalDelay)
            val deliveryControl = DeliveryControl(priority, frequencyCapping)
            // trigger is read with getJSONObject once has() succeeds. A present trigger that is
            // not an object therefore throws JSONException, while an absent one yields a null
            // trigger.
            val trigger = if (campaignJson.has("trigger")) {
                Trigger(campaignJson.getJSONObject("trigger"))
            } else {
                null
            }
            val contextJson = campaignJson.optJSONObject("campaign_context")
            val campaignContext = if (contextJson == null) {
                null
            } else {
                // When campaign_context is present, its cid is mandatory. CampaignContext receives
                // the cid, the raw object and the jsonToMap form of that same object.
                val cid = contextJson.getString("cid")
                CampaignContext(cid, contextJson, jsonToMap(contextJson))
            }
            val inAppType = if (campaignJson.has("inapp_type")) {
                // Names are upper-cased with Locale.ROOT, so a lowercase value maps to the
                // constant name regardless of the device locale and its special case rules, such
                // as the Turkish dotted I. A name with no matching constant fails in valueOf
                // instead of producing null.
                InAppType.valueOf(campaignJson.getString("inapp_type").uppercase(Locale.ROOT))
            } else {
                null
            }
            val orientations = if (campaignJson.has("orientations")) {
                parseOrientations(campaignJson.getJSONArray("orientations"))
            } else {
                emptySet()
            }
            // A missing campaign_sub_type falls back to GENERAL before the same upper-casing, so
            // the value "general" and an absent key give the same sub type.
            val subType = campaignJson.optString("campaign_sub_type", "GENERAL")
            val locale = Locale.ROOT
            val campaignSubType = CampaignSubType.valueOf(subType.uppercase(locale))
            val position = if (campaignJson.has("position")) {
                // Only position is trimmed before upper-casing, so surrounding whitespace in its
                // value does not stop it from matching a Position constant.
                Position.valueOf(campaignJson.getString("position").trim().uppercase(locale))
            } else {
                null
            }
            val isTestCampaign = campaignJson.optBoolean("is_test_campaign", false)
            val campaignMeta = CampaignMeta(
                campaignId, campaignName, expiryTime, updatedTime, displayControl, templateType,
                deliveryControl, trigger, campaignContext, inAppType, orientations, campaignSubType,
                position, isTestCampaign
            )
            // Campaign type, status, deletion time and state come from the stored entity columns
            // rather than from the JSON, so the result carries what was persisted even where the
            // payload holds its own status.
            return InAppCampaign(
                entity.campaignType, entity.status, entity.deletionTime, campaignMeta, entity.state
            )
        }

        @Composable
        @JvmStatic
        fun <T> collectWithLifecycle(
            flow: Flow<T>,
            initialValue: T,
            lifecycle: Lifecycle,
            minActiveState: Lifecycle.State,
            context: CoroutineContext,
        ): State<T> {
            // flow, lifecycle, minActiveState and context are the producer's keys, so a change to
            // any of them restarts collection. The returned State keeps its last value instead of
            // going back to initialValue.
            return produceState(initialValue, flow, lifecycle, minActiveState, context) {
                // repeatOnLifecycle starts the block each time the lifecycle reaches
                // minActiveState and cancels it when the lifecycle drops below. Collection pauses
                // while, for example, the screen is stopped and restarts with a fresh collect
                // afterwards; the last emitted value stays in the State meanwhile.
                lifecycle.repeatOnLifecycle(minActiveState) {
                    // With no extra context, the flow is collected directly in the producer's
                    // coroutine; otherwise withContext moves the collection, and the writes to
                    // value, onto the given context.
                    if (context == EmptyCoroutineContext) {
                        flow.collect { value = it }
                    } else {
                        withContext(context) {
                            flow.collect { value = it }
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun collectCountWithLifecycle(flow: Flow<Int>): State<Int> {
            // The count reads 0 until the flow first emits, and the flow is collected only while
            // the owner's lifecycle is at least STARTED.
            val owner = LocalLifecycleOwner.current
            return collectWithLifecycle(
                flow, 0, owner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext
            )
        }

        @Composable
        @JvmStatic
        fun <T> collectStateWithLifecycle(flow: StateFlow<T>): State<T> {
            val owner = LocalLifecycleOwner.current
            // Seeding with flow.value lets the first frame show the StateFlow's current value
            // instead of a placeholder; later updates arrive only while the lifecycle is at least
            // STARTED.
            return collectWithLifecycle(
                flow, flow.value, owner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext
            )
        }

        @JvmStatic
        fun convertUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // sourceInTargets counts the target units in one source unit. From seconds to
            // milliseconds it is 1000, so 2.5 becomes 2500.0. From milliseconds to seconds it is
            // 0, so the method instead divides by the 1000 milliseconds in a second, and 2500.0
            // becomes 2.5 with its fraction kept.
            val sourceInTargets = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            if (sourceInTargets > 0L) {
                return value * sourceInTargets
            }
            return value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
        }

        @JvmStatic
        fun convertUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // The Long overload converts in one step and drops any remainder when the target unit
            // is coarser, so 1500 milliseconds become 1 second.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun readKotlinClass(klass: Class<*>): ReflectKotlinClass? {
            // A new HeaderReader is used on each call, and every field is cleared before scanning,
            // so the header depends only on this class's declared annotations.
            val reader = HeaderReader()
            reader.metadataVersion = null
            reader.extraString = null
            reader.extraInt = 0
            reader.data = null
            reader.strings = null
            reader.incompatibleData = null
            reader.headerKind = null
            reader.serializedIr = null
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = classIdOf(annotationClass)
                val fqName = classId.asSingleFqName()
                // The metadata annotation and the serialized IR annotation each get their own
                // argument visitor, and both visitors write into the same reader. Any other
                // annotation gets no visitor here unless the older-header branch below matches.
                val visitor: ArgumentVisitor? = if (fqName == AnnotationNames.METADATA) {
                    MetadataArgumentVisitor(reader, 10)
                } else if (fqName == AnnotationNames.SERIALIZED_IR) {
                    SerializedIrArgumentVisitor(reader, 14)
                } else if (!HeaderReader.ignoreOldMetadata && reader.headerKind == null) {
                    val kind = HeaderReader.headerKinds[classId]
                    if (kind != null) {
                        reader.headerKind = kind
                        OldMetadataVisitor(reader)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (visitor != null) {
                    visitAnnotationArguments(visitor, annotation, annotationClass)
                }
            }
            val currentVersion = MetadataVersion.INSTANCE
            val header: ClassHeader? = run {
                val versionArray = reader.metadataVersion
                // No header is produced when the annotations supplied no kind or no version, so
                // the method returns null for classes without recognised metadata.
                if (reader.headerKind == null || versionArray == null) {
                    return@run null
                }
                val version = MetadataVersion(versionArray, (reader.extraInt and 8) != 0)
                // With an incompatible version, the raw data moves to incompatibleData, data is
                // cleared, and a header is still returned. With a compatible version, the class,
                // file facade and multifile part kinds must carry data, or the method returns
                // null.
                if (!version.isCompatible(currentVersion)) {
                    reader.incompatibleData = reader.data
                    reader.data = null
                } else {
                    val kind = reader.headerKind
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE ||
                            kind == HeaderKind.MULTIFILE_CLASS_PART) && reader.data == null
                    ) {
                        return@run null
                    }
                }
                val serializedIr = reader.serializedIr
                if (serializedIr != null) {
                    BitDecoder.decode(serializedIr)
                }
                ClassHeader(
                    reader.headerKind, version, reader.data, reader.incompatibleData,
                    reader.strings, reader.extraString, reader.extraInt
                )
            }
            if (header == null) {
                return null
            }
            return ReflectKotlinClass(klass, header)
        }

        @Composable
        @JvmStatic
        fun createHiltViewModelFactory(owner: ViewModelStoreOwner): HiltFactory? {
            // An owner without a default factory has nothing to delegate to, so the method returns
            // null rather than throwing.
            if (owner !is HasDefaultViewModelProviderFactory) {
                return null
            }
            var context = LocalContext.current
            val delegateFactory = owner.defaultViewModelProviderFactory
            // The context is unwrapped through baseContext until a HostActivity appears. Reaching
            // a context that is not a ContextWrapper fails the check with IllegalStateException,
            // so composing this where the context chain does not lead to that activity throws.
            while (true) {
                check(context is ContextWrapper) {
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                }
                if (context is HostActivity) {
                    return HiltFactory.create(context, delegateFactory)
                }
                context = context.baseContext
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseCampaigns(entities: List<CampaignEntity>): ArrayList<InAppCampaign> {
            // Entities are parsed in order. The first one that fails makes the exception
            // propagate, and no partial list is returned.
            val campaigns = ArrayList<InAppCampaign>()
            for (entity in entities) {
                campaigns.add(parseCampaign(entity))
            }
            return campaigns
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun queryDataEntries(api: ContactsApi, where: Where?): Set<Any> {
            val cancelled = false
            var result: Set<Any> = emptySet()
            if (!cancelled) {
                val table = DataTable.table
                val dataFields = Fields.data
                // The projection asks for the id column only. A null where passes no selection, so
                // every row of the data table behind the profile or non-profile URI is read.
                val includedFields = sequenceOf(dataFields.id).toSet()
                val include = Include(includedFields)
                val resolver = contentResolver(api)
                val uri = table.uri(api.isProfile)
                var entries: Set<Any>? = null
                // A SQLException from the provider is rethrown as ContactsException with the
                // original as its cause. A null cursor, which a ContentResolver query may return,
                // leaves the result as the empty set.
                val cursor: Cursor? = try {
                    resolver.query(
                        uri, include.columnNames().toTypedArray(), where?.toString(), null, null
                    )
                } catch (e: SQLException) {
                    throw ContactsException("Error resolving query", e)
                }
                if (cursor != null) {
                    val fieldClass: KClass<*> = AbstractDataField::class
                    val entityCursor = when (fieldClass) {
                        AbstractDataField::class, ContactsField::class, DataField::class,
                        RawContactsField::class, GroupsField::class, ProfileField::class,
                        GroupMembershipField::class, BlockedNumbersField::class,
                        SimContactsField::class, AccountsField::class ->
                            EntityCursor(4, cursor, includedFields)
                        else -> throw ContactsException(
                            "No entity cursor for " + AbstractDataField::class.java.simpleName
                        )
                    }
                    val fields = entityCursor.fields
                    val readFields = if (fields != null) intersectIncluded(dataFields, fields) else null
                    val rowCursor = entityCursor.cursor
                    val dataCursor: DataCursor = DataEntityCursor(rowCursor, readFields)
                    val fieldSet = Fields.data
                    bindLong(dataCursor, fieldSet.mimeType)
                    bindLong(dataCursor, fieldSet.rawContactId)
                    bindLong(dataCursor, fieldSet.contactId)
                    bindString(dataCursor, fieldSet.isPrimary)
                    bindBoolean(dataCursor, fieldSet.isSuperPrimary)
                    bindBoolean(dataCursor, fieldSet.isReadOnly)
                    bindInt(dataCursor, fieldSet.dataId)
                    // Rows are mapped into a set, so rows that map to equal values collapse into
                    // one entry; the cursor is closed after the last row has been read.
                    entries = buildSet {
                        while (!cancelled && rowCursor.moveToNext()) {
                            add(dataCursor.mapper.value())
                        }
                    }
                    cursor.close()
                }
                if (entries != null) {
                    result = entries
                }
            }
            return result
        }

        @JvmStatic
        fun queryRawContacts(api: ContactsApi, where: Where?, suppressDbExceptions: Boolean): Set<Any> {
            val cancelled = false
            var result: Set<Any> = emptySet()
            if (!cancelled) {
                val table = RawContactsTable.table
                val include = Include(sequenceOf(RawContactsFields.id).toSet())
                // Raw contacts without a contact id are excluded by ANDing a not-null condition
                // onto the caller's where.
                val rawContactsWhere = WhereBuilder.and(WhereBuilder.notNull(RawContactsFields.contactId), where)
                val resolver = contentResolver(api)
                val uri = table.uri(api.isProfile)
                var rawContacts: Set<Any>? = null
                val cursor: Cursor? = try {
                    resolver.query(
                        uri, include.columnNames().toTypedArray(), rawContactsWhere.toString(), null, null
                    )
                } catch (e: SQLException) {
                    // With suppressDbExceptions set, a failing query yields an empty set instead
                    // of a ContactsException.
                    if (!suppressDbExceptions) {
                        throw ContactsException("Error resolving query", e)
                    }
                    null
                }
                if (cursor != null) {
                    val fieldClass: KClass<*> = RawContactsField::class
                    val includedFields = include.fields
                    val entityCursor = when (fieldClass) {
                        AbstractDataField::class, ContactsField::class, DataField::class,
                        RawContactsField::class, GroupsField::class, ProfileField::class,
                        GroupMembershipField::class, BlockedNumbersField::class,
                        SimContactsField::class, AccountsField::class ->
                            EntityCursor(4, cursor, includedFields)
                        else -> throw ContactsException(
                            "No entity cursor for " + RawContactsField::class.java.simpleName
                        )
                    }
                    val rowCursor = entityCursor.cursor
                    val rawContactCursor = RawContactCursor(rowCursor, entityCursor.fields)
                    rawContacts = buildSet {
                        while (!cancelled && rowCursor.moveToNext()) {
                            add(rawContactCursor.value())
                        }
                    }
                    cursor.close()
                }
                if (rawContacts != null) {
                    result = rawContacts
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): SessionHandshake {
            // A session reports TLS_NULL_WITH_NULL_NULL or SSL_NULL_WITH_NULL_NULL when no
            // handshake has negotiated a cipher suite, so such sessions are refused before
            // anything else is read. A null suite throws IllegalStateException from checkNotNull,
            // while the two named suites throw IOException.
            val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = CipherSuiteInfo.forJavaName(cipherSuiteString)
            val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
            // A protocol of "NONE" likewise marks a session without a negotiated version and is
            // refused with IOException; a null protocol fails checkNotNull.
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = tlsVersionForName(tlsVersionString)
            // An unauthenticated peer makes peerCertificates throw SSLPeerUnverifiedException.
            // That case and a null array both give an empty list, so the handshake can still be
            // described.
            val peerCertificatesCopy = try {
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) immutableListOf(*peerCertificates) else emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            val localCertificates = session.localCertificates
            // The peer list is computed once above, and the lambda only returns it, so reading it
            // later never touches the session again. Local certificates are read once too, with
            // null becoming an empty list.
            return SessionHandshake(
                tlsVersion,
                cipherSuite,
                if (localCertificates != null) immutableListOf(*localCertificates) else emptyList(),
            ) { peerCertificatesCopy }
        }

        @JvmStatic
        fun defaultNotificationConfig(sdkInstance: SdkInstance): NotificationConfig {
            // Apart from the small icon, which is taken from the push meta of this instance's init
            // config, every argument is a fixed default.
            return NotificationConfig(
                "general", false, false, false, false, true, -1L,
                sdkInstance.initConfig.push.meta.smallIcon, "", false
            )
        }

        @JvmStatic
        fun getDrawableCompat(context: Context, resId: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, resId)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readOrientation(
            parsers: ArrayList<ImageHeaderParser>,
            stream: InputStream?,
            arrayPool: ArrayPool,
        ): Int {
            var orientation = -1
            // A null stream returns -1 without consulting any parser.
            var input = stream ?: return -1
            // Mark and reset need a stream that supports marking, so any other stream is wrapped
            // in a buffered stream that takes its buffers from arrayPool.
            if (!input.markSupported()) {
                input = RecyclableBufferedInputStream(input, arrayPool)
            }
            // Allow up to 5 MB to be read while probing the header.
            input.mark(5242880)
            val size = parsers.size
            // Parsers are tried in list order, and the first result other than -1 wins; when every
            // parser returns -1, so does the method.
            for (i in 0 until size) {
                val parser = parsers[i]
                val parsed = try {
                    parser.getOrientation(input, arrayPool)
                } finally {
                    // Resetting in finally rewinds to the mark after each attempt, including one
                    // that throws, so each parser reads from the first byte. An exception still
                    // propagates and ends the loop.
                    input.reset()
                }
                if (parsed != -1) {
                    orientation = parsed
                    break
                }
            }
            return orientation
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readImageType(
            parsers: ArrayList<ImageHeaderParser>,
            stream: InputStream?,
            arrayPool: ArrayPool,
        ): ImageHeaderParser.ImageType {
            // Uses the same probing scheme as readOrientation, except that a parser's answer
            // counts only when it is not UNKNOWN; a null stream or no match returns UNKNOWN.
            var input = stream ?: return ImageHeaderParser.ImageType.UNKNOWN
            if (!input.markSupported()) {
                input = RecyclableBufferedInputStream(input, arrayPool)
            }
            // Allow up to 5 MB to be read while probing the header.
            input.mark(5242880)
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i]
                val type = try {
                    parser.getType(input)
                } finally {
                    input.reset()
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @Composable
        @JvmStatic
        fun SmallLabel(text: String, modifier: Modifier = Modifier, color: Color) {
            Text(
                text,
                modifier,
                color,
                fontSize = (14 / io.sentry.config.a_2.b).sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.body,
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readImageType(parsers: ArrayList<ImageHeaderParser>, buffer: ByteBuffer?): ImageHeaderParser.ImageType {
            if (buffer == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i]
                // position(0) in finally rewinds the buffer after each parser, even on failure.
                // The buffer always goes back to 0, not to the position it had on entry. The cast
                // to Buffer binds the call to Buffer.position(int) rather than to the covariant
                // ByteBuffer override that only newer Java runtimes have.
                val type = try {
                    parser.getType(buffer)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(SdkException::class, JSONException::class)
        fun parseCampaignEntity(campaignJson: JSONObject): CampaignEntity {
            // Validation runs first: a NON_INTRUSIVE template without position fails with
            // SdkException before any other key is read, and a missing template_type already
            // throws JSONException here.
            if (campaignJson.getString("template_type") == "NON_INTRUSIVE" && !campaignJson.has("position")) {
                throw SdkException("position is a mandatory param for non-intrusive nudges", 0)
            }
            val campaignId: String = campaignJson.getString("campaign_id")
            // The campaign type is "smart" only when trigger is a JSON object; a missing trigger,
            // or one of another JSON type, makes it "general".
            val campaignType = if (campaignJson.optJSONObject("trigger") != null) "smart" else "general"
            val campaignStatus: String = campaignJson.getString("status")
            val templateType: String = campaignJson.getString("template_type")
            // Each new entity starts with the state zeroed and false, whatever the JSON contains.
            val campaignState = CampaignState(0L, 0L, false)
            val priority: Long = campaignJson.getJSONObject("delivery").getLong("priority")
            val updatedTimeStr: String = campaignJson.getString("updated_time")
            val updatedTime: Long = getLatestTimestamp(updatedTimeStr)
            // A campaign is kept for at most 60 days from now.
            val maxDeletionTime: Long = getNowInSeconds() + 5184000L
            val expiryTimeStr: String = campaignJson.getString("expiry_time")
            // With now at 1,000,000 s and an expiry of 9,000,000 s, the cap of 6,184,000 is
            // smaller and becomes the deletion time; an expiry of 2,000,000 s would be kept as it
            // is.
            val deletionTime = minOf(maxDeletionTime, getLatestTimestamp(expiryTimeStr))
            val insertedTime = getNowInSeconds()
            // The whole JSON, including fields not copied into columns, is stored as text.
            val jsonString = campaignJson.toString()
            return CampaignEntity(
                -1L, campaignId, campaignType, campaignStatus, templateType, campaignState,
                priority, updatedTime, deletionTime, insertedTime, jsonString
            )
        }

        @JvmStatic
        fun readBinaryVersion(stream: InputStream): BinaryVersion {
            val input = DataInputStream(stream)
            // The stream holds a big-endian int count followed by that many ints, so 3, 1, 4, 0
            // gives BinaryVersion(1, 4, 0). A count of 0 or below makes an empty range and no
            // numbers; the stream is not closed here.
            val numbers = (1..input.readInt()).map { input.readInt() }.toIntArray()
            return BinaryVersion(*numbers)
        }

        @Composable
        @JvmStatic
        fun PillButton(text: String, modifier: Modifier, onClick: () -> Unit) {
            // CircleShape on a button gives fully rounded ends, so the button is a pill at any
            // width.
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.buttonContainer,
                    contentColor = AppColors.buttonContent,
                ),
            ) {
                Text(text)
            }
        }

        @Composable
        @JvmStatic
        fun rememberPermission(permission: String, onPermissionResult: (Boolean) -> Unit): PermissionState {
            val context = LocalContext.current
            // The state is keyed on permission only, so the same permission keeps one state across
            // recompositions. The context is unwrapped through baseContext to the hosting
            // Activity, and a chain that ends without one fails the check with
            // IllegalStateException.
            val permissionState = remember(permission) {
                var current: Context = context
                while (true) {
                    check(current is ContextWrapper) { "Permissions should be called in the context of an Activity" }
                    if (current is Activity) {
                        break
                    }
                    current = current.baseContext
                }
                PermissionState(permission, context, current as Activity)
            }
            PermissionLifecycleEffect(permissionState, null)
            // The result callback refreshes the permission status before calling
            // onPermissionResult, so the caller already sees the updated state inside its
            // callback.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                permissionState.refreshPermissionStatus()
                onPermissionResult(granted)
            }
            // The launcher is attached to the state while the composable is composed and cleared
            // on dispose, so the state does not keep a launcher from a composition that has left.
            // It is reattached whenever either key changes.
            DisposableEffect(permissionState, launcher) {
                permissionState.launcher = launcher
                onDispose {
                    permissionState.launcher = null
                }
            }
            return permissionState
        }

        /** Chains the styles named by [styleIds] onto [style], or builds a new chained style. */
        @JvmStatic
        fun resolveStyle(style: StyleSpec?, styleIds: Array<String>?, globalStyles: Map<String, StyleSpec>): StyleSpec? {
            // Without a base style: null ids give null, and one id gives that global style itself,
            // or null if the id is unknown. Several ids give a new StyleSpec with each global
            // style chained in order, so ["a","b"] chains a then b. An empty array falls through
            // and returns null.
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chainedStyle = StyleSpec()
                    for (id in styleIds) {
                        chainedStyle.chain(globalStyles[id])
                    }
                    return chainedStyle
                }
            } else {
                // With a base style, each named global style is chained onto the caller's own
                // object, and that same instance is returned; null or empty ids return it
                // unchanged.
                if (styleIds != null && styleIds.size == 1) {
                    style.chain(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (id in styleIds) {
                        style.chain(globalStyles[id])
                    }
                }
            }
            return style
        }

        /**
         * Finds the closest focus-target ancestor of [target] and, when it uses another beyond-bounds
         * layout, lays out extra items in [direction] until [block] returns a non-null result.
         */
        @JvmStatic
        fun searchBeyondBounds(target: FocusTarget, direction: Int, block: (Any) -> Any?): Any? {
            // An unattached node has no ancestors to search, so the method throws
            // IllegalStateException before doing any work.
            val node = target.node
            if (!node.isAttached) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            // current starts at the target's parent, so the target itself is never taken as its
            // own ancestor, and the search begins along the chain of the target's own layout node.
            var current: NodeLink? = node.parent
            var layoutNode: androidx.compose.ui.node.a_2? = NodeSearch.requireLayoutNode(target)
            var found: NodeLink? = null
            // 0x400 marks focus-target nodes.
            search@ while (layoutNode != null) {
                // When a layout node's head lacks the bit in its aggregate child kind set, no node
                // in that chain can match, so the inner walk is skipped for the whole chain.
                if (((layoutNode.y0_3.head as NodeLink).aggregateChildKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            var candidate: NodeLink? = current
                            var stack: NodeVector? = null
                            // Each flagged ancestor is explored together with its delegates, and a
                            // FocusTarget found at any depth ends the whole search with that node.
                            while (candidate != null) {
                                if (candidate is FocusTarget) {
                                    found = candidate
                                    break@search
                                }
                                // When a delegating node has exactly one flagged delegate, that
                                // delegate replaces candidate and is examined next without using
                                // the stack. With two or more, all of them are pushed onto a
                                // NodeVector created with room for 16 and examined as they are
                                // popped.
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<NodeLink>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Once a candidate has nothing more to expand, the next one comes
                                // off the stack, and the loop for this ancestor ends when no
                                // candidate is left.
                                candidate = NodeSearch.pop(stack)
                            }
                        }
                        current = current.parent
                    }
                }
                // When nothing in this chain matched, the search continues with the next layout
                // node and restarts current at a tail node, climbing that chain by parent links;
                // it ends when no layout node is left.
                layoutNode = layoutNode.E()
                current = layoutNode?.y0_3?.tail as TailNode?
            }
            val focusTarget = found as ModifierLocalReader?
            if (focusTarget != null) {
                val key = BeyondBoundsKeys.layout
                // When the nearest focus-target ancestor reads the same beyond-bounds layout as
                // the target, nothing is laid out and null is returned. When no such ancestor
                // exists, the search goes on with the target's own layout.
                if (focusTarget.current(key) as BeyondBoundsLayout? == target.current(key) as BeyondBoundsLayout?) {
                    return null
                }
            }
            val layout = target.current(BeyondBoundsKeys.layout) as BeyondBoundsLayout?
            var result: Any? = null
            if (layout != null) {
                // Directions matching 5, 6, 3 or 4 keep that value, one matching 1 becomes 2 and
                // one matching 2 becomes 1; any other direction throws IllegalStateException.
                val layoutDirection = if (FocusDirections.isSame(direction, 5)) {
                    5
                } else if (FocusDirections.isSame(direction, 6)) {
                    6
                } else if (FocusDirections.isSame(direction, 3)) {
                    3
                } else if (FocusDirections.isSame(direction, 4)) {
                    4
                } else if (FocusDirections.isSame(direction, 1)) {
                    2
                } else if (FocusDirections.isSame(direction, 2)) {
                    1
                } else {
                    throw IllegalStateException("Unsupported direction for beyond bounds layout")
                }
                val state = layout.state
                // With items present and some of them visible, the search grows outward from the
                // edge facing the chosen direction: from the last placed index going forward, or
                // from the first going backward.
                if (state.itemCount() > 0 && state.hasVisibleItems()) {
                    val startIndex = if (layout.isForward(layoutDirection)) {
                        state.lastPlacedIndex()
                    } else {
                        state.firstPlacedIndex()
                    }
                    val interval = Ref.ObjectRef<Interval>()
                    val info = layout.info
                    val initialInterval = Interval(startIndex, startIndex)
                    val intervals = info.intervals
                    intervals.add(initialInterval)
                    interval.element = initialInterval
                    // Each pass widens the interval by one item and swaps it into info.intervals,
                    // then remeasures so the extra item is laid out, and gives block a scope over
                    // the new interval. Going forward from a last placed index of 7, the intervals
                    // are [7,7], then [7,8], [7,9] and so on, until block returns non-null or
                    // hasMoreContent is false.
                    while (result == null && layout.hasMoreContent(interval.element, layoutDirection)) {
                        val currentInterval = interval.element
                        var start = currentInterval.start
                        var end = currentInterval.end
                        if (layout.isForward(layoutDirection)) {
                            end++
                        } else {
                            start--
                        }
                        val nextInterval = Interval(start, end)
                        intervals.add(nextInterval)
                        intervals.remove(interval.element)
                        interval.element = nextInterval
                        state.remeasure()
                        result = block(BeyondBoundsScope(layout, interval, layoutDirection))
                    }
                    // Afterwards the interval is removed and the layout is remeasured, so the
                    // widened range no longer applies once the search is over; block's result is
                    // still returned.
                    intervals.remove(interval.element)
                    state.remeasure()
                } else {
                    // An empty layout, or one with nothing visible, gets one block call with the
                    // shared empty scope. With no layout at all, block is never called and null is
                    // returned.
                    result = block(BeyondBoundsLayout.emptyScope)
                }
            }
            return result
        }

        @JvmStatic
        fun setColor(spannable: Spannable, color: Color, start: Int, end: Int) {
            // Color.Unspecified adds no span. Any other color becomes a ForegroundColorSpan, and
            // its EXCLUSIVE_EXCLUSIVE flag keeps text inserted at either boundary outside the
            // span.
            if (color != Color.Unspecified) {
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        fun setFontSize(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
            val type = fontSize.type
            // Sp sizes become absolute pixel sizes through the density, rounded to the nearest
            // pixel, so 14.sp at density 2.0 and font scale 1.0 gives 28 px, passed with dip set
            // to false. Em sizes become a relative multiplier, so 1.5.em scales the text by 1.5,
            // and sizes of any other unit type add no span.
            if (type == TextUnitType.Sp) {
                val size = with(density) { fontSize.toPx() }.roundToInt()
                spannable.setSpan(AbsoluteSizeSpan(size, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (type == TextUnitType.Em) {
                spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseNudgeState(jsonObj: JSONObject): NortaVanEvent {
            // Every key here is required, including the nested currentState with its screenName
            // and context array, so any missing one throws JSONException. The timestamp is kept as
            // the raw string.
            val eventName: String = jsonObj.getString("name")
            val currentStateJson: JSONObject = jsonObj.getJSONObject("currentState")
            val currentScreenName: String = currentStateJson.getString("screenName")
            val contextSet = toStringList(currentStateJson.getJSONArray("context"), false)
            val currentState = CurrentState(currentScreenName, contextSet)
            val attributes: JSONObject = jsonObj.getJSONObject("attributes")
            val timestamp: String = jsonObj.getString("timestamp")
            return NortaVanEvent(eventName, attributes, currentState, timestamp)
        }

        /** Packs [first] into the upper and [second] into the lower 32 bits. */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // The mask stops sign extension from a negative int filling the upper half. First 1
            // and second -1 give 0x00000001FFFFFFFF, whereas the unmasked or would give -1.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @Composable
        @JvmStatic
        fun CircleBadge(modifier: Modifier) {
            val accent = AppColors.accent
            // The clip turns the box into a circle, so the background's rectangle is cut to that
            // circle. It is filled with the accent at 10% alpha behind a label in the full accent
            // color.
            Box(
                modifier.clip(CircleShape).background(accent.copy(alpha = 0.1f), RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                SmallLabel(stringResource(2131952072), color = accent)
            }
        }

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun HorizontalPagerLayout(
            modifier: Modifier,
            state: PagerModel,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            flingBehavior: TargetFlingBehavior,
            userScrollEnabled: Boolean,
            beyondBoundsPageCount: Int,
            pageSpacing: Dp,
            pageSize: PageSizeSpec,
            pageNestedScrollConnection: NestedScrollConnection,
            key: ((Int) -> Any)?,
            verticalAlignment: Alignment.Vertical,
            pageContent: @Composable (Int) -> Unit,
        ) {
            val orientation = Orientation.Horizontal
            // A negative beyondBoundsPageCount fails fast with IllegalArgumentException before any
            // state is remembered.
            require(beyondBoundsPageCount >= 0) {
                "beyondBoundsPageCount should be greater than or equal to 0, you selected $beyondBoundsPageCount"
            }
            val overscrollEffect = ScrollableDefaults.overscrollEffect()
            val pageCount = remember(state) { PageCountLambda(state, 1) }
            // rememberUpdatedState holds the newest content and key lambdas, so the remembered
            // item provider reads them through state instead of being rebuilt on every
            // recomposition.
            val latestContent = rememberUpdatedState(pageContent)
            val latestKey = rememberUpdatedState(key)
            val itemProvider = remember(state, latestContent, latestKey, pageCount) {
                // Both derived states use referential equality. A new PagerIntervalContent is
                // built when the content, the key or the page count read inside changes, and a new
                // PagerItemProvider is built whenever that content object changes.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    PagerIntervalContent(latestContent.value, latestKey.value, pageCount())
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    PagerItemProvider(state, intervalContentState.value)
                }
                // The provider is exposed as a function reference to the derived state's value, so
                // LazyLayout and the measure policy get the current provider each time they call
                // it.
                itemProviderState::value
            }
            val snapPosition = PagerDefaults.snapPosition
            val measurePageCount = remember(state) { PageCountLambda(state, 0) }
            // The measure policy is remembered against the layout inputs and the measuring
            // page-count lambda, and is rebuilt when any of them changes.
            val measurePolicy = remember(
                state, contentPadding, reverseLayout, orientation, Alignment.CenterHorizontally,
                verticalAlignment, pageSpacing, pageSize, snapPosition, measurePageCount
            ) {
                PagerMeasurePolicy(
                    contentPadding, reverseLayout, state, pageSpacing, pageSize, itemProvider,
                    measurePageCount, verticalAlignment, beyondBoundsPageCount
                )
            }
            // The wrapping fling behavior is remembered per pair of fling behavior and state, so
            // recomposition does not reallocate it.
            val pagerFlingBehavior = remember(flingBehavior, state) {
                PagerWrapperFlingBehavior(flingBehavior, state)
            }
            val semanticState = remember(state, reverseLayout, false) {
                PagerSemanticState(state, false, 1)
            }
            val bringIntoViewSpec = remember(state) { PagerBringIntoViewSpec(state) }
            // The state's remeasurement and await-layout modifiers come before the semantics, and
            // the container is clipped along the horizontal axis, so pages outside the viewport
            // are not drawn.
            val semanticsModifier = lazyLayoutSemantics(
                modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                itemProvider, semanticState, orientation, userScrollEnabled, reverseLayout
            ).clipScrollableContainer(orientation)
            val beyondBoundsState = remember(state, beyondBoundsPageCount) {
                PagerBeyondBoundsState(state, beyondBoundsPageCount)
            }
            val layoutDirection = LocalLayoutDirection.current
            // scrollable's reverseDirection is the inverse of reverseLayout in left-to-right
            // layouts and equal to it in right-to-left ones, so a non-reversed pager in LTR passes
            // true. Pointer tracking and the nested scroll connection are added after scrolling,
            // and the state supplies the prefetch state for upcoming pages.
            LazyLayout(
                itemProvider = itemProvider,
                modifier = beyondBoundsModifier(
                    semanticsModifier, beyondBoundsState, state.beyondBoundsInfo, reverseLayout,
                    layoutDirection, orientation, userScrollEnabled
                ).then(overscrollEffect.effectModifier)
                    .scrollable(
                        state = state,
                        orientation = orientation,
                        overscrollEffect = overscrollEffect,
                        enabled = userScrollEnabled,
                        reverseDirection = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                            reverseLayout
                        } else {
                            !reverseLayout
                        },
                        flingBehavior = pagerFlingBehavior,
                        interactionSource = state.interactionSource,
                        bringIntoViewSpec = bringIntoViewSpec,
                    )
                    .then(Modifier.pointerInput(state) { trackPointerInput(state) })
                    .nestedScroll(pageNestedScrollConnection, null),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy,
            )
        }

        @Composable
        @JvmStatic
        fun OptionRow(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
            Row(modifier) {
                // alignByBaseline lines the chip up on its text baseline within the Row.
                SelectableChip(
                    Modifier.alignByBaseline(), text, null, 60 / io.sentry.config.a_2.a, false,
                    selected, 0L, onClick
                )
            }
        }

        @Composable
        @JvmStatic
        fun PayButtonBox(
            modifier: Modifier,
            payButtonText: String,
            isOutOfStock: () -> Boolean,
            isLoading: Boolean = false,
            onPayButtonClick: () -> Unit,
        ) {
            Box(modifier) {
                // isOutOfStock is invoked during composition to choose the target state. When its
                // value flips, AnimatedContent animates from the old button content to the new
                // one, while isLoading, the click handler and the text are passed through
                // unchanged.
                AnimatedContent(
                    targetState = isOutOfStock(),
                    label = "out of stock button animation",
                ) { outOfStock ->
                    PayButtonContent(outOfStock, isLoading, onPayButtonClick, payButtonText)
                }
            }
        }
    }
}
