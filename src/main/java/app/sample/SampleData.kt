/*
 * Builds fixed in-memory sample content: six sighting records, a set of Animal objects that point
 * into those sightings and share one species and one partner, a four-photo gallery, and a
 * twelve-entry update feed. Properties are set up in declaration order when the object is first
 * used, so sightings and the shared species and partner must come before the animals that refer to
 * them. The gallery is reused by several feed entries. sampleFeed1 builds new update objects on
 * every call and stamps each one with the current time.
 */
package app.sample

import app.image.AssetImage
import app.image.ImageItem
import animal.Animal
import animal.AnimalSpecies
import animal.AnimalType
import animal.AnimalUpdate
import animal.AnimalStatus
import animal.ConservationStatus
import animal.IconType
import animal.LocationRecord
import animal.GeoPoint
import animal.Partner
import animal.CacheEntry
import app.util.DateFormats
import app.video.Video
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import java.time.LocalDateTime

/**
 * Kotlin initialises this object once, on first access, running property initialisers and the init
 * block in textual order.
 */
object SampleData {
    /**
     * The six records fall on one day at rising times, and only the first three carry a non-null
     * third argument, so readers of this list must handle null there. The animals below take
     * entries by index 0 through 5, so reordering the list moves animals to other sightings. With
     * fewer than six entries, sightings[5] throws IndexOutOfBoundsException during object setup.
     */
    val sightings: List<LocationRecord> =
        listOf(
            LocationRecord(GeoPoint(1.0, 12.345, 67.890), LocalDateTime.parse("2023-09-12T14:30:00"), 1),
            LocationRecord(GeoPoint(2.0, 23.456, 78.901), LocalDateTime.parse("2023-09-12T15:45:00"), 2),
            LocationRecord(GeoPoint(3.0, 34.567, 89.012), LocalDateTime.parse("2023-09-12T16:20:00"), 3),
            LocationRecord(GeoPoint(4.0, 45.678, 90.123), LocalDateTime.parse("2023-09-12T17:10:00"), null),
            LocationRecord(GeoPoint(5.0, 56.789, 123.456), LocalDateTime.parse("2023-09-12T18:30:00"), null),
            LocationRecord(GeoPoint(6.0, 67.89, 234.567), LocalDateTime.parse("2023-09-12T19:45:00"), null)
        )

    /**
     * Every animal in this object shares this one species instance, whatever its common name, and
     * most of its fields are empty, zero or null.
     */
    private val speciesTurtle = AnimalSpecies("Turtle", null, "", 0, false, null, null, null, null, null, "")

    /**
     * Every animal shares this partner. Its two link arguments are the same string, and its long
     * text is three paragraphs joined by blank lines.
     */
    private val polar = Partner("Polar Bear International",
        "https://polarbearsinternational.org/?utm_source=sampleApp",
        "https://polarbearsinternational.org/?utm_source=sampleApp",
        "On average, transmitters will send signals for around one year. Sometimes signals will continue for up to two years, other times less than one. The polar bear icon on your map represents the most recent pinged location.\n\n" +
                "You can expect to see a new tracker update for your bear once weekly. If the most recent point is more than three months old, their tracker is most likely no longer transmitting.\n\n" +
                "Please note: This animal's location is presented with a delay for their protection in the wild. All data is for educational and entertainment purposes only and does not constitute publication. The researchers who contributed this data retain all intellectual property rights.")

    /**
     * Arguments are positional in Animal's constructor order. Many neighbouring slots share a type
     * (Boolean, Int, Double), so swapping two of them still compiles and only changes the data.
     * This public sample uses id "1" and sightings[0].
     */
    val lionAnimal =
        Animal(
            "1",
            "Johan",
            "Lion",
            speciesTurtle,
            "https://media.example/__sized__/animals/animalasset/-RTetiUrQvKVWN5EqxYiPA-thumbnail-600x600-100.jpeg",
            sightings[0],
            AnimalStatus.Active,
            false,
            true,
            30,
            null,
            "A majestic lion",
            polar,
            5,
            200.0,
            3,
            CacheEntry.Poaching,
            ConservationStatus.Vulnerable,
            1000.0,
            30.0,
            100.0,
            25.0,
            50000000,
            true,
            0,
            false,
            null
        )

    /**
     * This one is private and is referenced only from the init block's array. It uses id "2" and
     * sightings[1].
     */
    private val elephant = Animal(
        "2",
        "Bobbie",
        "Elephant",
        speciesTurtle,
        "https://media.example/__sized__/animals/animalasset/-RTetiUrQvKVWN5EqxYiPA-thumbnail-600x600-100.jpeg",
        sightings[1],
        AnimalStatus.Active,
        false,
        false,
        0,
        null,
        "A giant elephant",
        polar,
        10,
        5000.0,
        2,
        CacheEntry.HabitatLoss,
        ConservationStatus.Endangered,
        3945.229496981266,
        15.52,
        4.632001921415742,
        10.32,
        2489760,
        true,
        1,
        false,
        null
    )

    /**
     * Private, with id "3" and sightings[2]. The description string is passed through exactly as
     * written.
     */
    private val gorilla = Animal(
        "3",
        "Herbert",
        "Gorilla",
        speciesTurtle,
        "https://media.example/__sized__/animals/animalasset/-RTetiUrQvKVWN5EqxYiPA-thumbnail-600x600-100.jpeg",
        sightings[2],
        AnimalStatus.Active,
        false,
        false,
        0,
        null,
        "A cute penguin",
        polar,
        3,
        10.0,
        1,
        CacheEntry.ClimateChange,
        ConservationStatus.NearThreatened,
        50.0,
        5.0,
        10.0,
        3.0,
        1,
        true,
        10,
        false,
        null
    )

    /**
     * Public sample with Paused status, placed on sightings[3], whose third argument is null.
     */
    val dolphinAnimal = Animal(
        "4",
        "Cromwell",
        "Dolphin",
        speciesTurtle,
        "https://media.example/__sized__/animals/animalasset/-RTetiUrQvKVWN5EqxYiPA-thumbnail-600x600-100.jpeg",
        sightings[3],
        AnimalStatus.Paused,
        false,
        false,
        0,
        null,
        "A playful dolphin",
        polar,
        8,
        150.0,
        2,
        CacheEntry.Overfishing,
        ConservationStatus.CriticallyEndangered,
        800.0,
        25.0,
        60.0,
        20.0,
        1,
        true,
        200,
        false,
        null
    )

    /**
     * Stopped status. This is the only declared sample whose first Boolean argument is true.
     */
    private val  giraffe = Animal(
        "5",
        "JessieLpj",
        "Giraffe",
        speciesTurtle,
        "https://media.example/__sized__/animals/animalasset/-RTetiUrQvKVWN5EqxYiPA-thumbnail-600x600-100.jpeg",
        sightings[4],
        AnimalStatus.Stopped,
        true,
        true,
        75,
        null,
        "A tall giraffe",
        polar,
        7,
        21800.0,
        5,
        CacheEntry.HabitatLoss,
        ConservationStatus.Vulnerable,
        2000.0,
        10.0,
        150.0,
        7.0,
        1,
        true,
        50,
        false,
        null
    )

    /**
     * A null image string is passed here, unlike the other named samples. The animal uses
     * sightings[5].
     */
    val sharkAnimal = Animal(
        "6",
        "Zindabad",
        "Shark",
        speciesTurtle,
        null,
        sightings[5],
        AnimalStatus.Active,
        false,
        false,
        0,
        null,
        "A fierce shark",
        polar,
        0,
        500.709,
        0,
        CacheEntry.Bycatch,
        ConservationStatus.LeastConcern,
        3000.0,
        35.0,
        200.0,
        30.0,
        1,
        true,
        9,
        false,
        null
    )

    /**
     * The init block runs after sharkAnimal is set and before photoUrls and photoGallery exist. It
     * therefore may only refer to the properties declared above it.
     */
    init {
        // The array holds seven entries. The last is built inline and repeats sharkAnimal's id "6"
        // and name, but it has zeroed number slots where sharkAnimal has values, a null CacheEntry
        // and Extinct status.
        val animals = arrayOf(lionAnimal, elephant, gorilla, dolphinAnimal, giraffe, sharkAnimal,
        Animal(
            "6",
            "Zindabad",
            "Shark",
            speciesTurtle,
            null,
            sightings[5],
            AnimalStatus.Active,
            false,
            false,
            0,
            null,
            "A fierce shark",
            polar,
            0,
            0.0,
            0,
            null,
            ConservationStatus.Extinct,
            3000.0,
            35.0,
            200.0,
            30.0,
            1,
            true,
            25,
            false,
            null
        )
        )

        // The resulting list is built but not kept
        persistentListOf(*animals)
    }

    /**
     * photoGallery reads indices 0 through 3, so this list needs at least four entries, or object
     * setup fails.
     */
    val photoUrls = listOf(
        "https://i.natgeofe.com/n/548467d8-c5f1-4551-9f58-6817a8d2c45e/NationalGeographic_2572187_3x4.jpg",
        "https://static.vecteezy.com/system/resources/previews/002/098/203/non_2x/silver-tabby-cat-sitting-on-green-background-free-photo.jpg",
        "https://www.dailypaws.com/thmb/u1N0WaaUVnCWEKcyUO-1OrmcwHQ=/1500x0/filters:no_upscale():max_bytes(150000):strip_icc()/black-cat-peeking-over-table-908714708-2000-133980624c474a448167c228b4cecddc.jpg",
        "https://i.natgeofe.com/k/ad9b542e-c4a0-4d0b-9147-da17121b4c98/MOmeow1_square.png"
    )

    /**
     * Each ImageItem wraps an AssetImage built from the URL at the same index, null and 10, with
     * ids image1 to image4. Feed entries 2, 8 and 11 use the whole gallery, and entry 5 uses only
     * its first photo.
     */
    val photoGallery =
        persistentListOf(
            ImageItem("image1", AssetImage(photoUrls[0], null, 10), "Photo 1" ),
            ImageItem("image2", AssetImage(photoUrls[1], null, 10), "Photo 2" ),
            ImageItem("image3", AssetImage(photoUrls[2], null, 10), "Photo 3" ),
            ImageItem("image4", AssetImage(photoUrls[3], null, 10), "Photo 4" )
        )

    /**
     * Every call creates twelve new updates with string ids "1" to "12".
     * DateFormats.format(LocalDateTime.now()) is called once per entry, so the timestamps can
     * differ slightly in creation order.
     */
    fun sampleFeed1(): PersistentList<AnimalUpdate> {
        // A text entry with no video, an empty photo list and a null custom icon. The later text
        // entries follow the same shape.
        val dailyFeed = AnimalUpdate("1", AnimalType.Text, "Text Update", "This is a text update.",
            DateFormats.format(LocalDateTime.now()), null, persistentListOf(), IconType.FLAG, null)

        val dailyPhotoFeed = AnimalUpdate("2", AnimalType.Photo, "Photo Update", "This is a photo update.",
            DateFormats.format(LocalDateTime.now()), null, photoGallery, IconType.PHOTO, null)

        // All four video entries build identical Video values from the same local address, with an
        // empty first argument and "ready" as the second.
        val dailyVideoFeed = AnimalUpdate("3", AnimalType.Video, "Video Update", "This is a video update.",
            DateFormats.format(LocalDateTime.now()),
            Video("", "ready", null, "http://localhost:8000/media/animals/animalcontent/video2.mp4"),
            persistentListOf(), IconType.VIDEO, null)


        val dailyTextFeed2 = AnimalUpdate("4", AnimalType.Text, "Another Text Update", "This is another text update.",
            DateFormats.format(LocalDateTime.now()), null, persistentListOf(), IconType.QUESTION, null)

        // subList(0, 1) gives a list holding only the first gallery photo.
        val dailyPhotoFeed2 = AnimalUpdate("5", AnimalType.Photo, "Another Photo Update", "This is another photo update.",
            DateFormats.format(LocalDateTime.now()), null, photoGallery.subList(0, 1), IconType.ANIMAL, null)

        // From this entry through entry 12, each update gets an ImageItem with a null AssetImage,
        // so only an id and a label are set. Entries 1 to 5 pass null in that slot.
        val dailyVideoFeed2 = AnimalUpdate("6", AnimalType.Video, "Another Video Update", "This is another video update.",
            DateFormats.format(LocalDateTime.now()),
            Video("", "ready", null, "http://localhost:8000/media/animals/animalcontent/video2.mp4"),
            persistentListOf(), IconType.CUSTOM, ImageItem("icon1", null, "Custom Icon 1"))


        // Using ImageItem for custom icons
        val dailyFlagFeed = AnimalUpdate("7", AnimalType.Text, "Text Update with Flag Icon", "This is a text update with a flag icon.",
            DateFormats.format(LocalDateTime.now()), null, persistentListOf(), IconType.FLAG, ImageItem("icon2", null, "Flag Icon"))

        // Although entry 8 is labelled for a question icon, it is a Photo-type entry that carries
        // the full gallery.
        val dailyQuestionFeed = AnimalUpdate("8", AnimalType.Photo, "Photo Update with Question Icon", "This is a photo update with a question icon.",
            DateFormats.format(LocalDateTime.now()), null, photoGallery, IconType.QUESTION, ImageItem("icon3", null, "Question Icon"))

        val dailyVideoWithBinoculars = AnimalUpdate("9", AnimalType.Video, "Video Update with Binoculars Icon", "This is a video update with binoculars icon.",
            DateFormats.format(LocalDateTime.now()),
            Video("", "ready", null, "http://localhost:8000/media/animals/animalcontent/video2.mp4"),
            persistentListOf(), IconType.BINOCULARS, ImageItem("icon4", null, "Binoculars Icon"))

        val dailyTextWithPhotoIcon = AnimalUpdate("10", AnimalType.Text, "Text Update with Photo Icon", "This is a text update with a photo icon.",
            DateFormats.format(LocalDateTime.now()), null, persistentListOf(), IconType.PHOTO, ImageItem("icon5", null, "Photo Icon"))


        // The IconType passed here is BINOCULARS. The ImageItem's label is a separate value and is
        // not checked against it.
        val dailyPhotoWithTextIcon = AnimalUpdate("11", AnimalType.Photo, "Photo Update with Text Icon", "This is a photo update with a text icon.",
            DateFormats.format(LocalDateTime.now()), null, photoGallery, IconType.BINOCULARS, ImageItem("icon6", null, "Text Icon"))

        val dailyVideoWithAnimalIcon = AnimalUpdate("12", AnimalType.Video, "Video Update with Animal Icon", "This is a video update with an animal icon.",
            DateFormats.format(LocalDateTime.now()),
            Video("", "ready", null, "http://localhost:8000/media/animals/animalcontent/video2.mp4"),
            persistentListOf(), IconType.ANIMAL, ImageItem("icon7", null, "Animal Icon"))

        // The list order matches the id order, so consumers receive entries 1 to 12 in sequence.
        return persistentListOf(
            dailyFeed, dailyPhotoFeed, dailyVideoFeed, dailyTextFeed2, dailyPhotoFeed2, dailyVideoFeed2, dailyFlagFeed, dailyQuestionFeed,
            dailyVideoWithBinoculars, dailyTextWithPhotoIcon, dailyPhotoWithTextIcon, dailyVideoWithAnimalIcon
        )
    }
}
