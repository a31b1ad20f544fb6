/*
 * Holds constants for work database paths: a log tag and SQLite file suffixes.
 */
package work

import workapi.Logger2

abstract class WorkDbPaths {

    companion object {
        @JvmField
        val tag = Logger2.tagWithPrefix("WrkDbPathHelper")

        /**
         * Suffixes of the journal, shared-memory and write-ahead-log files that sit beside an
         * SQLite database file.
         */
        @JvmField
        val sqliteSuffixes = arrayOf("-journal", "-shm", "-wal")
    }
}
