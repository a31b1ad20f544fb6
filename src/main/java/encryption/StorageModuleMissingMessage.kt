/*
 * Supplies the fixed log text for a failed load of the encrypted storage handler.
 */
package encryption

internal object StorageModuleMissingMessage : () -> String {
    override fun invoke(): String = "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found."
}
