/*
 * Loads the current user and pairs it with the given payload.
 */
package app.species.image

import rg.G_2

internal suspend fun UserPushLoader(viewModel: ModalViewModel, payload: SheetState?) = PushData(
    payload,
    G_2.s(viewModel.userService.fetchCurrentUser())
)
