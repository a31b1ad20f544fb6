/*
 * Updates a DataRepository's verification result: kind 0 ignores its argument and marks the phone
 * verified, and every other kind treats the argument as the failure.
 */
package app.auth.phone

import app.account.AccountStatus
import app.data.DataRepository

class PhoneVerifyHandler(
    val holder: DataRepository,
    val kind: Int,
) : Function1<Object, Object> {

    override fun invoke(p1: Object): Object =
        when (kind) {
            0 -> {
                kj.d_2
                    .a
                    .a("Phone Verified")
                holder.verificationState.value = VerifiedState
                // The verification state changes before the account status becomes PhoneValidated.
                holder.accountRepository
                    .authState
                    .value = AccountStatus
                    .PhoneValidated
                Unit
            }
            else -> {
                // A non-Throwable argument fails this cast. The error becomes an ErrorState, and
                // the account status is not changed.
                val e1 = p1 as Throwable
                kj.d_2
                    .a
                    .b(
                        "Phone Verification Error: $e1"
                    )
                holder.verificationState.value = ErrorState(e1)
                Unit
            }
        } as Object
}
