/*
 * Resolves one object per index for AppComponent2: a nonzero switchId selects the application
 * graph of indices 0 to 36, while switchId 0 selects four factory entries. Dependencies come from
 * calling get on the component's provider fields, so building one index can pull a chain of
 * others, and Storage instances come from component.createStorage. The HTTP stack is layered:
 * index 8 builds Moshi, 7 the OkHttpClient, and 6 a Retrofit on both. Indices 5, 12, 19 and 21
 * create API interfaces from that Retrofit, while 18 derives a wf.d_2 for a graphql endpoint from
 * the same OkHttpClient.
 */
package app.core

import app.analytics.UserAttributes
import app.animal7.AnimalApi
import app.animal7.AnimalRepository
import app.animal7.AnimalViewModel
import app.auth.AuthApi
import app.auth.AuthPreferences
import app.auth.AuthRepository
import app.auth.UserServiceImpl
import app.badges.NavigatorImpl
import app.cart.CacheLifetime
import app.cart.CartPreferences
import app.cart.ShopApi
import app.cart.ShopRepository
import app.checkout.CartViewModel
import app.config.ApiConfig
import app.content.ContentApi
import app.device.RemoteConfigManager
import app.feature.VipFlowManager
import app.http.HeaderInterceptor
import app.local.CachedDataRepository
import app.local.CachedJsonStore
import app.local.ContextResources
import app.net.converter.DelegatingConverterFactory
import app.session.SessionStore
import app.session.SessionTracker
import app.species.image.AppStateHolder
import app.species.image.ModalViewModel
import app.species.image.NavbarVisibilityManager
import app.species.image.PayloadParser
import app.state.HistoryRepository
import app.state.HistorySource
import app.state.PreferenceRepository
import app.state.PreferenceSource
import app.tracking.TrackingManager
import app.tracking.TrackingPreferences
import auth.UserService
import com.zensanex.zensanex.data.parser.DateParser
import com.zensanex.zensanex.data.parser.DateTimeParser
import com.google.android.gms.internal.auth_api.zbap
import com.pbj.sdk.parser.UrlParser
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import interceptor.StorageInterceptor
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * index picks the object to build and switchId picks which of the two tables in get is used.
 * component supplies the context, createStorage and the sibling provider fields.
 */
class SwitchingProvider(
    val component: AppComponent2,
    val index: Int,
    val switchId: Int
) : Tf.b_2<Any> {
    /**
     * An unknown index in either table throws AssertionError carrying the index. A field numbered
     * outside 0..36, or outside 0..3 when switchId is 0, therefore fails on its first get rather
     * than when it is constructed.
     */
    override fun get(): Any {
        if (switchId != 0) {
            return when (index) {
                0 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    UserAttributes(context)
                }

                1 -> NavigatorImpl()
                2 -> AppStateHolder()
                // Worked chain: case 3 reads field 4, and case 4 reads fields 5 and 8. Case 5
                // reads 6, and case 6 reads 7 and 8, so the whole HTTP and JSON stack sits beneath
                // this view model.
                3 -> AnimalViewModel(
                    component.animalRepositoryProvider.get() as AnimalRepository
                )

                4 -> AnimalRepository(
                    component.animalApiProvider.get() as AnimalApi,
                    component.moshiProvider.get() as Moshi,
                    component.createStorage()
                )

                5 -> (component.retrofitProvider.get() as Retrofit)
                    .create(AnimalApi::class.java)

                6 -> {
                    val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
                    val moshi = component.moshiProvider.get() as Moshi
                    // Retrofit asks converter factories in the order they were added and uses the
                    // first that returns a converter. DelegatingConverterFactory therefore gets
                    // first choice, and ij.a_2 handles only types it declines.
                    Retrofit.Builder()
                        .baseUrl(ApiConfig.BASE_URL)
                        .addConverterFactory(DelegatingConverterFactory(moshi))
                        .addConverterFactory(ij.a_2(moshi, true))
                        .client(okHttpClient)
                        .build()
                }

                7 -> {
                    // This Storage is the one StorageInterceptor receives. It is a separate
                    // instance from those passed to the repositories and preference classes in
                    // other cases.
                    val storage = component.createStorage()
                    val builder = OkHttpClient.Builder()
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .addInterceptor(HeaderInterceptor(0))
                    CacheLifetime(24)
                    val loggingInterceptor = Mi.a_2()
                    loggingInterceptor.a = 2
                    // OkHttp runs application interceptors in the order added:
                    // HeaderInterceptor(0), the logging interceptor, HeaderInterceptor(1), then
                    // StorageInterceptor. The logger thus sees a request after the first header
                    // step but before the later two act. With followRedirects(false), 3xx
                    // responses reach interceptors and callers as they are.
                    builder.addInterceptor(loggingInterceptor)
                        .addInterceptor(HeaderInterceptor(1))
                        .addInterceptor(StorageInterceptor(storage))
                        .followRedirects(false)
                        .build()
                }

                // Moshi consults the adapters added here in the order added, ahead of its built-in
                // ones. KotlinJsonAdapterFactory is therefore asked before UrlParser, DateParser
                // and DateTimeParser for every type.
                8 -> Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .add(UrlParser())
                    .add(DateParser())
                    .add(DateTimeParser())
                    .build()

                9 -> VipFlowManager(
                    component.userServiceProvider.get() as UserService,
                    component.remoteConfigManagerProvider.get() as RemoteConfigManager
                )

                // Cases 9 and 23 both read this index through userServiceProvider. Its own
                // dependencies include index 0 (UserAttributes) and index 14 (SessionTracker).
                10 -> UserServiceImpl(
                    component.authRepositoryProvider.get() as AuthRepository,
                    component.authPreferencesProvider.get() as AuthPreferences,
                    component.sessionTrackerProvider.get() as SessionTracker,
                    component.userAttributesProvider.get() as UserAttributes
                )

                11 -> AuthRepository(
                    component.authApiProvider.get() as AuthApi,
                    component.moshiProvider.get() as Moshi,
                    component.createStorage()
                )

                12 -> (component.retrofitProvider.get() as Retrofit)
                    .create(AuthApi::class.java)

                13 -> AuthPreferences(component.createStorage())
                14 -> SessionTracker()
                15 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    RemoteConfigManager(context)
                }

                16 -> CartViewModel(
                    component.shopRepositoryProvider.get() as ShopRepository,
                    component.cartPreferencesProvider.get() as CartPreferences
                )

                17 -> ShopRepository(
                    component.graphClientProvider.get() as wf.d_2,
                    component.shopApiProvider.get() as ShopApi,
                    component.cartPreferencesProvider.get() as CartPreferences,
                    component.moshiProvider.get() as Moshi,
                    component.createStorage()
                )

                18 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    val okHttpClient = component.okHttpClientProvider.get() as OkHttpClient
                    // Locale.ROOT keeps the casing independent of the device locale. A default
                    // language of "en" gives "EN", and "tr" gives "TR" rather than a
                    // locale-specific form.
                    val language = Locale.getDefault().language.uppercase(Locale.ROOT)
                    val shopDomain = ApiConfig.SHOP_DOMAIN
                    val accessToken = ApiConfig.ACCESS_TOKEN
                    val builder = app.background.N_2()
                    builder.e = shopDomain
                    builder.f = accessToken
                    builder.a = context.packageName
                    builder.b = wf.l.b
                    // toHttpUrlOrNull yields null when the domain makes an unparsable URL. In that
                    // case the later cast of builder.c to HttpUrl throws, not this line.
                    builder.c = "https://$shopDomain/api/2024-07/graphql".toHttpUrlOrNull()
                    // isBlank is true for empty or whitespace-only text. If either config value is
                    // blank, get stops with IllegalArgumentException before any OkHttpClient is
                    // built.
                    if ((builder.e as String).isBlank()) {
                        throw IllegalArgumentException("shopDomain can't be empty")
                    }
                    if ((builder.f as String).isBlank()) {
                        throw IllegalArgumentException("accessToken can't be empty")
                    }
                    builder.d = OkHttpClient.Builder()
                        .connectTimeout(wf.g_2.a, TimeUnit.MILLISECONDS)
                        .readTimeout(wf.g_2.b, TimeUnit.MILLISECONDS)
                        .writeTimeout(wf.g_2.b, TimeUnit.MILLISECONDS)
                        .build()
                    // The default client is replaced by the shared one
                    builder.d = okHttpClient
                    val applicationName = builder.a as String
                    // newBuilder copies the shared client's timeouts and interceptors and shares
                    // its connection pool. Graph requests therefore pass through the 30-second
                    // timeouts and the interceptors of case 7. wf.f_2 is appended after them,
                    // carrying the application name, the access token and the upper-case language.
                    val graphHttpClient = (builder.d as OkHttpClient).newBuilder()
                        .addInterceptor(wf.f_2(applicationName, accessToken, language))
                        .build()
                    val endpointUrl = builder.c as HttpUrl
                    val cacheSetting = (builder.b as wf.l).a_3 as Ea.b_2
                    val executor = ScheduledThreadPoolExecutor(1, wf.e_2.a)
                    // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the
                    // keep-alive time is not positive, so the one-second value must be set first.
                    // Afterwards the single core thread exits after one second idle.
                    executor.setKeepAliveTime(1L, TimeUnit.SECONDS)
                    executor.allowCoreThreadTimeOut(true)
                    wf.d_2(endpointUrl, graphHttpClient, cacheSetting, executor)
                }

                19 -> (component.retrofitProvider.get() as Retrofit)
                    .create(ShopApi::class.java)

                20 -> CartPreferences(component.createStorage())
                21 -> (component.retrofitProvider.get() as Retrofit)
                    .create(ContentApi::class.java)

                22 -> NavbarVisibilityManager()
                // Case 9 reads field 10 as well, so building one ModalViewModel asks
                // userServiceProvider twice: once directly and once through
                // vipFlowManagerProvider.
                23 -> ModalViewModel(
                    component.preferenceRepositoryProvider.get() as PreferenceRepository,
                    component.historyRepositoryProvider.get() as HistoryRepository,
                    component.userServiceProvider.get() as UserService,
                    component.payloadParserProvider.get() as PayloadParser,
                    component.vipFlowManagerProvider.get() as VipFlowManager
                )

                24 -> PreferenceRepository(
                    component.preferenceSourceProvider.get() as PreferenceSource
                )

                25 -> PreferenceSource(component.createStorage())
                26 -> HistoryRepository(
                    component.historySourceProvider.get() as HistorySource
                )

                27 -> HistorySource(component.createStorage())
                28 -> PayloadParser()
                29 -> CachedDataRepository(
                    component.historyRepositoryProvider.get() as HistoryRepository,
                    component.cachedJsonStoreProvider.get() as CachedJsonStore
                )

                30 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    val moshi = component.moshiProvider.get() as Moshi
                    CachedJsonStore(context, moshi)
                }

                31 -> SessionStore(component.createStorage())
                32 -> TrackingManager(
                    component.trackingClientProvider.get() as Df.n_2,
                    component.trackingPreferencesProvider.get() as TrackingPreferences
                )

                33 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    val config = H4.l(11)
                    val policy = sb.b_2(6)
                    val listenerRegistry = A.c_2(4)
                    val dispatcher = cb.c_2(policy)
                    val applicationContext = context.applicationContext
                    val store = Df.p_2(context.applicationContext.applicationContext)
                    context.applicationContext.applicationContext
                    val strategy = N9.e_2(3)
                    // The dispatcher's b listener is added to the registry's set before Df.n_2 is
                    // constructed, so the registry passed in already holds it. Being a
                    // LinkedHashSet, the set keeps insertion order and ignores a repeated add.
                    val listener = dispatcher.b as Kf.a_2
                    (listenerRegistry.b as LinkedHashSet<Any?>).add(listener)
                    Df.n_2(applicationContext, store, strategy, dispatcher, config, listenerRegistry, false)
                }

                34 -> TrackingPreferences(component.createStorage())
                35 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    zbap(context, O8.t_2())
                }

                36 -> {
                    val context = component.applicationContextModule.a
                    com.bumptech.glide.c_2.k(context)
                    ContextResources(context)
                }

                else -> throw AssertionError(index)
            }
        }
        // switchId 0 serves the factory entries
        return when (index) {
            // Entries 1 to 3 are handed this SwitchingProvider instance, while entry 0 takes no
            // arguments.
            0 -> ViewModelHolder()
            1 -> CollectionHolder(this)
            2 -> ProviderBackedFactory(this)
            3 -> DeferredFactory(this)
            else -> throw AssertionError(index)
        }
    }
}
