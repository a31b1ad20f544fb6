/*
 * Lazily builds the log text for shared-preference migration, chosen by kind 0 to 4, and any other
 * kind yields the failed-to-fetch message.
 */
package storage

class MigrationHandlerMessage(
    private val owner: StorageMigrator,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Core_MigrationHandler getCurrentSharedPreference(): already on latest version"

        // Kinds 1 and 4 end at the colon and carry no detail of their own.
        1 -> "Core_MigrationHandler migrateSharedPreference() : "

        2 -> "Core_MigrationHandler migrateSharedPreference(): non-encrypted to non-encrypted migration not required"

        3 -> "Core_MigrationHandler migrateSharedPreference() : Shared preference migration completed"

        4 -> "Core_MigrationHandler migrateSharedPreference():"

        else -> "Core_MigrationHandler migrateSharedPreference(): failed to fetch current shared pref"

    }
}
