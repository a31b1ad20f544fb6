package app.net.converter

import com.squareup.moshi.Moshi
import hj.M_2
import hj.i_2
import hj.j_2
import java.lang.reflect.Type
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Picks between two Moshi converter factories for each request. Both factories are created lazily
 * on first use.
 */
class DelegatingConverterFactory(private val moshi: Moshi) : i_2() {

    /**
     * Built from a default Moshi rather than the injected one, and set to lenient.
     */
    private val lazyAnnotatedFactory by lazy {
        MoshiConverterFactory.create().asLenient()
    }

    private val lazyDefaultFactory by lazy {
        MoshiConverterFactory.create(moshi)
    }

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: M_2
    ): j_2<*, *>? {
        // Returns at the first annotation whose class is DelegateAnnotation. Otherwise the
        // injected Moshi's factory handles the type.
        annotations.forEach {
            if(it.annotationClass == DelegateAnnotation::class)
                return lazyAnnotatedFactory.b(type, annotations, retrofit)
        }

        return lazyDefaultFactory.b(type, annotations, retrofit)
    }
}
