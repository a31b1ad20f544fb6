/*
 * Supplies fixed log texts as zero-argument functions chosen by an integer index, so a logger that
 * takes a message supplier builds the text only when it invokes one. invoke maps the index held by
 * each object to its string, and the companion holds ready-made objects for the clearing and
 * deletion steps.
 */
package storage

import kotlin.jvm.internal.Lambda

/**
 * @suppress
 */
class StorageLogMessage(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * The owner argument is not stored and arity is fixed at 0, so this form builds the same
     * object as the primary constructor called with arity 0.
     */
    constructor(owner: Any?, index: Int) : this(0, index)

    /**
     * Indices 0 to 17 each have their own text; any other value, such as 18 or -1, falls to the
     * else branch and gets the last migrateDatabase text.
     */
    override fun invoke(): Any = when (index) {
        0 -> "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences"
        1 -> "Core_StorageUtils clearEncryptedSharedPreferences(): "
        2 -> "Core_StorageUtils clearEncryptedStorage(): will clear storage"
        3 -> "Core_StorageUtils clearEncryptedStorage(): completed"
        4 -> "Core_StorageUtils clearEncryptedStorage(): "
        5 -> "Core_StorageUtils deleteEncryptedDatabase(): deleting encrypted storage"
        6 -> "Core_StorageUtils deleteEncryptedDatabase(): completed"
        7 -> "Core_StorageUtils deleteEncryptedDatabase(): "
        8 -> "Core_EncryptionHandler setUpStorage(): "
        9 -> "Core_EncryptionHandler setUpStorage(): disabling storage encryption "
        10 -> "Core_EncryptionHandler setUpStorage(): enabling storage encryption "
        11 -> "Core_EncryptionHandler setUpStorage(): migrating shared pref "
        12 -> "Core_EncryptionHandler setUpStorage(): storage setup completed "
        13 -> "Core_EncryptionHandler setUpStorage() "
        14 -> "Core_MigrationHandler migrate() : migration started"
        15 -> "Core_MigrationHandler migrate() : migration completed"
        16 -> "Core_MigrationHandler migrateDatabase() : will migrate Database"
        17 -> "Core_MigrationHandler migrateDatabase() : Database migration completed"
        else -> "Core_MigrationHandler migrateDatabase():"
    }

    /**
     * The constants cover indices 0 to 7 only; the other texts are reached by constructing an
     * object with their index.
     */
    companion object {
        @JvmField
        val CLEAR_PREFERENCES_STARTED = StorageLogMessage(0, 0)

        @JvmField
        val CLEAR_PREFERENCES_FAILED = StorageLogMessage(0, 1)

        @JvmField
        val CLEAR_STORAGE_STARTED = StorageLogMessage(0, 2)

        @JvmField
        val CLEAR_STORAGE_COMPLETED = StorageLogMessage(0, 3)

        @JvmField
        val CLEAR_STORAGE_FAILED = StorageLogMessage(0, 4)

        @JvmField
        val DELETE_DATABASE_STARTED = StorageLogMessage(0, 5)

        @JvmField
        val DELETE_DATABASE_COMPLETED = StorageLogMessage(0, 6)

        @JvmField
        val DELETE_DATABASE_FAILED = StorageLogMessage(0, 7)
    }
}
