package app.animal.details

import android.app.Activity
import app.animal.ui.AnimalServiceEntryPoint
import app.animal7.AnimalService
import animal.Animal

class AnimalFetchCoroutine(
    private val activity: Activity,
    private val animal: Animal,
) {
    suspend fun fetch() {
        val cc = android.support.v4.media.session.b_2.D(AnimalServiceEntryPoint::class.java, activity) as g6.h_2
        val fetchServ = (cc.c.get() as g6.d_2).a.b.k.get() as AnimalService
        if (animal.hasPathUpdates) fetchServ.loadAnimalStats(animal.id)
    }
}
