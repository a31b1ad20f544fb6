/*
 * Exposes the AnimalJson-to-model conversion as a passable function value.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.AnimalJson
import com.zensanex.zensanex.data.animals.models.asModel

val AnimalMapper = AnimalJson::asModel
