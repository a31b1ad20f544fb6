/*
 * Rebuilds objects from an Android Parcel, with the integer kind fixed at construction choosing
 * which type createFromParcel builds and which element type newArray allocates. Kinds 0–15, 20 and
 * 23 are read by position: primitives, strings and nested objects come off the parcel in a fixed
 * order, so each branch must match the writer's order exactly. Kinds 16–19, 21 and 22 pass the
 * whole parcel to a constructor of the target class. Kinds 24–28 and every other value read a
 * tagged layout through ParcelReader, looping over field headers up to an end position and
 * matching each field by number. Both methods map any kind below 0 or above 28 to NumberEntryList.
 */
package parcel

import android.accounts.Account
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import customdata.CustomDataHolder
import entries.AccountEntry
import entries.NumberEntry
import entries.NumberEntryList
import links.LinkInfo
import links.LinkLabel
import links.LinkSet
import logs.ControllerLogMessage
import logs.LogBatch
import logs.LogContext
import logs.LogEntry
import logs.LogEvent
import logs.LogReport
import logs.LogSession
import work.ParcelReader

/**
 * Parcelable.Creator that builds one of several parcelable types, chosen by [kind].
 */
class MultiParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Builds one object from the parcel's current read position, chosen by kind. Every read
     * advances the parcel, so a branch that reads one value too many or too few shifts all later
     * values. The nested objects inside kinds 11 and 14 would then be built from the wrong bytes.
     * Booleans throughout are stored as ints, and any nonzero int decodes to true.
     */
    override fun createFromParcel(source: Parcel): Any? {
        // Kinds with no branch of their own fall to the else branch at the end, so a kind of 29,
        // or -1, builds a NumberEntryList.
        return when (kind) {
            // Many positional kinds share one prefix: three longs and then two int-encoded
            // booleans. After the prefix come kind-specific fields, and the object ends with one
            // more boolean. Here the optional enum is a presence int followed by the constant's
            // name. For example, ints 1 then the name string give that ThemeMode constant, and a 0
            // yields null with no string read. A null name fails on the non-null assertion, and an
            // unknown name makes valueOf throw IllegalArgumentException.
            0 -> LabeledEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else ThemeMode.valueOf(source.readString()!!),
                source.readString(),
                if (source.readInt() != 0) EntrySettings.CREATOR.createFromParcel(source) else null,
                source.readInt() != 0
            )
            // The first value is a nullable Int stored as a presence int. For example, the ints 1,
            // 7 give 7, while 0 gives null and reads nothing more. After it come two plain ints
            // and a boolean.
            1 -> EntrySettings(
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
            )
            // Uses the common prefix, then a nullable Long behind a presence int, then the
            // trailing boolean. For example, ints 0 then the trailing 1 give null and true.
            2 -> SheetState(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readLong(),
                source.readInt() != 0
            )
            // Same shape as kind 0, but the optional enum is ShapeMode, and two plain strings sit
            // before the trailing boolean.
            3 -> MapLogMessage(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else ShapeMode.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // After the common prefix come exactly nine strings in a row; adding or removing a
            // string read here changes where the final boolean is taken from.
            4 -> DetailedEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // Common prefix, one string, then the trailing boolean; kinds 6, 13 and 15 read the
            // same sequence into different classes.
            5 -> TextEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0
            )
            6 -> ValueEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0
            )
            // Unlike most kinds, this starts with one long and no prefix. It then reads two
            // nullable Booleans whose if-tests are written the opposite way round but decode the
            // same way. A presence int of 0 gives null and consumes one int, and a nonzero
            // presence reads a second int as the value. For example, ints 1, 0 give false. The Uri
            // is resolved with UriEntry's class loader.
            7 -> UriEntry(
                source.readLong(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readParcelable<Uri>(UriEntry::class.java.classLoader),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readInt() != 0
            )
            // Common prefix, seven strings, trailing boolean.
            8 -> MultiTextEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // Like kind 0, but with an optional SizeMode and three strings before the trailing
            // boolean.
            9 -> CategorizedEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else SizeMode.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // Same read sequence as kind 2: common prefix, nullable Long behind a presence int,
            // trailing boolean.
            10 ->  InAppControllerProvider(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readLong(),
                source.readInt() != 0
            )
            // Reads a large aggregate in one fixed order. It starts with two longs, an Account,
            // three strings, and then a run of collections and optional single objects. Each list
            // is a count followed by that many objects from the element type's CREATOR. Each
            // optional object is a presence int followed by the object when nonzero. Kind 14
            // repeats this sequence exactly, so any change to the layout here must be made in both
            // branches.
            11 -> {
                val id = source.readLong()
                val vc = source.readLong()
                // The class loader passed here is the one used to resolve the parcelled object's
                // class; kind 14 passes AccountRecordSnapshot's loader instead.
                val account: Account? = source.readParcelable(AccountRecord::class.java.classLoader)
                val cwd = source.readString()
                val root = source.readString()
                val clientID = source.readString()
                // Read first collection
                val baseEntries: MutableList<BaseEntry> = source.readInt().let { n ->
                    ArrayList<BaseEntry>(n).apply {
                        // The count sizes the ArrayList up front. A count of 0 gives an empty list
                        // without entering the loop, and a negative count makes the ArrayList
                        // constructor throw IllegalArgumentException.
                        for (i in 0 until n) add(BaseEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read second collection
                val extraEntries: MutableList<ExtraEntry> = source.readInt().let { n ->
                    ArrayList<ExtraEntry>(n).apply {
                        for (i in 0 until n) add(ExtraEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read third collection
                val labeledEntries: MutableList<LabeledEntry> = source.readInt().let { n ->
                    ArrayList<LabeledEntry>(n).apply {
                        for (i in 0 until n) add(LabeledEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read fourth collection
                val sheetStates: MutableList<SheetState> = source.readInt().let { n ->
                    ArrayList<SheetState>(n).apply {
                        for (i in 0 until n) add(SheetState.CREATOR.createFromParcel(source))
                    }
                }
                // Read fifth collection
                val mapLogMessages: MutableList<MapLogMessage> = source.readInt().let { n ->
                    ArrayList<MapLogMessage>(n).apply {
                        for (i in 0 until n) add(MapLogMessage.CREATOR.createFromParcel(source))
                    }
                }
                // Each optional single object is guarded by its own presence int, and the five
                // guards run in a fixed order: detailed, text, value, uri, multi-text.
                val detailedEntry: DetailedEntry? = if (source.readInt() == 0) null else {
                    DetailedEntry.CREATOR.createFromParcel(source)
                }
                val textEntry: TextEntry? = if (source.readInt() == 0) null else {
                    TextEntry.CREATOR.createFromParcel(source)
                }
                val valueEntry: ValueEntry? = if (source.readInt() == 0) null else {
                    ValueEntry.CREATOR.createFromParcel(source)
                }
                val uriEntry: UriEntry? = if (source.readInt() == 0) null else {
                    UriEntry.CREATOR.createFromParcel(source)
                }
                val multiTextEntry: MultiTextEntry? = if (source.readInt() == 0) null else {
                    MultiTextEntry.CREATOR.createFromParcel(source)
                }
                // Read sixth collection
                val categorizedEntries: MutableList<CategorizedEntry> = source.readInt().let { n ->
                    ArrayList<CategorizedEntry>(n).apply {
                        for (i in 0 until n) add(CategorizedEntry.CREATOR.createFromParcel(source))
                    }
                }
                // This optional object sits between the sixth and seventh collections, so its
                // presence int must follow the categorized entries on the wire.
                val controllerProvider: InAppControllerProvider? = if (source.readInt() == 0) null else {
                    InAppControllerProvider.CREATOR.createFromParcel(source)
                }
                // Read seventh collection
                val modeTextEntries: MutableList<ModeTextEntry> = source.readInt().let { n ->
                    ArrayList<ModeTextEntry>(n).apply {
                        for (i in 0 until n) add(ModeTextEntry.CREATOR.createFromParcel(source))
                    }
                }
                // This optional log task is read after the mode-text list and before the lifecycle
                // trackers.
                val logTask: InAppLogTask? = if (source.readInt() == 0) null else {
                    InAppLogTask.CREATOR.createFromParcel(source)
                }
                // Read eighth collection
                val lifecycleTrackers: List<LifecycleTracker> = source.readInt().let { n ->
                    ArrayList<LifecycleTracker>(n).apply {
                        for (i in 0 until n) add(LifecycleTracker.CREATOR.createFromParcel(source))
                    }
                }
                // Read map
                val customData: Map<String?, CustomDataHolder> = source.readInt().let { n ->
                    LinkedHashMap<String?, CustomDataHolder>(n).apply {
                        // The map is a count followed by key/value pairs, read key first.
                        // LinkedHashMap keeps them in parcel order. Keys may be null, and a
                        // repeated key replaces the earlier value, so the map can hold fewer than
                        // n entries.
                        for (i in 0 until n) {
                            put(source.readString(), CustomDataHolder.CREATOR.createFromParcel(source))
                        }
                    }
                }
                // The trailing boolean is the last value of the aggregate, read only after the
                // map.
                val flag: Boolean = source.readInt() != 0
                // Constructor arguments follow the exact read order above, so the parameter
                // positions line up with the wire layout.
                AccountRecord(
                    id,
                    vc,
                    account,
                    cwd,
                    root,
                    clientID,
                    baseEntries,
                    extraEntries,
                    labeledEntries,
                    sheetStates,
                    mapLogMessages,
                    detailedEntry,
                    textEntry,
                    valueEntry,
                    uriEntry,
                    multiTextEntry,
                    categorizedEntries,
                    controllerProvider,
                    modeTextEntries,
                    logTask,
                    lifecycleTrackers,
                    customData,
                    flag
                )
            }
            // Like kind 0, but with an optional SpacingMode and two strings before the trailing
            // boolean.
            12 ->  ModeTextEntry(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() == 0) null else SpacingMode.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // Reads the same sequence as kind 5: the common prefix, one string, and the trailing
            // boolean.
            13 ->  InAppLogTask(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0
            )
            // Identical read sequence to kind 11, field for field, but the result is an
            // AccountRecordSnapshot.
            14 -> {
                val id = source.readLong()
                val vc = source.readLong()
                // Same account read as in kind 11, but this class loader comes from
                // AccountRecordSnapshot.
                val account: Account? = source.readParcelable(AccountRecordSnapshot::class.java.classLoader)
                val cwd = source.readString()
                val root = source.readString()
                val clientID = source.readString()
                // Read first collection
                val baseEntries: MutableList<BaseEntry> = source.readInt().let { n ->
                    ArrayList<BaseEntry>(n).apply {
                        // The same count-then-elements pattern as kind 11; negative counts throw
                        // from the ArrayList constructor here too.
                        for (i in 0 until n) add(BaseEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read second collection
                val extraEntries: MutableList<ExtraEntry> = source.readInt().let { n ->
                    ArrayList<ExtraEntry>(n).apply {
                        for (i in 0 until n) add(ExtraEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read third collection
                val labeledEntries: MutableList<LabeledEntry> = source.readInt().let { n ->
                    ArrayList<LabeledEntry>(n).apply {
                        for (i in 0 until n) add(LabeledEntry.CREATOR.createFromParcel(source))
                    }
                }
                // Read fourth collection
                val sheetStates: MutableList<SheetState> = source.readInt().let { n ->
                    ArrayList<SheetState>(n).apply {
                        for (i in 0 until n) add(SheetState.CREATOR.createFromParcel(source))
                    }
                }
                // Read fifth collection
                val mapLogMessages: MutableList<MapLogMessage> = source.readInt().let { n ->
                    ArrayList<MapLogMessage>(n).apply {
                        for (i in 0 until n) add(MapLogMessage.CREATOR.createFromParcel(source))
                    }
                }
                val detailedEntry: DetailedEntry? = if (source.readInt() == 0) null else {
                    DetailedEntry.CREATOR.createFromParcel(source)
                }
                val textEntry: TextEntry? = if (source.readInt() == 0) null else {
                    TextEntry.CREATOR.createFromParcel(source)
                }
                val valueEntry: ValueEntry? = if (source.readInt() == 0) null else {
                    ValueEntry.CREATOR.createFromParcel(source)
                }
                val uriEntry: UriEntry? = if (source.readInt() == 0) null else {
                    UriEntry.CREATOR.createFromParcel(source)
                }
                val multiTextEntry: MultiTextEntry? = if (source.readInt() == 0) null else {
                    MultiTextEntry.CREATOR.createFromParcel(source)
                }
                // Read sixth collection
                val categorizedEntries: MutableList<CategorizedEntry> = source.readInt().let { n ->
                    ArrayList<CategorizedEntry>(n).apply {
                        for (i in 0 until n) add(CategorizedEntry.CREATOR.createFromParcel(source))
                    }
                }
                val controllerProvider: InAppControllerProvider? = if (source.readInt() == 0) null else {
                    InAppControllerProvider.CREATOR.createFromParcel(source)
                }
                // Read seventh collection
                val modeTextEntries: MutableList<ModeTextEntry> = source.readInt().let { n ->
                    ArrayList<ModeTextEntry>(n).apply {
                        for (i in 0 until n) add(ModeTextEntry.CREATOR.createFromParcel(source))
                    }
                }
                val logTask: InAppLogTask? = if (source.readInt() == 0) null else {
                    InAppLogTask.CREATOR.createFromParcel(source)
                }
                // Read eighth collection
                val lifecycleTrackers: List<LifecycleTracker> = source.readInt().let { n ->
                    ArrayList<LifecycleTracker>(n).apply {
                        for (i in 0 until n) add(LifecycleTracker.CREATOR.createFromParcel(source))
                    }
                }
                // Read map
                val customData: Map<String?, CustomDataHolder> = source.readInt().let { n ->
                    LinkedHashMap<String?, CustomDataHolder>(n).apply {
                        // Same map handling as kind 11: insertion order is kept, null keys are
                        // allowed, and duplicate keys overwrite.
                        for (i in 0 until n) {
                            put(source.readString(), CustomDataHolder.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val flag: Boolean = source.readInt() != 0
                // Arguments mirror the read order, exactly as in the AccountRecord branch.
                AccountRecordSnapshot(
                    id,
                    vc,
                    account,
                    cwd,
                    root,
                    clientID,
                    baseEntries,
                    extraEntries,
                    labeledEntries,
                    sheetStates,
                    mapLogMessages,
                    detailedEntry,
                    textEntry,
                    valueEntry,
                    uriEntry,
                    multiTextEntry,
                    categorizedEntries,
                    controllerProvider,
                    modeTextEntries,
                    logTask,
                    lifecycleTrackers,
                    customData,
                    flag
                )
            }
            // Reads the same layout as kinds 5, 6 and 13.
            15 -> LifecycleTracker(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0
            )
            // For kinds 16 to 19, 21 and 22, the class's own Parcel constructor decides how much
            // is read, and that layout lives with the class.
            16 -> LogEntry(source)
            17 -> LogBatch(source)
            18 -> LogContext(source)
            19 -> LogEvent(source)
            // Only three ints and four strings come off the parcel. The last three constructor
            // arguments are always null, null and false, no matter what the parcel holds after the
            // fourth string.
            20 -> LogSession(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                null,
                null,
                false
            )
            21 -> LogReport(source)
            22 -> ControllerLogMessage(source)
            23 -> {
                // Reads a count and then that many parcelables, each of which may be null. Each is
                // resolved with CustomDataHolder's class loader.
                val items: MutableList<Parcelable?> = source.readInt().let { n ->
                    ArrayList<Parcelable?>(n).apply {
                        for (i in 0 until n) add(source.readParcelable<Parcelable>(CustomDataHolder::class.java.classLoader))
                    }
                }
                // The enum name comes after the item list, and a null name fails here with a
                // NullPointerException.
                val name = source.readString() ?: throw NullPointerException("Name is null")
                // Maps the restriction name to an int. "NO_LIMIT" gives 2 and "AT_MOST_ONE" gives
                // 1. Any other name, including an empty string, throws IllegalArgumentException,
                // so the whole holder fails to decode.
                val countRestriction: Int = when (name) {
                    "NO_LIMIT" -> 2
                    "AT_MOST_ONE" -> 1
                    else -> throw IllegalArgumentException("No enum constant contacts.core.entities.custom.CustomDataCountRestriction.$name")
                }
                // The trailing boolean is read last, after the restriction name.
                val flag: Boolean = source.readInt() != 0
                CustomDataHolder(
                    countRestriction,
                    items,
                    flag
                )
            }
            // Tagged layout: readHeader's result is used as the end position, and fields are read
            // one per loop pass until dataPosition reaches it. Field order on the wire does not
            // matter. A missing field keeps its default (0 for the numbers, null for the rest). A
            // field number that repeats overwrites the earlier value.
            24 -> {
                ParcelReader.readHeader(source).let { size ->
                    var code: Int = 0
                    var value: Long = 0
                    var primaryText: String? = null
                    var secondaryText: String? = null
                    var extras: Bundle? = null
                    var uri: Uri? = null
                    while (source.dataPosition() < size) {
                        // Each field starts with an int header, and the same header is passed to
                        // the ParcelReader read call, which takes the field's value from the
                        // parcel.
                        val header = source.readInt()
                        when (header.toChar()) {
                            1.toChar() -> primaryText = ParcelReader.readString(header, source)
                            2.toChar() -> secondaryText = ParcelReader.readString(header, source)
                            3.toChar() -> code = ParcelReader.readInt(header, source)
                            4.toChar() -> value = ParcelReader.readLong(header, source)
                            5.toChar() -> extras = ParcelReader.readBundle(header, source)
                            // Field 6 is built through Uri.CREATOR. Any field number from 7 up, or
                            // 0, goes to skipUnknownField.
                            6.toChar() -> uri = ParcelReader.readParcelable(source, header, Uri.CREATOR)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    // This call runs after the loop, with the same end position that bounded it.
                    ParcelReader.finishObject(size, source)
                    // LinkInfo is built with its no-argument constructor and then filled in, so
                    // fields that were absent stay at the loop defaults rather than the class's
                    // own.
                    LinkInfo().apply {
                        this.primaryText = primaryText
                        this.secondaryText = secondaryText
                        this.code = code
                        this.value = value
                        this.extras = extras
                        this.uri = uri
                    }
                }
            }
            // Same tagged loop as kind 24. Field 1 holds the first Uri, field 2 the second, and
            // field 3 a typed list of labels. Any that are absent stay null.
            25 -> {
                ParcelReader.readHeader(source).let { size ->
                    var labels: List<LinkLabel>? = null
                    var secondUri: Uri? = null
                    var firstUri: Uri? = null
                    while (source.dataPosition() < size) {
                        val header = source.readInt()
                        when (header.toChar()) {
                            1.toChar() -> firstUri = ParcelReader.readParcelable(source, header, Uri.CREATOR)
                            2.toChar() -> secondUri = ParcelReader.readParcelable(source, header, Uri.CREATOR)
                            3.toChar() -> labels = ParcelReader.readTypedList(source, header, LinkLabel.CREATOR)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    ParcelReader.finishObject(size, source)
                    // The constructor takes firstUri before secondUri, which matches field numbers
                    // 1 and 2 but not the order the locals are declared in.
                    LinkSet(
                        firstUri,
                        secondUri,
                        labels
                    )
                }
            }
            // Only field 2 is recognised. Field 1 and every other number go to skipUnknownField,
            // so the label's text is null unless a field 2 is present.
            26 -> {
                ParcelReader.readHeader(source).let { size ->
                    var text: String? = null
                    while (source.dataPosition() < size) {
                        val header = source.readInt()
                        when (header.toChar()) {
                            2.toChar() -> text = ParcelReader.readString(header, source)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    ParcelReader.finishObject(size, source)
                    LinkLabel(
                        text
                    )
                }
            }
            // Tagged layout for a number entry. Field 1 is the id, 2 the pruneId as a long, 3 the
            // phone string, 4 the type, 5 the label int, and 6 the custom label. Absent int and
            // long fields stay 0, and absent strings stay null.
            27 -> {
                ParcelReader.readHeader(source).let { size ->
                    var id: Int = 0
                    var pruneId: Long = 0
                    var phone: String? = null
                    var type: Int = 0
                    var label: Int = 0
                    var customLabel: String? = null
                    while (source.dataPosition() < size) {
                        val header = source.readInt()
                        when (header.toChar()) {
                            1.toChar() -> id = ParcelReader.readInt(header, source)
                            2.toChar() -> pruneId = ParcelReader.readLong(header, source)
                            3.toChar() -> phone = ParcelReader.readString(header, source)
                            4.toChar() -> type = ParcelReader.readInt(header, source)
                            5.toChar() -> label = ParcelReader.readInt(header, source)
                            6.toChar() -> customLabel = ParcelReader.readString(header, source)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    ParcelReader.finishObject(size, source)
                    NumberEntry(
                        id,
                        pruneId,
                        phone,
                        type,
                        label,
                        customLabel
                    )
                }
            }
            // Tagged layout for an account entry. Fields 1 and 2 are ints, field 3 is the name,
            // and field 4 is an Account built through Account.CREATOR. Absent fields default to 0
            // or null.
            28 -> {
                ParcelReader.readHeader(source).let { size ->
                    var pruneId: Int = 0
                    var vc: Int = 0
                    var name: String? = null
                    var account: Account? = null
                    while (source.dataPosition() < size) {
                        val header = source.readInt()
                        when (header.toChar()) {
                            1.toChar() -> pruneId = ParcelReader.readInt(header, source)
                            2.toChar() -> vc = ParcelReader.readInt(header, source)
                            3.toChar() -> name = ParcelReader.readString(header, source)
                            4.toChar() -> account = ParcelReader.readParcelable(source, header, Account.CREATOR)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    ParcelReader.finishObject(size, source)
                    AccountEntry(
                        pruneId,
                        vc,
                        name,
                        account
                    )
                }
            }
            else -> {
                // Fallback for every kind not matched above. It reads a tagged NumberEntryList
                // with an int pruneId in field 1 and, in field 2, a typed list whose elements come
                // from NumberEntry.CREATOR. The phones stay null if field 2 is missing.
                ParcelReader.readHeader(source).let { size ->
                    var pruneId: Int = 0
                    var phones: List<NumberEntry>? = null
                    while (source.dataPosition() < size) {
                        val header = source.readInt()
                        when (header.toChar()) {
                            1.toChar() -> pruneId = ParcelReader.readInt(header, source)
                            2.toChar() -> phones = ParcelReader.readTypedList(source, header, NumberEntry.CREATOR)
                            else -> ParcelReader.skipUnknownField(header, source)
                        }
                    }
                    // This call runs after the field loop, with the end position it used, as in
                    // the other tagged branches.
                    ParcelReader.finishObject(size, source)
                    NumberEntryList(
                        pruneId,
                        phones
                    )
                }
            }
        }
    }

    /**
     * Allocates an array of nulls with the requested length, whose element type is chosen by the
     * same kind numbers as createFromParcel. Both methods share the fallback, so an unmatched kind
     * gives a NumberEntryList array, matching the object that createFromParcel builds for it.
     */
    override fun  newArray(size: Int): Array<out Any?> {
        // The kind-to-type table here must stay in step with the branches of createFromParcel, one
        // type per kind.
        return when (kind) {
            0 -> arrayOfNulls<LabeledEntry>(size)
            1 -> arrayOfNulls<EntrySettings>(size)
            2 -> arrayOfNulls<SheetState>(size)
            3 -> arrayOfNulls<MapLogMessage>(size)
            4 -> arrayOfNulls<DetailedEntry>(size)
            5 -> arrayOfNulls<TextEntry>(size)
            6 -> arrayOfNulls<ValueEntry>(size)
            7 -> arrayOfNulls<UriEntry>(size)
            8 -> arrayOfNulls<MultiTextEntry>(size)
            9 -> arrayOfNulls<CategorizedEntry>(size)
            10 -> arrayOfNulls<InAppControllerProvider>(size)
            11 -> arrayOfNulls<AccountRecord>(size)
            12 -> arrayOfNulls<ModeTextEntry>(size)
            13 -> arrayOfNulls<InAppLogTask>(size)
            14 -> arrayOfNulls<AccountRecordSnapshot>(size)
            15 -> arrayOfNulls<LifecycleTracker>(size)
            16 -> arrayOfNulls<LogEntry>(size)
            17 -> arrayOfNulls<LogBatch>(size)
            18 -> arrayOfNulls<LogContext>(size)
            19 -> arrayOfNulls<LogEvent>(size)
            20 -> arrayOfNulls<LogSession>(size)
            21 -> arrayOfNulls<LogReport>(size)
            22 -> arrayOfNulls<ControllerLogMessage>(size)
            23 -> arrayOfNulls<CustomDataHolder>(size)
            24 -> arrayOfNulls<LinkInfo>(size)
            25 -> arrayOfNulls<LinkSet>(size)
            26 -> arrayOfNulls<LinkLabel>(size)
            27 -> arrayOfNulls<NumberEntry>(size)
            28 -> arrayOfNulls<AccountEntry>(size)
            else -> arrayOfNulls<NumberEntryList>(size)
        }
    }
}
