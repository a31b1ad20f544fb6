package app.animal7

/**
 * Callback that clears one field on the matching animal; the result argument is ignored.
 */
class FollowStateUpdater(private val owner: AnimalViewModel, private val animalId: String, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // kind 0 clears the post of the matching animal, any other kind clears its update
        when (kind) {
            // Replacing the whole list emits a new value, so collectors see the change; other
            // animals are kept as they are.
            0 -> owner._animals.value = owner._animals.value.map { if (it.id == animalId) it.copy(post = null) else it }
            else -> owner._animals.value = owner._animals.value.map { if (it.id == animalId) it.copy(update = null) else it }
        }
    }
}
