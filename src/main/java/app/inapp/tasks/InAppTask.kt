/*
 * Bundles many small no-argument callbacks into one class, where an integer kind picks what
 * invoke() computes from a single captured value. Most kinds build log text or unwrap a value.
 * Kind 9 drains a focus invalidation queue in three phases (properties nodes, then event nodes,
 * then targets), using the two private tree walkers at the end. Kind 12 lists class path roots,
 * parsing each jar's zip central directory into an index. The captured value is cast to the type
 * its kind expects, so pairing a kind with another type fails at the cast.
 */
package app.inapp.tasks

import android.content.Context
import android.webkit.WebView
import app.fields.CampaignHolder
import attrs.Attribute
import builtins.BuiltInsHolder
import builtins.BuiltInsSettings
import app.session.CampaignState
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import descriptors.LazyMembersHolder
import device.DeviceUtils
import event.EventInfo
import fileio.Buffers
import fileio.ByteSource
import fileio.FileStore
import fileio.StoragePath
import fileio.ZipFileStore
import focus.FocusEventNode
import focus.FocusPropertiesNode
import focus.FocusState
import focus.FocusTargetNode
import focusmanager.FocusInvalidationQueue
import focusutil.FocusNodes
import holder.ValueHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import jobs.WorkTask
import jsonutil.JsonEncoder
import kotlin.jvm.internal.Lambda
import lazyscope.ScopeFactory
import listutil.ListUtils
import logging.LogData
import lookup.LookupRequest
import modifier.Node
import nodetree.DelegatingNode
import nodetree.NodeTraversal
import nodevector.NodeVector
import pathconv.PathConversions
import provider.ProvidedInstance
import provider.ValueProvider
import pushbuilder.NotificationBuilder
import pushpayload.AddOnFeatures
import pushpayload.PushPayload
import reflectimpl.DescriptorHolder
import reflectimpl.Member0
import reflectimpl.Member0Accessor
import reflectimpl.Member1
import reflectimpl.Member1Accessor
import reflectimpl.Member2
import reflectimpl.Member2Accessor
import reflectimpl.Reflections
import reflectimpl.TypeImpl
import reflectimpl.TypeParameterImpl
import refine.TypeRefiners
import resources.ResourcePaths
import response.ResponseFailure
import response.ResponseSuccess
import flags.MemberScope
import strings.StringBuilders
import textinput.IndexedCounter
import zipstore.CentralDirectoryInfo
import zipstore.ResourceFileStore
import zipstore.ZipEntry
import zipstore.ZipFiles

/**
 * Each instance is bound to one branch of invoke() by kind. Kinds 0 to 28 have their own branch,
 * and any other value reads ValueHolder.value, so kind 29 with a ValueHolder returns its value.
 */
class InAppTask(val captured: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 to 3 return log text: kind 1 reads the campaign id, while kinds 2 and 3
            // interpolate captured as it is, so a null prints as "null".
            0 -> "InApp_8.6.0_AppOpenHandler clearHtmlAssetsCache() : clearing html assets"
            1 -> "InApp_8.6.0_UpdateCampaignState update() : Update State: ${CampaignState.SHOWN}, Campaign-id:${(captured as CampaignHolder).campaignId}"
            2 -> "InApp_8.6.0_NortaVanEventHelper trackSessionTerminationEvent(): Session Termination Reason $captured"
            3 -> "InApp_8.6.0_NortaVanEventHelper trackNortaVanEvent(): $captured"
            // Kinds 4 to 8 wrap a reflection descriptor or member into an accessor or type object;
            // kind 8 maps each upper bound to a TypeImpl.
            4 -> Reflections.fromDescriptor((captured as DescriptorHolder).descriptor)
            5 -> Member0Accessor(captured as Member0)
            6 -> Member1Accessor(captured as Member1)
            7 -> Member2Accessor(captured as Member2)
            8 -> (captured as TypeParameterImpl).descriptor.upperBounds.map { TypeImpl(it, null) }
            9 -> {
                // Recomputes the focus state of all queued properties, event and target nodes
                val manager = captured as FocusInvalidationQueue
                // Both sets are LinkedHashSets, so iteration follows insertion order and a target
                // added twice is kept once. targets is filled both directly and from properties
                // nodes.
                val propertiesNodes = manager.propertiesNodes as LinkedHashSet<FocusPropertiesNode>
                val targets = manager.targetNodes as LinkedHashSet<FocusTargetNode>
                for (propertiesNode in propertiesNodes) {
                    val node = (propertiesNode as Node).node
                    // visitFocusTargets throws for a detached node, so only attached properties
                    // nodes add their targets; detached ones are just dropped by the clear below.
                    if (node.isAttached) {
                        visitFocusTargets(node) { targets.add(it) }
                    }
                }
                // Once this set is cleared, any entry still present at the final checks must have
                // been queued after this point.
                propertiesNodes.clear()
                val activeTargets = LinkedHashSet<FocusTargetNode>()
                val eventNodes = manager.eventNodes as LinkedHashSet<FocusEventNode>
                for (eventNode in eventNodes) {
                    val node = (eventNode as Node).node
                    var state = FocusState.Inactive
                    // A detached event node cannot be walked, so it is told Inactive straight
                    // away.
                    if (!node.isAttached) {
                        eventNode.onFocusEvent(state)
                    } else {
                        var requiresUpdate = true
                        var target: FocusTargetNode? = null
                        var hasMultipleTargets = false
                        // If any target under the event node is already queued, that target goes
                        // into activeTargets and this node's own event is skipped. The target
                        // phase below then dispatches to every target in activeTargets, even when
                        // its state did not change.
                        visitFocusTargets(node) { focusTarget ->
                            if (target != null) {
                                hasMultipleTargets = true
                            }
                            if (targets.contains(focusTarget)) {
                                activeTargets.add(focusTarget)
                                requiresUpdate = false
                            }
                            target = focusTarget
                        }
                        // Chosen state: with two or more targets, FocusNodes.computeFocusState;
                        // with exactly one, that target's current state (for example Active); with
                        // none, Inactive is kept.
                        if (requiresUpdate) {
                            val lastTarget = target
                            if (hasMultipleTargets) {
                                state = FocusNodes.computeFocusState(eventNode)
                            } else if (lastTarget != null) {
                                state = lastTarget.focusState
                            }
                            eventNode.onFocusEvent(state)
                        }
                    }
                }
                eventNodes.clear()
                // Only attached targets are refreshed; detached ones are dropped by the clear
                // below. An event is dispatched when invalidateFocus changed focusState or when an
                // event node deferred to this target.
                for (target in targets) {
                    if (target.isAttached) {
                        val previousState = target.focusState
                        target.invalidateFocus()
                        if (previousState != target.focusState || activeTargets.contains(target)) {
                            FocusNodes.dispatchFocusEvent(target)
                        }
                    }
                }
                targets.clear()
                activeTargets.clear()
                // The properties and event sets were cleared earlier in this pass, so an entry
                // here was queued by a callback after its clear and raises IllegalStateException.
                if (!propertiesNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!targets.isEmpty()) {
                    throw IllegalStateException("Unprocessed FocusTarget nodes")
                }
                Unit
            }
            // Kind 10 recomputes the target's focus properties and returns Unit.
            10 -> {
                (captured as FocusTargetNode).refreshProperties()
                Unit
            }
            11 -> "${(captured as MoECustomRatingBar).tag} setRatingIcons(): "
            12 -> {
                // Collects the class path roots: plain directories and jar files read through their zip central directory
                val store = captured as ResourceFileStore
                val classLoader = store.classLoader
                // Directory roots come from getResources(""). Only file: URLs become storage paths
                // in the system store; other protocols are skipped.
                val fileRoots = ArrayList<Pair<FileStore, StoragePath>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(store.systemStore, PathConversions.toStoragePath(File(url.toURI())))
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<FileStore, StoragePath>>()
                // Jars are found through their manifest resource. Only jar:file: URLs that contain
                // a '!' are parsed; all others are ignored.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    var root: Pair<FileStore, StoragePath>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // substring(4, suffixStart) drops the "jar:" prefix and the entry
                            // part, so "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" gives
                            // "file:/x/a.jar".
                            val zipPath = PathConversions.toStoragePath(File(URI.create(urlString.substring(4, suffixStart))))
                            val fileStore = store.systemStore
                            val fileHandle = fileStore.openReadOnly(zipPath)
                            val zipStore = try {
                                // The scan starts 22 bytes before the end and steps back one byte
                                // per try, giving up at 65536 bytes further back or at offset 0. A
                                // 100000-byte file is tried from 99978 down to 34442, and a file
                                // under 22 bytes fails at once.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                lateinit var source: ByteSource
                                var diskNumber = 0
                                var diskWithCentralDirectory = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                // Scans backwards for the end of central directory record
                                do {
                                    // Each try opens a fresh buffered source at the current offset
                                    // and closes it unless the signature matched. On a match, the
                                    // source stays open after the four 16-bit fields, so the reads
                                    // below continue from there.
                                    source = Buffers.buffer(fileHandle.source(scanOffset))
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // 16-bit fields are masked with 0xffff to read as
                                            // unsigned, so a stored 0xFFFF becomes 65535 instead
                                            // of -1.
                                            diskNumber = source.readShortLe().toInt() and 0xffff
                                            diskWithCentralDirectory = source.readShortLe().toInt() and 0xffff
                                            entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        source.close()
                                        throw e
                                    }
                                    source.close()
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                } while (true)
                                var commentLength = 0
                                lateinit var record: CentralDirectoryInfo
                                try {
                                    // Archives spread over several disks, or whose two entry
                                    // counts differ, are rejected as spanned.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    // Four bytes are skipped, then the 32-bit offset is masked to
                                    // stay unsigned, so an int of -1 becomes 4294967295.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = CentralDirectoryInfo(commentLength, entryCount, centralDirectoryOffset)
                                    source.discard(commentLength)
                                } catch (e: Throwable) {
                                    source.close()
                                    throw e
                                }
                                // The signature source is closed on success here and on failure in
                                // the catch above.
                                source.close()
                                // A 64-bit locator is looked for 20 bytes before the found
                                // signature. When present, its record replaces the 16/32-bit count
                                // and offset but keeps commentLength. When scanOffset is 20 or
                                // less, no locator is read.
                                val zip64LocatorOffset = scanOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    Buffers.buffer(fileHandle.source(zip64LocatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithZip64Record = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // The locator must name disk 0 and a disk count of 1;
                                            // otherwise the archive is treated as spanned.
                                            if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            record = Buffers.buffer(fileHandle.source(zip64RecordOffset)).use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipFiles.hex(101075792) + " but was " + ZipFiles.hex(signature)
                                                    )
                                                }
                                                // After the signature, 12 bytes are skipped; disk
                                                // numbers and the two 64-bit counts are then checked
                                                // as in the 32-bit case, and 8 more bytes are
                                                // skipped before the 64-bit offset.
                                                zip64.skip(12L)
                                                val zip64DiskNumber = zip64.readIntLe()
                                                val zip64DiskWithCentralDirectory = zip64.readIntLe()
                                                val zip64EntryCount = zip64.readLongLe()
                                                if (zip64EntryCount != zip64.readLongLe() || zip64DiskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64.skip(8L)
                                                val zip64CentralDirectoryOffset = zip64.readLongLe()
                                                CentralDirectoryInfo(commentLength, zip64EntryCount, zip64CentralDirectoryOffset)
                                            }
                                        }
                                    }
                                }
                                // Reads record.entryCount entries starting at the central
                                // directory offset.
                                val entries = ArrayList<ZipEntry>()
                                Buffers.buffer(fileHandle.source(record.offset)).use { centralDirectory ->
                                    val count = record.entryCount
                                    var index = 0L
                                    while (index < count) {
                                        val entry = ZipFiles.readEntry(centralDirectory)
                                        // Any entry whose local header offset is not below that
                                        // offset fails the whole archive. Only paths accepted by
                                        // ResourcePaths.isKept are indexed.
                                        if (entry.offset >= record.offset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        if (ResourcePaths.isKept(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                // The store keeps the zip path and file store rather than the
                                // handle, which is closed right after parsing.
                                ZipFileStore(zipPath, fileStore, ZipFiles.buildIndex(entries))
                            } catch (e: Throwable) {
                                // On a parsing error the handle is closed, any close failure is
                                // attached as suppressed, and the original error is rethrown.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // After a successful parse, a failure to close the handle is ignored.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Each jar root starts at ResourceFileStore.ROOT inside its own
                            // ZipFileStore.
                            root = Pair(zipStore, ResourceFileStore.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            // A null WebView turns this into a no-op through the safe call.
            13 -> {
                (captured as WebView?)?.goBack()
                Unit
            }
            // The provider's lazyValue is read and cast to ProvidedInstance; any other type fails
            // the cast.
            14 -> (captured as ValueProvider).lazyValue.value as ProvidedInstance
            15 -> "Core_ResponseParser parseConfigApiResponse() : "
            16 -> {
                // Kinds 16 and 17 encode the response to JSON with its own serializer and wrap it
                // in a one-element LogData list labeled with the type name.
                val json = JsonEncoder.encode(ResponseSuccess.serializer(), captured as ResponseSuccess)
                ListUtils.singletonList(LogData("ResponseSuccess", json))
            }
            17 -> {
                val json = JsonEncoder.encode(ResponseFailure.serializer(), captured as ResponseFailure)
                ListUtils.singletonList(LogData("ResponseFailure", json))
            }
            // Builds "<tag> execute(): "; the task's tag must be a String, or the cast fails.
            18 -> StringBuilders.appendAll(StringBuilder(), (captured as WorkTask).tag as String, " execute(): ")
            19 -> {
                val holder = captured as BuiltInsHolder
                // The settings computation runs once and is then set to null, so a second invoke
                // on the same holder throws the AssertionError.
                val computation = holder.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke() as BuiltInsSettings
                holder.settingsComputation = null
                settings
            }
            20 -> captured
            // The factory is called with TypeRefiners.DEFAULT, and its result must be a
            // MemberScope.
            21 -> ((captured as ScopeFactory).factory as (Any?) -> Any?).invoke(TypeRefiners.DEFAULT) as MemberScope
            22 -> {
                val holder = captured as IndexedCounter
                val index = holder.index
                val state = holder.state
                // The shared counter advances only when it equals this holder's index. Index 3
                // with state 3 gives 4, while state 4 is left alone, so repeated calls move it at
                // most once.
                if (index == state.intValue) {
                    state.intValue = state.intValue + 1
                }
                Unit
            }
            23 -> {
                val request = captured as LookupRequest
                // The value returned is whatever resolve() yields for the entry found under
                // request.key.
                request.source.find(request.key).resolve()
            }
            24 -> "PushBase_8.3.0_ImageHelper getBitmapFromUrl(): Image Url is Blank"
            // Kinds 24 and 25 are push log lines; 25 reads the dismiss delay through the payload's
            // add-on features.
            25 -> "PushBase_8.3.0_NotificationBuilder addAutoDismissIfAny() : Dismiss time: ${(((captured as NotificationBuilder).pushPayload as PushPayload).addOnFeatures as AddOnFeatures).pushDismissAfter}"
            26 -> (captured as LazyMembersHolder).members.value as List<*>
            // Kind 27 builds device data from the given Context.
            27 -> DeviceUtils.fromContext(captured as Context)
            28 -> {
                // id and type are always set; source is added only when non-null, so the map holds
                // two or three attributes keyed by their own names.
                val map = HashMap<String, Attribute>()
                val info = captured as EventInfo
                val id = info.id
                map["id"] = Attribute("id", id)
                val type = info.type
                map["type"] = Attribute("type", type)
                val source = info.source
                if (source != null) {
                    map["source"] = Attribute("source", source)
                }
                map
            }
            else -> (captured as ValueHolder).value
        }
    }

    // Visits the node, its delegates and its descendants, passing each focus target (kind bit 0x400) to the action
    private inline fun visitFocusTargets(root: Node, action: (FocusTargetNode) -> Unit) {
        // The root's own delegate chain is visited first, before any child.
        visitDelegates(root, action)
        // Callers check isAttached first; a detached root throws here only after its delegates
        // were already visited.
        if (!root.isAttached) {
            throw IllegalStateException("visitChildren called on an unattached node")
        }
        // branches serves as a stack with 16 initial slots, and popping from the end makes the
        // walk depth-first.
        val branches = NodeVector(arrayOfNulls<Node>(16))
        val child = root.child
        // With no child link, the walk starts from the children NodeTraversal.addChildren
        // supplies; otherwise it starts from the head of the child chain.
        if (child == null) {
            NodeTraversal.addChildren(branches, root)
        } else {
            branches.add(child)
        }
        while (branches.isNotEmpty()) {
            val next = branches.removeAt(branches.size - 1)
            // When aggregateChildKindSet lacks bit 0x400, this chain holds no match, so the walk
            // moves on to the children addChildren supplies.
            if ((next.aggregateChildKindSet and 0x400) == 0) {
                NodeTraversal.addChildren(branches, next)
                continue
            }
            var branch: Node? = next
            // Otherwise it follows child links to the first node whose kindSet has the bit, visits
            // that node's delegates and stops. Targets below that node are not reached, so each
            // branch yields only its nearest targets.
            while (branch != null) {
                if ((branch.kindSet and 0x400) != 0) {
                    visitDelegates(branch, action)
                    break
                }
                branch = branch.child
            }
        }
    }

    /**
     * Visits focus targets reachable from start through delegate chains, without recursion. A
     * FocusTargetNode goes to action, a DelegatingNode with bit 0x400 is replaced by its matching
     * delegates, and anything else ends that path.
     */
    private inline fun visitDelegates(start: Node, action: (FocusTargetNode) -> Unit) {
        var stack: NodeVector<Node>? = null
        var current: Node? = start
        while (current != null) {
            if (current is FocusTargetNode) {
                action(current)
            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                var delegate: Node? = current.delegate
                // A single matching delegate becomes current directly. From the second match on,
                // the first match and each further one are pushed onto a lazily created stack.
                // Matches A, B and C give stack [A, B, C] with current null, so C is visited
                // first, then B, then A.
                var matches = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x400) != 0) {
                        matches++
                        if (matches == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = NodeVector(arrayOfNulls<Node>(16))
                            }
                            if (current != null) {
                                stack.add(current)
                                current = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                // Exactly one match continues with that delegate and leaves the stack alone. Zero
                // or several matches pop the next pending node instead, and the loop ends when
                // popOrNull yields null.
                if (matches == 1) {
                    continue
                }
            }
            current = NodeTraversal.popOrNull(stack)
        }
    }
}
