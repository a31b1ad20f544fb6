/*
 * One class implements many unrelated interfaces, and the type passed at construction selects the
 * branch taken in toString and createValue. Its methods query media codecs, look up resources,
 * generate an RSA key pair in the Android keystore, wrap and unwrap byte keys with such a pair,
 * and trim long stack traces. The companion keeps a singly linked queue of Ni.f_2 nodes headed by
 * Ni.f_2.l_2 and sorted by expiry time. scheduleTimeout inserts nodes in order and signals
 * Ni.f_2.i, while awaitTimeout waits on Ni.f_2.i and removes the expired head. The companion also
 * normalizes string entries into a map and attaches one focus listener per activity, cached by
 * hash code.
 */
package io.sentry.hints

import G5.m_2
import Hh.o_2
import Th.k
import Th.r_2
import android.app.Activity
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.security.KeyPairGeneratorSpec
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzoe
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpu
import java.io.InputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal
import o5.A_2
import o5.s_2
import o5.t_2
import o5.y_2
import org.json.JSONObject
import p9.B_2
import app.background.N_2
import app.background.q_2

/**
 * The secondary constructors fix type at 12 and 1, which createValue sends to its default branch
 * and toString to the inherited text.
 */
class i_2(@JvmField val type: Int) :
    Fa.a_2,
    Wc.a_2,
    d3.w_2,
    g9.b_2,
    t_2,
    B_2,
    qa.d_2 {

    // Constructor 1
    constructor(billingBean: JSONObject) : this(12) {
        billingBean.optString("billingPeriod")
        billingBean.optString("priceCurrencyCode")
        billingBean.optString("formattedPrice")
        billingBean.optLong("priceAmountMicros")
        billingBean.optInt("recurrenceMode")
        billingBean.optInt("billingCycleCount")
    }

    // Constructor 2
    constructor(storageManager: o_2) : this(1) {
        Hh.l.d
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Asks dependencies for a loader from o5.i_2 to InputStream and wraps it in A_2 with a second
     * argument of 1.
     */
    override fun createStreamLoader(dependencies: y_2): s_2 {
        return A_2(dependencies.b(o5.i_2::class.java, InputStream::class.java), 1)
    }

    override fun getResourceIdentifier(context: Context, name: String, type: Boolean): Int {
        return g9.d_2.d(context, name, type)
    }

    /**
     * codecIndex must lie in 0 until getCodecCount(), because MediaCodecList.getCodecInfoAt throws
     * IllegalArgumentException outside that range.
     */
    override fun getCodecInfo(codecIndex: Int): MediaCodecInfo? {
        return MediaCodecList.getCodecInfoAt(codecIndex)
    }

    override fun provideComponent(container: N_2): Any {
        val dependency = container.a(sb.g_2::class.java) as sb.g_2
        val component = tb.a_2(0)
        return component
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Creates a 2048-bit RSA pair under alias in the AndroidKeyStore provider, with a self-signed
     * certificate that has serial number 10; the provider keeps the pair, so the returned KeyPair
     * is not needed.
     */
    override fun generateKeyPair(wrapper: me.a_2, alias: String, context: Context) {
        val calendar = Calendar.getInstance()
        // Field 1 is Calendar.YEAR, so the certificate's end date falls one year after its start
        // date.
        calendar.add(1, 1)
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        keyPairGenerator.initialize(
            KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(X500Principal(q_2.e("CN=", alias)))
                .setStartDate(Date())
                .setEndDate(calendar.time)
                .setSerialNumber(BigInteger.TEN)
                .setKeySize(2048)
                .build()
        )
        keyPairGenerator.generateKeyPair()
    }

    override fun isSecurePlaybackSupported(name: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Returns true only for the secure-playback feature together with video/avc, and
        // capabilities plays no part.
        val t = "secure-playback" == name
        return t && "video/avc" == mimeType
    }

    override fun isFormatSupported(name: String, capabilities: MediaCodecInfo.CodecCapabilities) = false

    override fun getTransformation() = "RSA/ECB/PKCS1Padding/2048"

    override fun getCodecCount() = MediaCodecList.getCodecCount()

    override fun getResourceId(context: Context, name: String) = g9.d_2.a(context, name)

    override fun isEnabled() = false

    companion object {

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): Ni.f_2? {
            // Get the next eligible node.
            val node = Ni.f_2.l_2!!.f

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                // The wait uses Ni.f_2.j in milliseconds, but the check below compares the elapsed
                // time with Ni.f_2.k in nanoseconds.
                val startNanos = System.nanoTime()
                Ni.f_2.i.await(Ni.f_2.j, TimeUnit.MILLISECONDS)
                // Returning the head itself signals that the queue stayed empty for the whole idle
                // period, while null tells the caller to look again.
                return if (Ni.f_2.l_2!!.f == null && System.nanoTime() - startNanos >= Ni.f_2.k) {
                    Ni.f_2.l_2 // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // For example, with g at 5000 and now at 4000, 1000 ns remain, and a value of zero or
            // less means the head has expired.
            val waitNanos = node.g - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Returns null after waking, whether from the timeout, a signal from
                // scheduleTimeout or a spurious wakeup, so the caller rechecks the queue.
                Ni.f_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            Ni.f_2.l_2!!.f = node.f
            // Clearing f leaves no stale link into the queue, and e is set to 2 before the node
            // goes to the caller.
            node.f = null
            node.e = 2
            return node
        }

        @JvmStatic
        fun scheduleTimeout(node: Ni.f_2, timeoutNanos: Long, hasDeadline: Boolean) {
            Ni.f_2.h
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (Ni.f_2.l_2 == null) {
                // The head and the daemon thread are created only once, and as a daemon the thread
                // does not keep the JVM running.
                Ni.f_2.l_2 = Ni.f_2()
                Ni.c_2("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()
            when {
                // The earlier of timeout and deadline wins: with now at 100, timeoutNanos at 50
                // and node.c() at 120, g = 100 + min(50, 20) = 120.
                timeoutNanos != 0L && hasDeadline -> {
                    // Compute the earliest event; either timeout or deadline.
                    node.g = now + minOf(timeoutNanos, node.c() - now)
                }
                timeoutNanos != 0L -> {
                    node.g = now + timeoutNanos
                }
                hasDeadline -> {
                    node.g = node.c()
                }
                else -> {
                    // A node with neither a timeout nor a deadline must not be scheduled.
                    throw AssertionError()
                }
            }

            // Insert the node in sorted order.
            val remainingNanos = node.g - now
            var prev = Ni.f_2.l_2!!
            while (true) {
                // The node goes before the first node that expires later, and a node with an equal
                // remaining time goes after the existing ones, so ties keep insertion order.
                if (prev.f == null || remainingNanos < prev.f!!.g - now) {
                    node.f = prev.f
                    prev.f = node
                    // Only an insertion at the front can shorten the watchdog's current wait, so
                    // only that case signals.
                    if (prev === Ni.f_2.l_2) {
                        Ni.f_2.i.signal() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.f!!
            }
        }

        @JvmStatic
        fun normalizeEntry(
            key: String,
            value: String,
            map: kotlin.collections.HashMap<String, String>
        ) {
            I5.b_2.e
            var updatedVal: String = value
            when (key) {
                "r6" -> {
                    // Keeps only the part before the first '-'.
                    if (k.f0(updatedVal, "-", false)) {
                        val patternR6 = Pattern.compile("-")
                        k.C0(0)
                        val matcher = patternR6.matcher(updatedVal)
                        // With no match, a.a_2.Q builds the list from the whole string; otherwise
                        // the string is split at every '-', so "ab-cd-ef" gives [ab, cd, ef].
                        val listR6: Collection<String> = if (!matcher.find()) {
                            a.a_2.Q(updatedVal)
                        } else {
                            val parts = ArrayList<String>(10)
                            var start = 0
                            do {
                                parts.add(updatedVal.subSequence(start, matcher.start()).toString())
                                start = matcher.end()
                            } while (matcher.find())
                            parts.add(updatedVal.subSequence(start, updatedVal.length).toString())
                            parts
                        }
                        // Only element 0 is kept, so "ab-cd-ef" becomes "ab".
                        updatedVal = listR6.toTypedArray()[0]
                    }
                }
                "r3" -> {
                    // The value becomes "m" when any of the three r_2.c0 checks against "m", "b"
                    // or "ge" passes, and "f" in every other case.
                    updatedVal =
                        if (r_2.c0(updatedVal, "m", false) ||
                            r_2.c0(updatedVal, "b", false) ||
                            r_2.c0(updatedVal, "ge", false)
                        ) "m" else "f"
                }
            }

            // Runs after the when, which leaves r4 and r5 untouched, and strips every character
            // outside a to z, so "Ab-c1d" becomes "bcd" because uppercase is removed, not lowered.
            if (key == "r4" || key == "r5") {
                updatedVal = updatedVal.replace("[^a-z]+".toRegex(), "")
            }

            // Every key is stored, and keys not handled above keep their value unchanged; an
            // existing entry for the key is overwritten.
            map[key] = updatedVal
        }

        // Function to detect and manage focus changes for a unique activity
        @JvmStatic
        fun trackActivityFocus(activity: Activity) {
            val activityHash = activity.hashCode()

            val cache = I5.b_2.e
            // Finds or creates one I5.b_2 per activity hash in the shared map I5.b_2.e, so
            // repeated calls reuse the same watcher.
            var o = cache[activityHash]
            if (o == null) {
                o = I5.b_2(activity)
                cache[activityHash] = o
            }
            val watcher = o as I5.b_2
            // Set up focus change listener
            if (!watcher.d.getAndSet(true)) {
                val rootView = P5.j_2.d(watcher.c.get())
                // Nothing is registered when P5.j_2.d finds no root view for what watcher.c holds,
                // or when the observer is no longer alive.
                if (rootView != null) {
                    val observer = rootView.viewTreeObserver
                    if (observer.isAlive) observer.addOnGlobalFocusChangeListener(watcher)
                }
            }
        }
    }

    /**
     * Builds m_2.g once under this object's lock and returns the cached instance on later calls.
     */
    @Synchronized
    fun getSharedInstance(): m_2 {
        if (m_2.g == null) {
            m_2.g = m_2(
                M2.c_2.a(G5.A_2.a()),
                H4.l(9)
            )
        }
        return m_2.g!!
    }

    @Synchronized
    fun getCodelessMatcher(): K5.f_2 {
        // Creates K5.f_2.g lazily in the same way as getSharedInstance, under this object's lock.
        if (K5.f_2.g == null) {
            K5.f_2.g = K5.f_2()
        }
        return K5.f_2.g as K5.f_2
    }

    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays longer than 1024 keep their first 512 and last 512 frames, so 3000 frames keep
        // indices 0 to 511 and 2488 to 2999.
        if (elements.size <= 1024) return elements

        val result = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, result, 0, 512)
        System.arraycopy(
            elements,
            elements.size - 512,
            result,
            512,
            512
        )
        return result
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateNotYetValidException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun wrapKey(
        wrapper: me.a_2,
        apiLevel: Int,
        entry: KeyStore.Entry,
        inputKey: ByteArray
    ): ByteArray {
        // API level 23 and above uses the AndroidKeyStoreBCWorkaround provider and older levels
        // use AndroidOpenSSL; the Cipher is read from the b field of the object me.a_2.p returns.
        val cipher = me.a_2.p(
            "RSA/ECB/PKCS1Padding",
            (
                if (apiLevel >= 23) {
                    "AndroidKeyStoreBCWorkaround"
                } else {
                    "AndroidOpenSSL"
                }
                )
        )

        // entry must be a PrivateKeyEntry holding an X509Certificate, or a cast throws
        // ClassCastException.
        val cert = (entry as KeyStore.PrivateKeyEntry).certificate as X509Certificate
        try {
            // An expired certificate is rethrown as InvalidKeyException, while a certificate not
            // yet valid propagates as CertificateNotYetValidException.
            cert.checkValidity()
        } catch (e: CertificateExpiredException) {
            throw InvalidKeyException(e)
        }
        val publicKey = cert.publicKey
        (cipher.b as Cipher).init(Cipher.ENCRYPT_MODE, publicKey)
        // For a 2048-bit key like the one generateKeyPair makes, PKCS1 padding limits inputKey to
        // 245 bytes (256 minus 11), and longer input fails in doFinal.
        return (cipher.b as Cipher).doFinal(inputKey)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun unwrapKey(
        wrapper: me.a_2,
        apiLevel: Int,
        entry: KeyStore.Entry,
        wrappedKey: ByteArray
    ): ByteArray {
        val cipher = me.a_2.p(
            "RSA/ECB/PKCS1Padding",
            (
                if (apiLevel >= 23) {
                    "AndroidKeyStoreBCWorkaround"
                } else {
                    "AndroidOpenSSL"
                }
                )
        )

        // Decrypts with the entry's private key, reversing wrapKey; a mismatched key or altered
        // input normally fails with BadPaddingException.
        val privateKey = (entry as KeyStore.PrivateKeyEntry).privateKey
        (cipher.b as Cipher).init(Cipher.DECRYPT_MODE, privateKey)
        return (cipher.b as Cipher).doFinal(wrappedKey)
    }

    override fun toString(): String {
        // Only type 15 has fixed text, and every other type uses the inherited toString.
        return when (type) {
            15 -> {
                "AccountMeta(appId='YOUR_APP_ID')"
            }
            else -> super.toString()
        }
    }

    override fun createValue(): Any? {
        // Types 19 to 27 each map to one factory call, and every other type, including 12 and 1,
        // falls through to zzpu.zzc().
        return when (type) {
            19 -> {
                zzpn.zzh()
            }
            20 -> {
                zzod.zza()
            }
            21 -> {
                zzpn.zzg()
            }
            22 -> {
                zzng.zzb()
            }
            23 -> {
                zzng.zzap()
            }
            24 -> {
                zzph.zzb()
            }
            25 -> {
                zzng.zzaa()
            }
            26 -> {
                zzng.zzaz()
            }
            27 -> {
                zzoe.zzb()
            }
            else -> {
                zzpu.zzc()
            }
        }
    }
}
