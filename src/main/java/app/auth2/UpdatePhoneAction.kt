/*
 * Sends the held phone number to the user API as an UpdateUserPhone request.
 */
package app.auth2

import com.zensanex.zensanex.data.user.models.UpdateUserPhone

class UpdatePhoneAction(
    private val repository: UserRepository,
    private val phone: String
) {
    suspend operator fun invoke() = repository.userApi.updateUserPhone(UpdateUserPhone(phone))
}
