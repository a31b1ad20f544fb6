/*
 * Exposes MapStyle::styleName as a top-level property reference value.
 */
package app.billing

import app.mapstyle.MapStyle

val StyleNameReference = MapStyle::styleName
