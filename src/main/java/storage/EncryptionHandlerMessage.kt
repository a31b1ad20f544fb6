/*
 * Supplies one of two fixed log messages: kind 0 gives the encryption-enabled notice, and any
 * other kind gives the storeCurrentState() prefix.
 */
package storage

import io.sentry.I0_2

class EncryptionHandlerMessage(
    private val owner: I0_2,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_EncryptionHandler onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data"

        else -> "Core_EncryptionHandler storeCurrentState(): "

    }
}
