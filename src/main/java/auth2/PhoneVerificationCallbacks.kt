/*
 * Forwards each phone verification outcome to the caller's handlers. Timeout and failure both
 * reach onFailure with a Throwable. A sent code stores its id on the shared AuthService and then
 * runs onCodeSent. A completed verification goes to handleVerifiedCredential, which receives both
 * result handlers.
 */
package auth2

import app.auth.phone.ActionRunner2
import app.auth.phone.PhoneVerifyHandler
import app.ui2.h_2
import kj.d_2
import na.u_2
import na.w_2
import na.x_2

class PhoneVerificationCallbacks(
    private val onFailure : PhoneVerifyHandler,
    private val handler : AuthService,
    private val onSuccess : PhoneVerifyHandler,
    private val onCodeSent : ActionRunner2
) : x_2() {

    override fun onCodeAutoRetrievalTimeOut(token: String) {
        super.onCodeAutoRetrievalTimeOut(token)
        d_2.a.j("Phone Registration Timeout")
        onFailure(Throwable("Verification took too long.\nPlease, try again later"))
    }

    override fun onCodeSent(verificationId: String, token: w_2) {
        d_2.a.a("Code send with verificationId $verificationId and token $token")
        // Set before onCodeSent runs, so that action already sees the new id.
        handler.verificationId = verificationId
        onCodeSent.invoke()
    }

    override fun onVerificationCompleted(credential: u_2) {
        handler.handleVerifiedCredential(
            credential = credential,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    override fun onVerificationFailed(e: h_2) {
        d_2.a.b("Error Verification")
        onFailure(e)
    }

}
