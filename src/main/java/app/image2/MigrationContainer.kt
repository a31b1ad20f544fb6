/*
 * Indexes migrations by start version, then by end version in a TreeMap kept sorted by end
 * version. One constructor converts a Parameters' entries through MapUtils.toLinkedMap, and the
 * other starts empty. For a given start and end pair, the migration added last wins.
 */
package app.image2

import app.database.Migration
import app.ui5.MapUtils
import io.sentry.android.core.q_2
import java.util.LinkedHashMap
import java.util.TreeMap

class MigrationContainer {
    val migrations: LinkedHashMap<Int, TreeMap<Int,Migration>>
    constructor(p: Parameters) {
        migrations = MapUtils.toLinkedMap(p.entries) as LinkedHashMap<Int, TreeMap<Int, Migration>>
    }
    constructor(){
        migrations = LinkedHashMap()
    }

    fun addMigrations(vararg migrations: Migration) {
        for (migration in  migrations) {
            val migrations_ = this.migrations
            var map = migrations_.get(migration.startVersion)
            if (map == null) {
                map = TreeMap()
                migrations_.put(migration.startVersion,map);
            }
            // Example: adding 1→2 and then another 1→2 calls q_2.t with both, and the second
            // replaces the first. A 1→3 migration would instead sit beside 1→2 under key 1.
            if (map.containsKey(migration.endVersion)) {
                q_2.t(
                    "ROOM",
                    "Overriding migration " + map.get(migration.endVersion) + " with " + migration)
            }
            map.put(migration.endVersion, migration)
        }
    }
}
