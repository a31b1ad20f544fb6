package encryption

import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler

internal object EncryptedStorageProvider {
    // Loaded reflectively; stays null when the encrypted storage module is absent.
    val storageHandler: EncryptedStorageHandler? = try {
        Class.forName(FQN)
            .newInstance() as EncryptedStorageHandler
    } catch (th: Throwable) {
        Ad.g_2.b
        // Logs at level 3 through the supplied lambda and does not rethrow.
        Ve.s_2.z(3, null, null, StorageModuleMissingMessage, 6)
        null
    }

    private const val FQN =
        "com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl"
}
