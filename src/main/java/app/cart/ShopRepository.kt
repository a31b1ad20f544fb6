/*
 * Reads and changes storefront data through a GraphQL client, turning the responses into app
 * models for carts, collections, the market and product details. buildQuery and buildMutation in
 * the companion build the request text, each headed by a locale directive taken from the device's
 * default locale. The response root is then walked one field at a time with arg lookups. Carts
 * share one piece of state: the cart id kept in preferenceStore's SharedPreferences under
 * "CART_ID". createCart writes it, and getCart, removeCartLines and updateCartLine read it back,
 * returning null when no cart has been created yet. Product metafields are turned into a key map
 * by MetafieldMapper.toMap, and that map fills most of the optional product sections.
 */
package app.cart

import android.content.SharedPreferences
import app.animal9.AnimalDetailsAnimalJourney
import app.animal9.AnimalDetailsAnimalSet
import app.animal9.AnimalDetailsConservationInfo
import app.animal9.AnimalSetItem
import app.animal9.ProductInformation
import app.catalog.CatalogQueries
import app.checkout2.CartCreatePayload
import app.checkout2.CartLinesAddPayload
import app.checkout2.CartLinesRemovePayload
import app.checkout2.CartLinesUpdatePayload
import app.checkout2.CartRecord
import app.checkout2.CartResponse
import app.checkout2.CollectionConnection
import app.checkout2.CollectionNode
import app.checkout2.CountryCode
import app.checkout2.GraphClient
import app.checkout2.ImageConnection
import app.checkout2.ImageNode
import app.checkout2.LanguageCode
import app.checkout2.Localization
import app.checkout2.Market
import app.checkout2.MediaImage
import app.checkout2.Metafield
import app.checkout2.MetafieldReference
import app.checkout2.MetafieldReferenceConnection
import app.checkout2.MoneyAmount
import app.checkout2.MutationRoot
import app.checkout2.ParsedAction
import app.checkout2.ProductConnection
import app.checkout2.ProductNode
import app.checkout2.ProductPriceRange
import app.checkout2.ProductVariantConnection
import app.checkout2.ProductVariantNode
import app.checkout2.QueryDefinition
import app.checkout2.QueryRoot
import app.checkout2.SelectionWriter
import app.checkout2.TextAppendable
import app.checkout2.TextBuffer
import app.collections.EmptyPersistentList
import app.config.RepositoryConfig
import app.graph.NodeId
import app.image.AssetImage
import app.log.AppLog
import app.mapping.ModelMappers
import app.mutation.CartLinesUpdateMutation
import app.query.ShopQuery
import app.shop.CollectionItem
import app.shop.Cost
import app.shop.ProductDetails
import app.shop.ProductVariant
import app.shop.ShopCart
import app.shop.ShopCollection
import app.shop.ShopItemPrice
import app.shop.ShopItemPriceDetails
import app.shop.ShopMarket
import com.zensanex.zensanex.data.generic.BaseRepository
import com.zensanex.zensanex.data.shop.models.RemoteProductInformation
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Holds the graph client and two stores; preferenceStore supplies the SharedPreferences that hold
 * the cart id, while moshi and config go to BaseRepository.
 */
class ShopRepository(
    val client: GraphClient,
    val localStore: ImageLogMessages,
    val preferenceStore: PushModule,
    moshi: Moshi,
    config: RepositoryConfig,
) : BaseRepository(moshi, config) {

    /**
     * Unlike the other cart methods, addCartLine takes the cart id as an argument instead of
     * reading the stored one. It returns null when the mutation data, the cartLinesAdd payload or
     * its cart is missing.
     */
    suspend fun addCartLine(cartId: String, variantId: String, qty: Int): ShopCart? {
        val mutation = buildMutation(this, CartLinesAddMutation(qty, variantId, cartId, this))
        val response = io.sentry.config.a_2.j(client.mutateGraph(mutation))
        // The cart is mapped by a_2.i with null as its second argument; only getCart passes a
        // free-shipping value there.
        return (response.data as MutationRoot?)
            ?.arg<CartLinesAddPayload?>("cartLinesAdd")
            ?.arg<CartResponse?>("cart")
            ?.let { cart -> io.sentry.config.a_2.i(cart, null) }
    }

    suspend fun createCart(isPreview: Boolean): ShopCart? {
        val mutation = buildMutation(this, ShopSelections(2))
        val response = io.sentry.config.a_2.j(client.mutateGraph(mutation))
        val cart = (response.data as MutationRoot?)
            ?.arg<CartCreatePayload?>("cartCreate")
            ?.arg<CartResponse?>("cart") ?: return null
        // A cart with no id returns null, and nothing is stored.
        val cartId = cart.arg<NodeId?>("id")?.value ?: return null

        // Preview carts are not saved, so the stored CART_ID still points to the earlier cart and
        // later line operations act on that one.
        if (!isPreview) {
            val editor = (preferenceStore.storage.preferences as SharedPreferences).edit()
            editor.putString("CART_ID", cartId)
            // apply() updates the in-memory preferences right away and writes to disk in the
            // background, so getStoredCartId sees the new id at once.
            editor.apply()
        }

        val checkoutUrl = cart.arg<String?>("checkoutUrl")
        val zero = BigDecimal.ZERO

        // The new cart is built locally rather than read back from the server: it has no lines,
        // zero totals priced in "USD" whatever the market, and null as its last argument.
        return ShopCart(
            cartId,
            checkoutUrl,
            EmptyPersistentList.EMPTY,
            Cost(
                ShopItemPrice(amount = zero, currencyCode = "USD"),
                ShopItemPrice(amount = zero, currencyCode = "USD"),
            ),
            null,
        )
    }

    suspend fun getCart(): ShopCart? {
        // When no cart id is stored, null is returned before any request is sent.
        val cartId = getStoredCartId() ?: return null

        val query = buildQuery(this, ShopQuery(cartId, this))
        val response = io.sentry.config.a_2.k(client.queryGraph(query))

        return (response.data as QueryRoot?)
            ?.let { data ->
                val cart = data.arg<CartResponse?>("cart") ?: return null

                // The free-shipping value comes from the market's metafields under localization; a
                // null at any step leaves the map null, and the cart is mapped with no
                // free-shipping value.
                val metafieldsMap = data.arg<Localization?>("localization")
                    ?.arg<Market?>("market")
                    ?.arg<List<Metafield>?>("metafields")
                    ?.let { fields -> MetafieldMapper.toMap(fields) }

                val freeShipping = metafieldsMap?.get("free_shipping")?.value()

                // The free_shipping metafield value is passed as the second argument, and it is
                // null when the key is absent.
                io.sentry.config.a_2.i(cart, freeShipping)
            }
    }

    /**
     * Returns null when nothing is stored and also when the lookup throws; the exception is
     * logged, not rethrown.
     */
    fun getStoredCartId(): String? {
        val storage = preferenceStore.storage
        var cartId: String? = null
        try {
            val preferences = storage.preferences as SharedPreferences
            // type is always String::class, so the when expression picks the getString branch.
            val type: KClass<*> = String::class
            // Generic preference lookup; only the String branch applies to the cart id.
            val storedId: String? = when (type) {
                String::class -> preferences.getString("CART_ID", null)
                Int::class -> preferences.getInt("CART_ID", null as Int) as String?
                Long::class -> preferences.getLong("CART_ID", null as Long) as String?
                Float::class -> preferences.getFloat("CART_ID", null as Float) as String?
                else -> throw IllegalArgumentException(
                    "Can't get item for key CART_ID. Generic type not handle ${String::class.java.name}"
                )
            }
            // The stored id is logged even when it is null.
            AppLog.debug("CART_ID: $storedId")
            cartId = storedId
        } catch (e: Exception) {
            AppLog.error(e)
        }
        return cartId
    }

    suspend fun getCollections(): List<ShopCollection> {
        val query = buildQuery(this, CatalogQueries(27))
        val response = io.sentry.config.a_2.k(client.queryGraph(query))

        // A missing collections connection or nodes list gives an empty list; each collection's id
        // is read as non-null.
        return (response.data as QueryRoot?)
            ?.arg<CollectionConnection?>("collections")
            ?.arg<List<CollectionNode>?>("nodes")
            ?.map { collectionResponse ->
                val collectionId = collectionResponse.arg<NodeId>("id").value
                // A collection with no handle gets the empty string.
                val handle = collectionResponse.arg<String?>("handle") ?: ""
                // A products connection with no nodes gives the collection an empty product list.
                val products = collectionResponse.arg<ProductConnection>("products")
                    .arg<List<ProductNode>?>("nodes")
                    ?.map { productResponse ->
                        val productId = productResponse.arg<NodeId>("id").value
                        val title = productResponse.arg<String?>("title")
                        val productHandle = productResponse.arg<String?>("handle")
                        val productImageUrl = productResponse.arg<ImageNode?>("featuredImage")?.url()
                        val productAvailable = productResponse.arg<Boolean?>("availableForSale")
                        val metafields = productResponse.arg<List<Metafield>>("metafields")
                        val metafieldsMap = MetafieldMapper.toMap(metafields)
                        // The product's collection_icon image becomes the item's primary imageUrl;
                        // the variant or featured image becomes the secondary one.
                        val collectionIcon = metafieldsMap["collection_icon"]?.let { MetafieldMapper.imageUrl(it) }
                        val animalType = metafieldsMap["animal_type"]?.value()
                        // isRestricted can return null, which is turned into false when the item
                        // is built.
                        val restrictedVariants = MetafieldMapper.isRestricted(metafieldsMap)
                        // True when at least one variant is not flagged currentlyNotInStock; an
                        // empty variant list gives false.
                        val inStockVariants = productResponse.arg<ProductVariantConnection>("variants")
                            .arg<List<ProductVariantNode>>("nodes")
                            .any { !it.arg<Boolean>("currentlyNotInStock") }
                        // The minimum variant price and its currency are the fallback whenever the
                        // first variant has no price or compare-at price.
                        val minPrice = productResponse
                            .arg<ProductPriceRange>("priceRange")
                            .arg<MoneyAmount>("minVariantPrice")
                            .amount()
                        val minCurrencyCode = productResponse
                            .arg<ProductPriceRange>("priceRange")
                            .arg<MoneyAmount>("minVariantPrice")
                            .currencyCode().name
                        val variants = productResponse
                            .arg<ProductVariantConnection>("variants")
                            .arg<List<ProductVariantNode?>>("nodes")
                        val firstVariant = variants.firstOrNull()
                        // Only the first variant's prices are used; if there are no variants, both
                        // the price and the compare-at price fall back to the minimum price.
                        val usedCompareAtPrice =
                            firstVariant?.arg<MoneyAmount?>("compareAtPrice")?.amount() ?: minPrice
                        val compareAtCurrencyCode =
                            firstVariant?.arg<MoneyAmount?>("compareAtPrice")?.currencyCode()?.name
                                ?: minCurrencyCode
                        val usedPrice =
                            firstVariant?.arg<MoneyAmount?>("price")?.amount()
                                ?: minPrice
                        val currencyCode =
                            firstVariant?.arg<MoneyAmount?>("price")?.currencyCode()?.name
                                ?: minCurrencyCode
                        val priceAmount = usedPrice.toBigDecimal()
                        val maxPriceItem = ShopItemPrice(priceAmount, currencyCode)
                        val compareAtAmount = usedCompareAtPrice.toBigDecimal()
                        // If the compare-at price is higher, it goes into currentPrice and the
                        // selling price into maxPrice. For example, price 20 with compare-at 25
                        // gives currentPrice 25 and maxPrice 20. Otherwise both fields share the
                        // same selling-price object.
                        val comparePrice =
                            if (priceAmount < compareAtAmount)
                                ShopItemPrice(compareAtAmount, compareAtCurrencyCode)
                            else
                                maxPriceItem
                        // The image is chosen in this order: the first variant available for sale,
                        // then the first variant, then the product's featured image.
                        val firstVariantInStock = variants
                            .firstOrNull { it?.arg<Boolean?>("availableForSale") == true }
                        val newImageUrl = (firstVariantInStock ?: firstVariant)
                            ?.arg<ImageNode?>("image")
                            ?.url()
                            ?: productImageUrl
                        // A null title, handle or availableForSale throws a NullPointerException,
                        // and getCollections fails as a whole instead of skipping the product.
                        CollectionItem(
                            id = productId,
                            title = title!!,
                            handle = productHandle!!,
                            price = ShopItemPriceDetails(currentPrice = comparePrice, maxPrice = maxPriceItem),
                            availableForSale = productAvailable!!,
                            inStockVariants = inStockVariants,
                            restrictedVariants = restrictedVariants ?: false,
                            imageUrl = collectionIcon,
                            imageUrlSecondary = newImageUrl,
                            animalType = animalType
                        )
                    } ?: emptyList()

                ShopCollection(
                    id = collectionId,
                    handle = handle,
                    products = products
                )
            } ?: emptyList()
    }

    suspend fun getMarketHandle(): ShopMarket? {
        // Same flow as getCollections but with the CatalogQueries(28) selection, which reads only
        // the localization market.
        val query = buildQuery(this, CatalogQueries(28))
        val response = io.sentry.config.a_2.k(client.queryGraph(query))

        // Null when the data, localization or market is missing.
        return (response.data as QueryRoot?)
            ?.arg<Localization?>("localization")
            ?.let { localization ->
                localization.arg<Market?>("market")
                    ?.let { market ->
                        val handle = market.arg<String?>("handle")

                        // A market without a handle throws a NullPointerException instead of
                        // returning null.
                        ShopMarket(
                            handle = handle!!
                        )
                    }
            }
    }

    suspend fun getProduct(query: ShopQuery): ProductDetails? {
        // The product query is built from the given ShopQuery through a_2 with 7.
        val productQuery = buildQuery(this, io.sentry.android.navigation.a_2(query, 7))
        val response = io.sentry.config.a_2.k(client.queryGraph(productQuery))

        return (response.data as QueryRoot?)
            ?.let { data ->
                val product = data.arg<ProductNode?>("product") ?: return null
                val metafields = product.arg<List<Metafield>>("metafields")
                val metafieldsMap = MetafieldMapper.toMap(metafields)

                // Each variants_icon reference becomes an image url by position. References that
                // are not MediaImage become null, so the indexes still line up with the variants.
                val originalImages = metafieldsMap["variants_icon"]
                    ?.arg<MetafieldReferenceConnection?>("references")
                    ?.arg<List<MetafieldReference>?>("nodes")
                    ?.map { node ->
                        (node as? MediaImage)?.arg<ImageNode?>("image")?.url()
                    } ?: emptyList()

                val productId = product.arg<NodeId>("id").value
                val title = product.arg<String?>("title")!!
                val handle = product.arg<String?>("handle")!!
                val animalSpecies = metafieldsMap["animal_species"]?.value()
                // The same isRestricted check that marks restrictedVariants in collections gives
                // the conservation-donation flag, with null taken as false.
                val conservationDonation = MetafieldMapper.isRestricted(metafieldsMap) ?: false
                val animalParagraph = product.arg<String?>("description")
                val variants = product.arg<ProductVariantConnection?>("variants")
                    ?.arg<List<ProductVariantNode>?>("nodes")

                // The variant index pairs each variant with the variants_icon image at the same
                // position; getOrNull gives null when there are fewer icons than variants.
                val productVariants = ModelMappers.toImmutableList(
                    variants?.mapIndexed { index, variantResponse ->
                        val id = variantResponse.arg<NodeId>("id").value
                        val name = variantResponse.arg<String?>("title")
                        val imageUrl = variantResponse.arg<ImageNode?>("image")?.url()
                        val availableForSale = variantResponse.arg<Boolean?>("availableForSale")
                        val maxInventoryLevel = variantResponse.arg<Int?>("quantityAvailable")
                        val originalImageUrl = originalImages.getOrNull(index)
                        val inStock = !variantResponse.arg<Boolean>("currentlyNotInStock")
                        val maxPrice = variantResponse.arg<MoneyAmount>("price").amount()
                        val maxPriceCurrencyCode = variantResponse.arg<MoneyAmount>("price").currencyCode().name
                        // The price pairing matches getCollections but is done per variant. For
                        // example, price 10.00 with compare-at 12.50 gives currentPrice 12.50 and
                        // maxPrice 10.00. Without a compare-at price, both are 10.00.
                        val maxComparePrice =
                            variantResponse.arg<MoneyAmount?>("compareAtPrice")?.amount() ?: maxPrice
                        val maxComparePriceCurrencyCode =
                            variantResponse.arg<MoneyAmount?>("compareAtPrice")?.currencyCode()?.name
                                ?: maxPriceCurrencyCode
                        val priceAmount = maxPrice.toBigDecimal()
                        val primaryPrice = ShopItemPrice(priceAmount, maxPriceCurrencyCode)
                        val compareAmount = maxComparePrice.toBigDecimal()
                        val primaryPriceA =
                            if (priceAmount < compareAmount)
                                ShopItemPrice(compareAmount, maxComparePriceCurrencyCode)
                            else
                                primaryPrice

                        // A null availableForSale or quantityAvailable on any variant throws a
                        // NullPointerException, and the whole product load fails.
                        ProductVariant(
                            id = id,
                            price = ShopItemPriceDetails(
                                currentPrice = primaryPriceA,
                                maxPrice = primaryPrice
                            ),
                            title = name,
                            imageUrl = imageUrl,
                            originalImageUrl = originalImageUrl,
                            availableForSale = availableForSale!!,
                            quantity = maxInventoryLevel!!,
                            inStock = inStock
                        )
                    } ?: emptyList()
                )

                // Every product image url is wrapped in an AssetImage; the images connection and
                // its nodes are read as non-null.
                val images = ModelMappers.toImmutableList(
                    product.arg<ImageConnection>("images")
                        .arg<List<ImageNode>>("nodes")
                        .map { image ->
                            AssetImage(null, image.url(), 11)
                        }
                )

                // productType must be present, and it is converted by a_2.B.
                val productType = io.sentry.config.a_2.B(product.arg<String?>("productType")!!)

                val detailsHeading = metafieldsMap["details_heading"]?.value()

                // Each set slot takes its id from the name metafield; without one, a random UUID
                // is used, so that slot's id changes on every call.
                val setId = metafieldsMap["animal_set_name_1"]?.arg<NodeId?>("id")?.value
                    ?: UUID.randomUUID().toString()
                val setItemTitle = metafieldsMap["animal_set_name_1"]?.value()
                val setItemDescription = metafieldsMap["animal_set_description_1"]?.value()
                val setItemImage = metafieldsMap["animal_set_image_1"]?.let { MetafieldMapper.imageUrl(it) }

                val setId2 = metafieldsMap["animal_set_name_2"]?.arg<NodeId?>("id")?.value
                    ?: UUID.randomUUID().toString()
                val setItemTitle2 = metafieldsMap["animal_set_name_2"]?.value()
                val setItemDescription2 = metafieldsMap["animal_set_description_2"]?.value()
                val setItemImage2 = metafieldsMap["animal_set_image_2"]?.let { MetafieldMapper.imageUrl(it) }

                val setId3 = metafieldsMap["animal_set_name_3"]?.arg<NodeId?>("id")?.value
                    ?: UUID.randomUUID().toString()
                val setItemTitle3 = metafieldsMap["animal_set_name_3"]?.value()
                val setItemDescription3 = metafieldsMap["animal_set_description_3"]?.value()
                val setItemImage3 = metafieldsMap["animal_set_image_3"]?.let { MetafieldMapper.imageUrl(it) }

                // A slot is included only when its image url resolved, while its title and
                // description may be null. For example, if only images 1 and 3 exist, the list
                // holds two items with ids setId and setId3.
                val items = ModelMappers.toImmutableList(buildList<AnimalSetItem> {
                    if (setItemImage != null)
                        add(AnimalSetItem(
                            id = setId,
                            title = setItemTitle,
                            description = setItemDescription,
                            image = setItemImage
                        ))
                    if (setItemImage2 != null)
                        add(AnimalSetItem(
                            id = setId2,
                            title = setItemTitle2,
                            description = setItemDescription2,
                            image = setItemImage2
                        ))
                    if (setItemImage3 != null)
                        add(AnimalSetItem(
                            id = setId3,
                            title = setItemTitle3,
                            description = setItemDescription3,
                            image = setItemImage3
                        ))
                })

                // The set heading comes from animal_type, or the empty string; the animal_set_icon
                // image url takes the constructor's second slot.
                val animalSetHeading = metafieldsMap["animal_type"]?.value() ?: ""
                val animalSetDescription = metafieldsMap["animal_set_icon"]?.let { MetafieldMapper.imageUrl(it) }
                val animalSet = AnimalDetailsAnimalSet(
                    animalSetHeading,
                    animalSetDescription,
                    items
                )

                // The journey section is kept only when hasContent is true; otherwise the product
                // has no journey (null).
                val animalJourney = AnimalDetailsAnimalJourney(
                    metafieldsMap["animal_journey_icon_1"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["animal_journey_icon_2"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["details_image_1"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["details_image_2"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["details_image_3"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["details_image_4"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["details_caption_1"]?.value(),
                    metafieldsMap["details_caption_2"]?.value(),
                    metafieldsMap["details_caption_3"]?.value(),
                    metafieldsMap["details_caption_4"]?.value()
                ).takeIf { value -> value.hasContent }

                // The conservation section is always built, even when every field is null.
                val conservationInfo = AnimalDetailsConservationInfo(
                    metafieldsMap["conservation_info_paragraph_1"]?.value(),
                    metafieldsMap["conservation_info_paragraph_2"]?.value(),
                    metafieldsMap["conservation_info_paragraph_3"]?.value(),
                    metafieldsMap["mission_statement_heading"]?.value(),
                    metafieldsMap["mission_statement"]?.value(),
                    metafieldsMap["conservation_info_image"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["mission_image_left"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["mission_image_right"]?.let { MetafieldMapper.imageUrl(it) },
                    metafieldsMap["conservation_video"]?.value()
                )

                // The common-questions section is only an image url, null when the metafield is
                // absent or has no image.
                val questions = metafieldsMap["common_questions_image"]?.let { MetafieldMapper.imageUrl(it) }

                // The information metafields hold JSON; missing or empty values map to an empty section.
                val trackingJson = metafieldsMap["how_does_tracking_work_app"]?.value()
                // JSON that fails to parse is logged and falls back to an empty
                // ProductInformation; Moshi's fromJson also returns null for a JSON null literal,
                // which gives the same empty result.
                val trackingDescription = if (trackingJson != null) {
                    val information = try {
                        Moshi.Builder().build()
                            .adapter(RemoteProductInformation::class.java).fromJson(trackingJson)
                    } catch (e: Exception) {
                        AppLog.error(e)
                        null
                    }
                    if (information == null) ProductInformation(EmptyPersistentList.EMPTY)
                    else ModelMappers.toProductInformation(information)
                } else {
                    ProductInformation(EmptyPersistentList.EMPTY)
                }
                val descriptionJson = metafieldsMap["product_description_app"]?.value()
                // Same parse-or-empty pattern, applied to the product_description_app metafield.
                val productDescription = if (descriptionJson != null) {
                    val information = try {
                        Moshi.Builder().build()
                            .adapter(RemoteProductInformation::class.java).fromJson(descriptionJson)
                    } catch (e: Exception) {
                        AppLog.error(e)
                        null
                    }
                    if (information == null) ProductInformation(EmptyPersistentList.EMPTY)
                    else ModelMappers.toProductInformation(information)
                } else {
                    ProductInformation(EmptyPersistentList.EMPTY)
                }
                val guaranteeJson = metafieldsMap["product_guarantee_app"]?.value()
                // Same parse-or-empty pattern, applied to the product_guarantee_app metafield.
                val productGuarantee = if (guaranteeJson != null) {
                    val information = try {
                        Moshi.Builder().build()
                            .adapter(RemoteProductInformation::class.java).fromJson(guaranteeJson)
                    } catch (e: Exception) {
                        AppLog.error(e)
                        null
                    }
                    if (information == null) ProductInformation(EmptyPersistentList.EMPTY)
                    else ModelMappers.toProductInformation(information)
                } else {
                    ProductInformation(EmptyPersistentList.EMPTY)
                }

                // The arguments are positional, so their order must match the ProductDetails
                // constructor.
                ProductDetails(
                    productId,
                    title,
                    handle,
                    detailsHeading,
                    animalParagraph,
                    animalSpecies,
                    conservationDonation,
                    productVariants,
                    images,
                    productType,
                    animalSet,
                    animalJourney,
                    conservationInfo,
                    questions,
                    trackingDescription,
                    productDescription,
                    productGuarantee,
                )
            }
    }

    /**
     * Line ids are sent to the cart saved in preferences, not to a cart passed in; with no stored
     * id the method returns null without a request.
     */
    suspend fun removeCartLines(lineIds: ArrayList<String>): ShopCart? {
        val cartId = getStoredCartId() ?: return null
        // Each raw line id string is wrapped as a NodeId for the mutation input.
        val lines = lineIds.map { lineId -> NodeId(lineId) }
        val mutation = buildMutation(this, io.sentry.instrumentation.file.c_2(cartId, lines, this))
        val response = io.sentry.config.a_2.j(client.mutateGraph(mutation))

        // Null when the mutation data, the cartLinesRemove payload or its cart is missing.
        return (response.data as MutationRoot?)
            ?.arg<CartLinesRemovePayload?>("cartLinesRemove")
            ?.arg<CartResponse?>("cart")
            ?.let { cart -> io.sentry.config.a_2.i(cart, null) }
    }

    suspend fun updateCartLine(variantId: String, qty: Int): ShopCart? {
        // The stored cart id is required; variantId and qty are passed on to
        // CartLinesUpdateMutation along with it.
        val cartId = getStoredCartId() ?: return null
        val mutation = buildMutation(this, CartLinesUpdateMutation(qty, cartId, variantId, this))
        val response = io.sentry.config.a_2.j(client.mutateGraph(mutation))

        // Null when the mutation data, the cartLinesUpdate payload or its cart is missing.
        return (response.data as MutationRoot?)
            ?.arg<CartLinesUpdatePayload?>("cartLinesUpdate")
            ?.arg<CartResponse?>("cart")
            ?.let { cart -> io.sentry.config.a_2.i(cart, null) }
    }

    companion object {
        /**
         * Builds the locale directive from the device default locale. For example, en_US gives
         * country "US" and language "EN", because the language is upper-cased with the ROOT locale
         * so the result does not depend on the device's own casing rules.
         */
        fun buildLocaleContext(): CartRecord {
            val locale = Locale.getDefault()
            return CartRecord().apply {
                country = CountryCode.fromValue(locale.country)
                language = LanguageCode.fromValue(locale.language.uppercase(Locale.ROOT))
            }
        }

        fun buildQuery(
            repo: ShopRepository,
            definition: QueryDefinition
        ): ParsedAction {
            // The extra directive list is always empty, so the locale context is the only
            // directive written.
            val extraDirectives = emptyList<CartRecord>()
            val directives = buildList {
                add(buildLocaleContext())
                addAll(extraDirectives)
            }

            // The text reads "query", then each directive's string form, then " {", the
            // definition's selections and a closing "}".
            val builder = StringBuilder("query")

            for (directive in directives) {
                builder.append(" $directive")
            }

            builder.append(" {")

            val query = ParsedAction(builder)
            // The definition writes into the same builder through ParsedAction, so the closing
            // brace can only be appended after define returns.
            definition.define(query)

            builder.append('}')

            return query
        }

        /**
         * Builds a request in the same way as buildQuery but starts it with "mutation" and wraps
         * the builder in a TextBuffer.
         */
        fun buildMutation(repo: ShopRepository, definition: TextAppendable): TextBuffer {
            val extraDirectives = emptyList<CartRecord>()
            val directives = buildList {
                add(buildLocaleContext())
                addAll(extraDirectives)
            }

            val builder = StringBuilder("mutation")

            for (directive in directives) {
                builder.append(" $directive")
            }

            builder.append(" {")

            val mutation = TextBuffer(builder)
            // The closing brace is appended after define for the same reason as in buildQuery.
            definition.define(mutation)

            builder.append('}')

            return mutation
        }

        // Appends the cart selection: checkout URL, cost and the first 50 lines with their merchandise and cost.
        fun appendCartFragment(writer: SelectionWriter) {
            // Plain fields go through the writer. The nested selections after them are appended
            // straight to the writer's underlying builder, so the writer must be backed by a
            // StringBuilder or the cast below throws a ClassCastException.
            writer.field("checkoutUrl")

            writer.field("cost")
            val query = writer.query as StringBuilder
            // Produces "{totalAmount{currencyCode,amount},subtotalAmount{currencyCode,amount}}"
            // right after the cost field.
            query.append('{')
            query.append("totalAmount")
            query.append('{')
            query.append("currencyCode")
            query.append(',')
            query.append("amount")
            query.append('}')
            query.append(',')
            query.append("subtotalAmount")
            query.append('{')
            query.append("currencyCode")
            query.append(',')
            query.append("amount")
            query.append('}')
            query.append('}')

            writer.field("lines")
            // The set is new for the lines field, so it tracks only that field's arguments; adding
            // "first" a second time would throw.
            val arguments = HashSet<String>()
            val first = 50
            if (!arguments.add("first")) {
                throw RuntimeException("Already specified argument first")
            }
            query.append('(')
            // Appends "(first:50)", so lines beyond the first 50 are not returned.
            query.append("first").append(':').append(first)
            query.append(')')
            query.append('{')
            query.append("edges").append('{')
            query.append("node").append('{')
            // __typename is requested on each line node and on its merchandise, so the response
            // shows which concrete type came back.
            query.append("__typename").append(',')
            query.append("id").append(',')
            query.append("quantity").append(',')
            query.append("merchandise").append('{')
            query.append("__typename")
            // The fields inside the ProductVariant fragment come from ShopSelections(0), written
            // through a SelectionWriter over the same builder.
            val inlineFields = ShopSelections(0)
            query.append(',')
            query.append("... on ").append("ProductVariant").append('{')
            inlineFields.define(SelectionWriter(5, query))
            // Closes the ProductVariant fragment and the merchandise block, then adds a comma
            // before the line's own cost.
            query.append('}').append('}').append(',')
            // Each line's cost has the same totalAmount and subtotalAmount shape as the cart cost.
            query.append("cost").append('{')
            query.append("totalAmount").append('{')
            query.append("currencyCode").append(',')
            query.append("amount").append('}').append(',')
            query.append("subtotalAmount").append('{')
            query.append("currencyCode").append(',')
            query.append("amount").append('}').append('}')
            // The last three braces close node, edges and the lines selection, in that order.
            query.append('}')
            query.append('}')
            query.append('}')
        }

    }
}
