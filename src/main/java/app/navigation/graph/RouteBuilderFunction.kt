/*
 * Runs one of several small functions, picked by the index given to the constructor, all through a
 * single invoke. Cases 0 to 3 call r_2 or g_2 helpers on the input. Cases 5 to 14 turn nullable
 * response JSON into a model, a field or a flag. Cases 15 to 17 set h_2.a.b. Case 18 fills a D_2
 * builder with the login route and the signup, phone and email flows. The phone flow's own routes
 * come from a second instance built with index 19, which falls through to the else branch.
 */
package app.navigation.graph

import Dg.k
import Kg.H_2
import X3.D_2
import X3.N_2
import X3.h_2
import app.navigation.screens.EmailAuthSingletons
import app.navigation.screens.LoginRouteArguments
import app.navigation.screens.LoginScreenSingletons
import app.navigation.screens.PhoneAuthRouteArguments
import app.navigation.screens.PhoneAuthSingletons
import app.navigation.screens.SignupEmailSingletons
import app.shop.FAQQuestion
import app.ui.lazy.LazyItemsSingletons
import b0.r_2
import app.delegate.A_2
import app.delegate.M_2
import com.zensanex.zensanex.data.generic.PageJson
import com.zensanex.zensanex.data.shop.models.RemoteProductFaqQuestion
import com.zensanex.zensanex.data.user.models.EmailJson
import com.zensanex.zensanex.data.user.models.PhoneExistResponseJson
import com.zensanex.zensanex.data.user.models.RegisterDeviceResponseJson
import com.zensanex.zensanex.data.user.models.UserJson
import com.zensanex.zensanex.data.user.models.VipAffiliateLinkResponse
import com.zensanex.zensanex.data.user.models.VipRedeemResponse
import com.zensanex.zensanex.data.user.models.asModel
import i0.g_2
import qg.C_2

class RouteBuilderFunction(private val index: Int): k<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (index) {
        // Cases 0 and 2 call r_2.i with 2 and 3, and case 1 calls r_2.h with 3. All three pass the
        // same c0.d_2.u(700, 0, null, 6) argument.
        0 -> r_2.i(value as r_2, 2, c0.d_2.u(700, 0, null, 6))

        1 -> r_2.h(value as r_2, 3, c0.d_2.u(700, 0, null, 6))

        2 -> r_2.i(value as r_2, 3, c0.d_2.u(700, 0, null, 6))

        3 -> {
            g_2.Q(value as g_2, 5, null, LazyItemsSingletons.itemsContent, 6)
            C_2.a
        }

        4 -> {
            // Only null is accepted here; any other value fails the cast
            if (value != null) throw ClassCastException()
            null
        }

        // A null page or a null results list gives null. Otherwise each question becomes an
        // FAQQuestion with its question and answer text, and the list is passed to Y0.c_2.N.
        5 -> (value as PageJson<RemoteProductFaqQuestion>?)
            ?.results?.map { FAQQuestion(it.questionText, it.answerText) }
            ?.let { Y0.c_2.N(it) }

        6 -> {
            // Sets config.a to 1106, then makes three a(...) calls at 0, 300 and 806. Each result
            // gets the same A_2.b easing.
            val config = value as M_2
            config.a = 1106
            val first = config.a(1.0f, 0)
            val easing = A_2.b
            first.b = easing
            config.a(0.0f, 300).b = easing
            config.a(0.0f, 806).b = easing
            C_2.a
        }

        // Returns true whatever the input is.
        7 -> true

        8 -> (value as VipRedeemResponse?)?.ambassador_purchase_url

        9 -> (value as UserJson?)?.asModel

        10 -> (value as RegisterDeviceResponseJson?)?.asModel

        11 -> (value as VipAffiliateLinkResponse?)?.ambassador_link

        12 -> (value as PhoneExistResponseJson?)?.asModel

        // A null response and a null flag both give false, so this case never returns null.
        13 -> (value as EmailJson?)?.emailAlreadyExists == true

        14 -> (value as UserJson?)?.asModel

        // Cases 15 and 17 are identical and both set N_2.c. Case 16 sets N_2.d instead.
        15 -> {
            (value as h_2).a.b = N_2.c
            C_2.a
        }

        16 -> {
            (value as h_2).a.b = N_2.d
            C_2.a
        }

        17 -> {
            (value as h_2).a.b = N_2.c
            C_2.a
        }

        18 -> {
            val builder = value as D_2
            Fg.b_2.m(builder, "login_screen/{is_login}", LoginRouteArguments.arguments, LoginScreenSingletons.loginScreen, 124)

            // The nested signup and email builders share the parent's provider. Each nested graph
            // is added to builder.i only after its routes are registered and a() is called on it.
            val provider = builder.g
            // The start route "signup_email" matches the first route registered on this builder.
            val signupBuilder = D_2(provider, "signup_email", "signup_email_flow")
            Fg.b_2.m(signupBuilder, "signup_email", null, SignupEmailSingletons.emailScreen, 126)
            Fg.b_2.m(signupBuilder, "signup_password/{email}/{subscribe}", null, SignupEmailSingletons.passwordScreen, 126)
            val destinations = builder.i
            destinations.add(signupBuilder.a())

            // The phone flow's routes come from RouteBuilderFunction(19), which reaches the else
            // branch. Its start route is the first route that branch registers.
            H_2.I(
                builder,
                "phone_auth_flow_number/{isLogIn}",
                "phone_auth_flow/{isLogIn}",
                PhoneAuthRouteArguments.arguments,
                RouteBuilderFunction(19),
                248
            )

            // As with signup, the start route "email_auth_login" is the first route registered on
            // this builder.
            val emailBuilder = D_2(provider, "email_auth_login", "email_auth_flow")
            Fg.b_2.m(emailBuilder, "email_auth_login", null, EmailAuthSingletons.loginScreen, 126)
            Fg.b_2.m(emailBuilder, "email_reset_password", null, EmailAuthSingletons.resetPasswordScreen, 126)
            destinations.add(emailBuilder.a())
            C_2.a
        }

        else -> {
            // Any index that no case above matches, such as 19, lands here.
            val builder = value as D_2
            Fg.b_2.m(builder, "phone_auth_flow_number/{isLogIn}", null, PhoneAuthSingletons.numberScreen, 126)
            Fg.b_2.m(builder, "phone_auth_flow_otp", null, PhoneAuthSingletons.otpScreen, 126)
            C_2.a
        }
    }
}
