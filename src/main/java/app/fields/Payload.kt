/*
 * Multi-role holder: each constructor sets a kind and fills two shared slots, __extra and
 * __flagOrPath, and each method assumes the slot contents that one particular constructor
 * provides. Roles here include a sort term for a ContactsField, a device-add response, a zoom
 * range with settings-override support for camera capture requests, a comma-separated index list,
 * a SparseBooleanArray builder, a first-wins key map, a main-looper recycling Handler, a text
 * direction check and a character writer over D0.n_2. A method called on an instance built for
 * another role fails its cast of __extra.
 */
package app.fields

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Range
import android.util.SparseBooleanArray
import androidx.appcompat.widget.ActionMenuView
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk

/**
 * Shared state holder; [__kind] selects which role an instance plays.
 */
open class Payload : androidx.lifecycle.G_2<Any?>, n.w_2, app.background.Z_2, ya.j_2 {
    /**
     * Only the constructors and toString read this, so every other method relies on the caller
     * having used the matching constructor.
     */
    @JvmField
    var __kind = 0

    /**
     * Role-dependent payload, such as a ContactsField, a zoom Range, a Handler, a HashMap, a
     * SparseBooleanArray or a D0.n_2 writer; each method casts it to the type its role needs.
     */
    @JvmField
    var __extra: Any? = null

    /**
     * Role-dependent flag: ignore case for sort terms, success for responses, zoom override
     * support, first-entry marker for b, built marker for build, re-entry guard for c and recycle,
     * default direction for isRtl, and skip switch for logEvent.
     */
    @JvmField
    var __flagOrPath: Boolean = false

    /**
     * Sets only the kind; __extra stays null and the flag stays false.
     */
    constructor(kind: Int, marker: Boolean) {
        __kind = kind
    }

    constructor(instance: Any?, kind: Int) {
        __kind = kind
        __extra = instance
    }

    /**
     * Always sets the flag to true, unlike the next constructor, which takes the flag from its
     * argument.
     */
    constructor(instance: Any?, kind: Int, marker: Boolean) {
        __kind = kind
        __extra = instance
        __flagOrPath = true
    }

    constructor(instance: Any?, flag: Boolean, kind: Int) {
        __kind = kind
        __extra = instance
        __flagOrPath = flag
    }

    constructor(isSuccess: Boolean, tokenState: Bd.z_2?) {
        __kind = 1
        __flagOrPath = isSuccess
        __extra = tokenState
    }

    /**
     * Picks __extra by type: 7 gives the HashMap that putIfAbsentAll fills, 9 gives the
     * main-looper Handler that recycle posts to, and any other type gives the SparseBooleanArray
     * used by addFlag and build.
     */
    constructor(type: Int) {
        __kind = type
        __extra = when (type) {
            7 -> HashMap<Any?, Any?>(2)
            9 -> Handler(Looper.getMainLooper(), P9.a_2(1))
            else -> SparseBooleanArray()
        }
    }

    constructor(characteristics: x.b_2) {
        __kind = 13
        var overrideSupported = false
        __flagOrPath = false
        // d and f later read the upper and lower ends of this range.
        __extra = characteristics.a(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>
        if (Build.VERSION.SDK_INT >= 34) {
            val key = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
            // The flag becomes true only when this list contains 1, the same value k writes to
            // CONTROL_SETTINGS_OVERRIDE; below SDK 34 or with no list, it stays false.
            val overrides = (characteristics.b.b as CameraCharacteristics).get(key) as IntArray?
            if (overrides != null) {
                for (mode in overrides) {
                    if (mode == 1) {
                        overrideSupported = true
                        break
                    }
                }
            }
        }
        __flagOrPath = overrideSupported
    }

    constructor(field: ContactsField, ignoreCase: Boolean) {
        __kind = 0
        __extra = field
        __flagOrPath = ignoreCase
    }

    constructor(camera: w.g_2?, executor: H.j_2?) {
        __kind = 14
        __flagOrPath = false
        __extra = P9.f_2(2)
    }

    /**
     * The delegated constructor stores the algorithm in __extra; the flag holds the direction that
     * isRtl returns when the text decides nothing.
     */
    constructor(algorithm: d2.g_2?, defaultIsRtl: Boolean) : this(algorithm, 6) {
        __kind = 6
        __flagOrPath = defaultIsRtl
    }

    /**
     * Kind 3 keeps the callbacks for i, which finishes the activity held in them, and for
     * toString.
     */
    constructor(loader: S8.e_2?, callbacks: cb.c_2?) {
        __kind = 3
        __flagOrPath = false
        __extra = callbacks
    }

    companion object {
        @JvmField
        var instance: Payload? = null

        @JvmStatic
        fun fromVerifyAssertionIntent(intent: Intent): na.I_2 {
            com.google.android.gms.common.internal.N_2.i(intent)
            val creator: Parcelable.Creator<zzags> = zzags.CREATOR
            val bytes = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")
            val request = (if (bytes == null) null else Ab.c_2.v(bytes, creator)) as zzags
            return na.I_2.K(request.zzc(true))
        }

        @JvmStatic
        fun unregisterReceiver(context: Context) {
            val current = instance!!
            current.__flagOrPath = false
            if ((current.__extra as BroadcastReceiver?) != null) {
                M2.c_2.a(context).d(instance!!.__extra as BroadcastReceiver)
            }
            instance!!.__extra = null
        }
    }

    fun ignore() {}

    fun logEvent(event: zzlk) {
        // A set flag skips logging, matching the initialization-failed message; otherwise the
        // event goes to the x8.p_2 in __extra, and a throwable from that call is caught and only
        // logged.
        if (__flagOrPath) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (__extra as x8.p_2).a(u8.a_2(event, u8.e_2.DEFAULT, null), p6.c_2(25))
        } catch (e: Throwable) {
            zze.zzl("BillingLogger", "logging failed.")
        }
    }

    override fun a(result: TotalCaptureResult?) {}

    // Appends the index to the builder, separating entries with ", ".
    override fun b(descriptor: ya.i_2?, index: Int) {
        // The flag must be true before the first call so that no separator comes first; calls with
        // 3 and then 5 leave "3, 5" in the builder.
        val first = __flagOrPath
        val builder = __extra as StringBuilder
        if (first) {
            __flagOrPath = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    override fun c(menu: n.l?, allMenusAreClosing: Boolean) {
        // The flag guards against re-entry while the menus close: it stays true until the popup
        // has been dismissed and onPanelClosed has run.
        if (__flagOrPath) {
            return
        }
        __flagOrPath = true
        val actionBar = __extra as j.C_2
        val menuView: ActionMenuView? = actionBar.h.a.a
        if (menuView != null) {
            val presenter = menuView.y0
            if (presenter != null) {
                presenter.f()
                val popup = presenter.v0
                if (popup != null && popup.b()) {
                    popup.i.dismiss()
                }
            }
        }
        actionBar.i.onPanelClosed(108, menu)
        __flagOrPath = false
    }

    override fun d(): Float {
        return (__extra as Range<*>).upper as Float
    }

    fun addFlag(flag: Int) {
        // addFlag and build both pass the negated flag to Q2.b_2.j before they touch the array;
        // build then sets the flag, so later calls to either see it set.
        Q2.b_2.j(!__flagOrPath)
        (__extra as SparseBooleanArray).append(flag, true)
    }

    override fun f(): Float {
        return (__extra as Range<*>).lower as Float
    }

    @Suppress("UNCHECKED_CAST")
    fun putIfAbsentAll(entry: dg.l) {
        // The first entry wins for each key: adding an entry A with keys x and y, then an entry B
        // with keys y and z, maps x and y to A and only z to B.
        for (key in entry.b() as Collection<String>) {
            val map = __extra as HashMap<String, Any?>
            if (!map.containsKey(key)) {
                map[key] = entry
            }
        }
    }

    fun build(): N2.p_2 {
        Q2.b_2.j(!__flagOrPath)
        __flagOrPath = true
        return N2.p_2(__extra as SparseBooleanArray)
    }

    override fun i(data: Any?) {
        // Sets the flag and then finishes the SignInHubActivity held in the callbacks, with the
        // result code and data stored in its d and e fields.
        __flagOrPath = true
        val callbacks = __extra as cb.c_2
        val activity = callbacks.b as SignInHubActivity
        activity.setResult(activity.d, activity.e)
        activity.finish()
    }

    override fun j(menu: n.l?): Boolean {
        (__extra as j.C_2).i.onMenuOpened(108, menu)
        return true
    }

    override fun k(options: D.A_2) {
        // The zoom ratio is always reset to 1.0; the settings override is added only when the
        // constructor found support and the SDK is 34 or later.
        options.a(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)
        if (__flagOrPath && Build.VERSION.SDK_INT >= 34) {
            options.a(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1)
        }
    }

    override fun l() {}

    fun isFlagSet(): Boolean {
        return __flagOrPath
    }

    fun acquire() {
        __flagOrPath = true
    }

    /**
     * Resolves the direction from the first strongly directional character among the first [count];
     * falls back to the default when none is found or no algorithm is set.
     */
    fun isRtl(count: Int, text: CharSequence?): Boolean {
        // Throws IllegalArgumentException for null text, a negative count or a count above the
        // length; with no algorithm set, it returns the default flag without scanning.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((__extra as d2.g_2?) == null) {
            return isFlagSet()
        }
        // State 2 means undecided, and the loop stops at the first strong character; for "123 abc"
        // with count 7, the digits and space leave it at 2 and 'a' makes it 1, so the result is
        // false, while a count of 3 leaves 2 and returns the default.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            state = when (Character.getDirectionality(text[index])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isFlagSet()
        }
    }

    /**
     * clearFlag and reset, like acquire, only toggle the shared flag; what that flag means depends
     * on the role the constructor chose.
     */
    fun clearFlag() {
        __flagOrPath = false
    }

    fun reset() {
        __flagOrPath = false
    }

    fun writeByte(value: Byte) {
        (__extra as D0.n_2).s(value.toLong().toString())
    }

    fun writeChar(value: Char) {
        // Before each direct write into the c buffer, i is called with the write position and the
        // number of chars about to be written; the position b then moves past the written char.
        val writer = __extra as D0.n_2
        writer.i(writer.b, 1)
        (writer.c as CharArray)[writer.b++] = value
    }

    fun writeInt(value: Int) {
        (__extra as D0.n_2).s(value.toLong().toString())
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // Kind 0 renders a sort term, so a column x gives "x ASC", or "x COLLATE NOCASE ASC" when
        // the flag is set; kind 2 prints FALL_THROUGH instead of __extra when the flag is set.
        return when (__kind) {
            0 -> {
                val field = __extra as ContactsField
                if (__flagOrPath) field.columnName + " COLLATE NOCASE ASC" else field.columnName + " ASC"
            }
            1 -> "DeviceAddResponse(isSuccess=" + __flagOrPath + ", tokenState=" + (__extra as Bd.z_2?) + ")"
            2 -> if (__flagOrPath) "FALL_THROUGH" else __extra.toString()
            3 -> (__extra as cb.c_2).toString()
            else -> super.toString()
        }
    }

    fun writeLong(value: Long) {
        (__extra as D0.n_2).s(value.toString())
    }

    fun writeString(value: String) {
        (__extra as D0.n_2).s(value)
    }

    fun writeShort(value: Short) {
        (__extra as D0.n_2).s(value.toLong().toString())
    }

    /**
     * Writes [value] in double quotes; copies it directly and only switches to escaping
     * from the first character that needs it.
     */
    fun writeQuoted(value: String) {
        val writer = __extra as D0.n_2
        // Asks for room for the value plus the two quotes; for a 3-char value at b = 10, the
        // quotes go to 10 and 14, the content to 11 through 13, and b ends at 15.
        writer.i(writer.b, value.length + 2)
        val chars = writer.c as CharArray
        val start = writer.b
        val contentStart = start + 1
        chars[start] = '"'
        val length = value.length
        // The whole value is copied right after the opening quote first, and the loop below only
        // checks it, so text that needs no escaping is never copied twice.
        value.toCharArray(chars, contentStart, 0, length)
        val end = length + contentStart
        var pos = contentStart
        while (pos < end) {
            val ch = chars[pos]
            val escapes = ri.w_2.b
            // A char passes unchanged when its code lies beyond the escape table or its table
            // entry is 0.
            if (ch.code >= escapes.size || escapes[ch.code].toInt() == 0) {
                pos++
                continue
            }
            val total = value.length
            // From the first char that needs escaping, output is rewritten from the source value,
            // starting at index pos minus contentStart, over the copy made earlier.
            for (index in (pos - contentStart) until total) {
                writer.i(pos, 2)
                val current = value[index]
                val table = ri.w_2.b
                var next: Int
                if (current.code < table.size) {
                    val marker = table[current.code]
                    if (marker.toInt() != 0) {
                        // An entry of 1 means the char is replaced by the string in ri.w_2.a; any
                        // other nonzero entry becomes a backslash followed by that entry as a
                        // char.
                        if (marker.toInt() == 1) {
                            val escaped = ri.w_2.a[current.code]!!
                            writer.i(pos, escaped.length)
                            val buffer = writer.c as CharArray
                            escaped.toCharArray(buffer, pos, 0, escaped.length)
                            writer.b = escaped.length + pos
                            pos = writer.b
                            continue
                        }
                        val buffer = writer.c as CharArray
                        buffer[pos] = '\\'
                        buffer[pos + 1] = marker.toInt().toChar()
                        pos += 2
                        writer.b = pos
                        continue
                    }
                    val buffer = writer.c as CharArray
                    next = pos + 1
                    buffer[pos] = current
                } else {
                    val buffer = writer.c as CharArray
                    next = pos + 1
                    buffer[pos] = current
                }
                pos = next
            }
            writer.i(pos, 1)
            (writer.c as CharArray)[pos] = '"'
            writer.b = pos + 1
            return
        }
        chars[end] = '"'
        writer.b = end + 1
    }

    // Recycles at once unless already recycling or asked to post; otherwise posts to the handler.
    @Synchronized
    fun recycle(resource: k5.u_2, forcePost: Boolean) {
        // The flag marks a recycle in progress on this instance; the synchronized lock lets the
        // same thread re-enter, so a nested recycle from resource.a() is posted as message 1 to
        // the Handler instead of running inside the first one.
        if (!__flagOrPath && !forcePost) {
            __flagOrPath = true
            resource.a()
            __flagOrPath = false
        } else {
            (__extra as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun skip() {}
}
