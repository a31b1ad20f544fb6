/*
 * Exposes the CoordinateJson-to-model conversion as a passable function value.
 */
package app.animal7

import com.zensanex.zensanex.data.animals.models.CoordinateJson
import com.zensanex.zensanex.data.animals.models.asModel

val CoordinateMapper = CoordinateJson::asModel
