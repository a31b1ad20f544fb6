/*
 * Holds one animal's profile data: its species, last known location, tracking status, VIP state,
 * partner, distance and speed figures, and follower and feed counts.
 */
package animal

/**
 * Nullable fields may be absent; the data class gives equality and copy over every field.
 */
data class Animal(
    val id: String,
    val name: String,
    val speciesName: String,
    val animalSpecies: AnimalSpecies,
    val profileImage: String?,
    val lastLocation: LocationRecord?,
    val trackingStatus: AnimalStatus,
    val hasRedemptionPending: Boolean,
    val isVip: Boolean,
    val vipDurationLeft: Int,
    val srid: Double?,
    val bio: String?,
    val partner: Partner?,
    val age: Int,
    val weight: Double,
    val offspring: Int,
    val threat: CacheEntry?,
    val conservationStatus: ConservationStatus,
    val totalDistance: Double,
    val totalAvgSpeed: Double,
    val distance: Double,
    val avgSpeed: Double,
    val followers: Int,
    val hasPathUpdates: Boolean,
    val feedUnreadCount: Int,
    val hideDates: Boolean,
    val message: AnimalMessage?,
)
