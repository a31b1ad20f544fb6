/*
 * Declares two suspend endpoints whose path templates take the species and region arguments; both
 * return results wrapped in hj.L_2.
 */
package app.cart

import com.zensanex.zensanex.data.generic.PageJson
import com.zensanex.zensanex.data.shop.models.RemoteProductFaqQuestion

import hj.L_2

import jj.s_2

interface ShopApi {
    @jj.f_2("species/{species}/faq")
    suspend fun fetchFaq(
        @s_2("species") species: String
    ): L_2<PageJson<RemoteProductFaqQuestion>>

    @jj.f_2("banner/{region}")
    suspend fun fetchBanner(
        @s_2("region") region: String
    ): L_2<Any>
}
