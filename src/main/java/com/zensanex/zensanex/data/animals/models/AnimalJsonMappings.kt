/*
 * Converts a decoded AnimalJson into the app's Animal model, filling in defaults for missing
 * values and turning string codes into enum values. asModel is the entry point: it builds an
 * AnimalSpecies through animalSpecies, which takes its text from defaultThingsToKnow, and it maps
 * the tracking, threat and conservation strings through small lookup getters. Each lookup matches
 * exact strings and falls back to a fixed value instead of throwing. The getters keep no state and
 * recompute on every access, so nothing is cached between calls. The JvmName annotation makes Java
 * callers see these top-level members on a class named AnimalJsonKt.
 */
@file:JvmName("AnimalJsonKt")

package com.zensanex.zensanex.data.animals.models

import android.graphics.Color
import animal.Animal
import animal.AnimalMessage
import animal.AnimalSpecies
import animal.AnimalStatus
import animal.CacheEntry
import animal.ConservationStatus

/**
 * Builds a new species object on every access. The raw species string fills both name and
 * assetName unchanged, and the same string selects the text in defaultThingsToKnow.
 */
private val AnimalJson.animalSpecies: AnimalSpecies
    get() {
        // The arguments after color are positional, so their order must match the AnimalSpecies
        // constructor exactly. The color string is parsed again by Color.parseColor on each call.
        return AnimalSpecies(
            name = species,
            assetName = species,
            thingsToKnow = defaultThingsToKnow,
            color = Color.parseColor("#FF4015"),
            false,
            null,
            null,
            null,
            null,
            null,
            ""
        )
    }

/**
 * Missing numbers become zero, except followers, which defaults to 1; missing redemption and
 * ambassador flags become false. For example, age = null and followers = null give age 0 and
 * followers 1. Nested objects (last_move, partner_obj) go through their own asModel and stay null
 * when absent. hasUpdate and hideDates are passed through without a default.
 */
val AnimalJson.asModel: Animal
    get() {
        // This local shadows the JSON species string, which is why the string is read as
        // this.species below. The getter is read only once here because it allocates a species
        // object and parses the color each time.
        val species = animalSpecies
        // iucnId comes from the srid of the last move's coordinates and is null if either link is
        // missing. updateMessage is built only when message is non-null. Its video comes from the
        // animal's own videoJson, not from the message, so a message without a videoJson keeps a
        // null video.
        return Animal(
            id = id,
            profileImage = this.icon?.image?.medium,
            oneLineIntro = name,
            speciesName = this.species,
            location = last_move?.asModel,
            species = species,
            trackingStatus = tracking_status.asTrackingStatus,
            ambassadorRedemptionStatus = has_redemption_pending ?: false,
            ambassadorStatus = is_current_ambassador ?: false,
            ambassadorCooldownDays = duration_left_as_ambassador ?: 0,
            iucnId = last_move?.coordinates?.srid,
            bio = bio,
            overallPartner = partner_obj?.asModel,
            age = age ?: 0,
            weight = weight ?: 0.0,
            litter = offspring ?: 0,
            threat = threatChoices,
            conservationStatus = conservationStatus,
            totalDistTraveled = total_distance ?: 0.0,
            averageTotalMovement = total_avg_speed ?: 0.0,
            distSinceLastViewed = distance ?: 0.0,
            averageSinceLastViewed = avg_speed ?: 0.0,
            followers = followers ?: 1,
            hasUpdate = has_update,
            unreadMessagesCount = feed_unread_cnt ?: 0,
            hideDates = hide_dates,
            updateMessage = this.message?.let { msg ->
                AnimalMessage(
                    title = msg.title,
                    previewBody = msg.previewMessage,
                    fullBody = msg.fullMessage,
                    video = this.videoJson?.asModel
                )
            },
        )
    }

/**
 * Matching is exact and case-sensitive. Null, an empty string or a different casing such as
 * "Paused" all fall to Active, the same value that "active" gives, so the result cannot tell an
 * unknown status from an active one.
 */
private val String?.asTrackingStatus: AnimalStatus
    get() {
        return when (this) {
            "paused" -> AnimalStatus.Paused
            "active" -> AnimalStatus.Active
            "stopped" -> AnimalStatus.Stopped
            else -> AnimalStatus.Active
        }
    }

/**
 * Delegates to parseConservationStatus, so this JSON type and callers that hold only the raw
 * string share one table.
 */
val AnimalJson.conservationStatus: ConservationStatus
    get() {
        return parseConservationStatus(conservation_status)
    }

/**
 * Returns the per-species note that animalSpecies stores as thingsToKnow. Each text goes through
 * trimIndent, which removes the common leading indentation and a blank first and last line, so the
 * source indentation never reaches the text while the blank lines between paragraphs stay. "polar
 * bear" matches only with exactly one space between the words.
 */
val AnimalJson.defaultThingsToKnow: String
    get() {
        // Matches on the lowercased species, so "Elephant" and "ELEPHANT" pick the same text,
        // but a species with extra words or spaces falls through to the empty string. This keys
        // on species, the same field the species object built from this text is keyed by.
        return when (species.lowercase()) {
            "elephant" -> {
                """
                Our partners at Save The Elephants provide us with tracking locations on a four-month delay to protect the elephants from poachers. While we still enjoy following them through Africa, researchers use the truly live data to ensure they remain protected every day.

                On average, transmitters will send signals for around two years. Sometimes signals will continue for up to three years, other times less than one (elephants can be pretty tough on their equipment). The elephant icon on your map represents the most recent pinged location on a four-month delay and with a radius skew for their safety.

                Occasionally, the transmitter will miss a day or two due to an elephant’s remote location or a particularly thorough mud bath.

                Please note: the presentation of this data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "lion" -> {
                """
                On average, transmitters will send signals for around two years. Sometimes signals will continue for up to three years, other times less than one (the lions can be pretty rough on their equipment). The lion icon on your map represents the most recent pinged location.

                Occasionally, the transmitter will miss a day or two due to a lion’s remote location. If the most recent point is more than three months old, their tracker is most likely no longer transmitting.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "turtle" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The turtle icon on your map represents the most recent pinged location.

                A new location pings when a turtle surfaces, so it is not uncommon for your map to skip a day or two due to a turtle’s behavior or a buildup of microorganisms, plants, algae, or small animals on their transmitter. If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: the presentation of this data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "polar bear" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The polar bear icon on your map represents the most recent pinged location.

                You can expect to see a new tracker update for your bear once weekly. If the most recent point is more than three months old, their tracker is most likely no longer transmitting.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "penguin" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The penguin icon on your map represents the most recent pinged location.

                It is not uncommon for your map to skip a day or two due to a penguin’s behavior or a buildup of microorganisms, plants, algae, or small animals on their transmitter. If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "seal" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The seal icon on your map represents the most recent pinged location.

                A new location pings when a seal surfaces, so it is not uncommon for your map to skip a day or two due to a seal’s behavior or a buildup of microorganisms, plants, algae, or small animals on their transmitter. If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: the presentation of this data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "shark" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The shark icon on your map represents the most recent pinged location.

                A new location pings when a shark surfaces, so it is not uncommon for your map to skip a day or two due to a shark’s behavior or a buildup of microorganisms, plants, algae, or small animals on their transmitter. Delays may even occur up to a week or so if a shark is on a long migration under water. If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: the presentation of this data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "giraffe" -> {
                """
                On average, transmitters will send signals for around two years. Sometimes signals will continue for up to three years, other times less than one (the giraffes can be pretty rough on their equipment). The giraffe icon on your map represents the most recent pinged location.

                Occasionally, the transmitter will miss a day or two due to a giraffe’s remote location. If the most recent point is more than three months old, their tracker is most likely no longer transmitting.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "sloth" -> {
                """
                On average, transmitters will send signals for around two years. Sometimes signals will continue for up to two years, other times less than one. The sloth icon on your map represents the most recent pinged location.

                Conservationists manually collect GPS data from the sloths every two or three days by physically tracking the sloths with a receiver within their radio range. This process can be challenging due to signal interference from dense foliage, often requiring triangulation to accurately determine the GPS locations!

                If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "gorilla" -> {
                """
                Our partners at the Dian Fossey Gorilla Fund track gorillas to ensure their ongoing protection and to better understand their behavior, ecology, genetic diversity, and habitat requirements—all of which are essential to developing effective conservation strategies.

                Researchers provide us with tracking locations with a time and date delay to protect the gorillas from poachers. While we still enjoy following them through the mountains, our partners use the truly live data to ensure the gorillas remain protected every day.

                Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            "dolphin" -> {
                """
                On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The dolphin icon on your map represents the most recent pinged location.

                A new location pings when a dolphin surfaces, so it is not uncommon for your map to skip a day or two due to a dolphin’s behavior or a buildup of microorganisms, plants, algae, or small animals on their transmitter. Delays may even occur up to a week or so if a dolphin is on a long migration under water. If the most recent point is more than two months old, their tracker is most likely no longer transmitting.

                Please note: the presentation of this data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.
                """.trimIndent()
            }

            else -> {
                ""
            }
        }
    }

/**
 * Exact, case-sensitive match on the threat code. Null or any unlisted value yields HabitatLoss,
 * the same result as "habitat_loss", so a missing threat cannot be told apart from habitat loss.
 */
val AnimalJson.threatChoices: CacheEntry
    get() {
        return when (threat) {
            "climate_change" -> CacheEntry.ClimateChange
            "overfishing" -> CacheEntry.Overfishing
            "habitat_loss" -> CacheEntry.HabitatLoss
            "poaching" -> CacheEntry.Poaching
            "bycatch" -> CacheEntry.Bycatch
            else -> CacheEntry.HabitatLoss
        }
    }

/**
 * Public, so it can convert a bare status string as well as the conservationStatus getter's field.
 * Matching is exact: "Endangered", "endangered " with a trailing space, or null all reach the else
 * branch and return Vulnerable.
 */
fun parseConservationStatus(status: String?): ConservationStatus {
    return when (status) {
        "near_threatened" -> ConservationStatus.NearThreatened
        "extinct_in_the_wild" -> ConservationStatus.ExtinctInTheWild
        "vulnerable" -> ConservationStatus.Vulnerable
        "extinct" -> ConservationStatus.Extinct
        "least_concern" -> ConservationStatus.LeastConcern
        "critically_endangered" -> ConservationStatus.CriticallyEndangered
        "endangered" -> ConservationStatus.Endangered
        else -> ConservationStatus.Vulnerable
    }
}
