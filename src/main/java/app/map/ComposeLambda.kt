/*
 * Packs many unrelated one-argument callbacks into one class. The index given at construction
 * picks a branch of invoke, which casts the argument to the type that branch expects and returns
 * its result, or Unit for callbacks run only for effect. The branches cover model mapping, dashed
 * curves drawn on a canvas, sheet visibility, map style expressions, a terrain-and-sky style,
 * Compose transitions, gradient and border drawing, empty handlers and list sorting. Branch 10
 * builds new instances for indices 6, 7 and 8 as condition builders, and branch 11 uses index 5 as
 * its offset function. An instance holds no state beyond its index.
 */
package app.map

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import animation.expand.SheetValue
import app.collection.CollectionStyles
import app.animal6.SortComparator
import app.draw.BrushDrawer
import app.feature.FeatureDefaults
import app.feature.FeatureEvent
import app.gallery.GalleryItem
import app.map.style.dsl.StyleBuilder
import app.map.style.expression.StyleExpression
import app.map.style.expression.StyleExpressionBuilder
import app.map.style.layer.LayerSpec
import app.map.style.layer.SkyLayerSpec
import app.map.style.layer.SymbolLayerSpec
import app.map.style.property.StyleProperty
import app.map.style.source.DemSourceBuilder
import app.map.style.source.StyleSourceBuilder
import app.map.style.terrain.TerrainComponent
import app.map.style.types.SkyStyle
import app.map.style.util.StyleValues
import app.push.PushModule
import app.theme.AppColors
import com.zensanex.zensanex.data.animals.models.VideoJson
import com.zensanex.zensanex.data.animals.models.asModel
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleException
import io.sentry.internal.debugmeta.StyleComponent

/**
 * Each instance acts as one fixed function. Passing an argument whose type differs from what its
 * branch expects throws ClassCastException at the cast. Any index not listed falls through to the
 * bottom-gradient branch.
 */
class ComposeLambda(val index: Int) : Function1<Any?, Any?> {
    /**
     * Needed because several branches cast to generic function or collection types whose type
     * arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when(index) {
            0 -> {
                // A null input gives null rather than a model, because the safe call skips
                // asModel.
                val json = p1 as VideoJson?
                return json?.asModel
            }
            1 -> {
                val drawScope = p1 as DrawScope
                val size = drawScope.size
                val path = Path()
                val width = size.width
                val height = size.height
                // The curve starts on the top edge at 22% of the width and bends through a control
                // point below the canvas, at 120% of the height, to end near the bottom-right
                // corner. On a 100 by 50 canvas it runs from (22, 0) via (35, 60) to (100, 47.5).
                path.moveTo(0.22f * width, 0.0f)
                path.quadraticBezierTo(0.35f * width, 1.2f * height, width, height * 0.95f)
                with(drawScope) {
                    // Dashes are 4dp long with 8dp gaps and round ends, turned into pixels through
                    // the scope's density so they look the same at any screen density.
                    val stroke = Stroke(
                        width = 3.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 8.dp.toPx()), 0.0f)
                    )
                    drawPath(path, AppColors.Accent, style = stroke)
                }
                return Unit
            }
            2 -> {
                val drawScope = p1 as DrawScope
                val size = drawScope.size
                val path = Path()
                val width = size.width
                val height = size.height
                // The first curve rises from the bottom-left corner to the top edge at 30% of the
                // width, bowing through a control point at 20% of the width and 70% of the height.
                path.moveTo(0.0f, height)
                path.quadraticBezierTo(0.2f * width, height * 0.7f, width * 0.3f, 0.0f)
                with(drawScope) {
                    val stroke = Stroke(
                        width = 3.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 8.dp.toPx()), 0.0f)
                    )
                    drawPath(path, AppColors.Accent, style = stroke)
                }
                // The size is read again from the same scope, so both curves scale to the same
                // canvas.
                val secondSize = drawScope.size
                val secondPath = Path()
                val secondWidth = secondSize.width
                val secondHeight = secondSize.height
                // The second curve falls from the top edge at 70% of the width to the right edge
                // at 40% of the height, for example from (70, 0) to (100, 20) on a 100 by 50
                // canvas.
                secondPath.moveTo(0.7f * secondWidth, 0.0f)
                secondPath.quadraticBezierTo(0.8f * secondWidth, 0.3f * secondHeight, secondWidth, secondHeight * 0.4f)
                with(drawScope) {
                    val stroke = Stroke(
                        width = 3.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 8.dp.toPx()), 0.0f)
                    )
                    drawPath(secondPath, AppColors.Accent, style = stroke)
                }
                return Unit
            }
            3, 4 -> {
                val sheetValue = p1 as SheetValue
                // True for every sheet state except Hidden, so both expanded and partly shown
                // states count as visible.
                return sheetValue != SheetValue.Hidden
            }
            5 -> {
                // Identity on an Int. Branch 11 uses it as its slide offset, so content moves by
                // exactly the full height it is given.
                val value = p1 as Int
                return value
            }
            6 -> {
                val builder = p1 as StyleExpressionBuilder
                // Adds two arguments to the caller's builder: a get of the IS_ORIGIN feature
                // property and an empty expression. Branch 10 passes this branch to eq as the
                // condition for icon-offset.
                val getExpression = StyleExpressionBuilder("get")
                getExpression.literal("IS_ORIGIN")
                builder.arguments.add(getExpression.build())
                builder.arguments.add(StyleExpression())
                return Unit
            }
            7 -> {
                val builder = p1 as StyleExpressionBuilder
                // Adds the same two arguments as branch 6. Branch 10 uses this one as the
                // condition for icon-image.
                val getExpression = StyleExpressionBuilder("get")
                getExpression.literal("IS_ORIGIN")
                builder.arguments.add(getExpression.build())
                builder.arguments.add(StyleExpression())
                return Unit
            }
            8 -> {
                val builder = p1 as StyleExpressionBuilder
                // Like branch 7 but reads IS_LAST_LOCATION. Branch 10 uses it as the condition for
                // icon-size.
                val getExpression = StyleExpressionBuilder("get")
                getExpression.literal("IS_LAST_LOCATION")
                builder.arguments.add(getExpression.build())
                builder.arguments.add(StyleExpression())
                return Unit
            }
            9 -> {
                val style = p1 as StyleBuilder
                style.atmosphere = StyleComponent(16)
                // The volatile map stays empty, so only url and tileSize reach the source's
                // properties.
                val properties = HashMap<String, StyleProperty>()
                val volatileProperties = HashMap<String, StyleProperty>()
                properties["url"] = StyleProperty("url", StyleValues.wrap("mapbox://mapbox.mapbox-terrain-dem-v1"))
                properties["tileSize"] = StyleProperty("tileSize", StyleValues.wrap(514L))
                val source: StyleSourceBuilder = DemSourceBuilder("raster-dem-source")
                source.properties.value.putAll(properties)
                source.volatileProperties.value.putAll(volatileProperties)
                style.sources.add(source)
                val terrain = TerrainComponent(20)
                // An exaggeration of 1.5 draws elevation differences one and a half times as tall
                // as the elevation data gives.
                val exaggeration = StyleProperty("exaggeration", 1.5)
                terrain.properties["exaggeration"] = exaggeration
                // Only applied right away when the terrain is already attached to a style.
                val result = terrain.delegate?.setStyleTerrainProperty("exaggeration", exaggeration.value)
                // A failure reported by the delegate becomes an exception. This aborts the rest of
                // the setup, so neither the terrain nor the sky is added.
                val error = result?.error
                if (error != null) {
                    throw MapboxStyleException("Set terrain property failed: $error")
                }
                // The terrain is attached only after its exaggeration is stored in its properties,
                // so the value goes with it.
                style.terrain = terrain
                val sky: LayerSpec = SkyLayerSpec()
                sky.setProperty(StyleProperty("sky-type", SkyStyle.ATMOSPHERE))
                // sky-atmosphere-sun takes an azimuth and a polar angle in degrees. A polar angle
                // of 0 places the sun directly overhead.
                sky.setProperty(StyleProperty("sky-atmosphere-sun", listOf(0.0, 0.0)))
                sky.setProperty(StyleProperty("sky-atmosphere-sun-intensity", 15.0))
                // A LayerPosition with no above, below or index target leaves the sky's placement
                // to the default layer order.
                style.layers.add(Pair(sky, LayerPosition(null, null, null)))
                return Unit
            }
            10 -> {
                // Builds three data-driven icon properties from case expressions. Each case has
                // the form: condition, value when true, fallback.
                val layer: LayerSpec = p1 as SymbolLayerSpec
                val imageCase = StyleExpressionBuilder("case")
                imageCase.eq(ComposeLambda(7) as StyleExpressionBuilder.() -> Unit)
                // Features that meet the IS_ORIGIN condition get the species track image, and all
                // others get the waypoint image.
                imageCase.literal("SPECIES_TRACK_IMAGE")
                imageCase.literal("WAYPOINT_IMAGE")
                val image = imageCase.build()
                layer.setProperty(StyleProperty("icon-image", image))
                val sizeCase = StyleExpressionBuilder("case")
                sizeCase.eq(ComposeLambda(8) as StyleExpressionBuilder.() -> Unit)
                // Features that meet the IS_LAST_LOCATION condition get size 0, which hides their
                // icon. Others fall back to half size.
                sizeCase.literal(0L)
                sizeCase.arguments.add(StyleExpression(0.5))
                val iconSize = sizeCase.build()
                layer.setProperty(StyleProperty("icon-size", iconSize))
                val offsetCase = StyleExpressionBuilder("case")
                offsetCase.eq(ComposeLambda(6) as StyleExpressionBuilder.() -> Unit)
                // Origin icons move 20 units up from their anchor and all others move 2 units
                // down. Each offset is an x, y pair.
                offsetCase.literal(listOf(0.0, -20.0))
                offsetCase.literal(listOf(0.0, 2.0))
                val offset = offsetCase.build()
                layer.setProperty(StyleProperty("icon-offset", offset))
                // Overlap is allowed so these icons still draw when they collide with other
                // symbols.
                layer.setProperty(StyleProperty("icon-allow-overlap", true))
                return Unit
            }
            11 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Both directions share one 250 ms tween.
                val spec = tween<IntOffset>(durationMillis = 250)
                // Incoming content slides up from one full height below its place, and outgoing
                // content slides down by its full height, because branch 5 returns the height it
                // receives.
                return slideInVertically(spec, ComposeLambda(5) as (Int) -> Int) togetherWith
                    slideOutVertically(spec, ComposeLambda(5) as (Int) -> Int)
            }
            12 -> {
                p1 as Int
                // The index is ignored, so every position maps to the same string.
                return "carousel_item"
            }
            13 -> {
                // This branch and several below only check their argument's type and then do
                // nothing.
                p1 as Int
                return Unit
            }
            14 -> {
                p1 as GalleryItem
                return Unit
            }
            15 -> {
                p1 as GalleryItem
                return Unit
            }
            16 -> {
                val scope = p1 as CacheDrawScope
                val color = AppColors.Highlight
                // The highlight colour fades to transparent over the first 10dp from the left
                // edge, for example 30px at density 3. Past endX the default clamp keeps it
                // transparent.
                val brush = Brush.horizontalGradient(listOf(color, color.copy(alpha = 0.0f)), endX = scope.density * 10)
                // The brush is built once in the cache scope and reused on each draw until the
                // cache is rebuilt.
                return scope.onDrawBehind(BrushDrawer(brush, 1))
            }
            17 -> {
                val scope = p1 as CacheDrawScope
                val color = AppColors.Accent
                // The same fade in the accent colour, stretched over 20dp.
                val brush = Brush.horizontalGradient(listOf(color, color.copy(alpha = 0.0f)), endX = scope.density * 20)
                return scope.onDrawBehind(BrushDrawer(brush, 2))
            }
            18 -> {
                p1 as AnimatedContentTransitionScope<*>
                // New content fades in over 220 ms after a 90 ms delay, while old content fades
                // out within those first 90 ms, so the two fades never overlap.
                return fadeIn(tween(durationMillis = 220, delayMillis = 90)) togetherWith
                    fadeOut(tween(durationMillis = 90))
            }
            19 -> {
                p1 as LayoutCoordinates
                return Unit
            }
            20 -> {
                p1 as FeatureEvent
                return Unit
            }
            21 -> {
                p1 as Boolean
                return Unit
            }
            22 -> {
                p1 as LayoutCoordinates
                return Unit
            }
            23 -> {
                // The nullable cast lets a null scope through without an exception.
                p1 as Placeable.PlacementScope?
                return Unit
            }
            24 -> {
                return p1 as PushModule
            }
            25 -> {
                p1 as Float
                // Reads the shared default; the value itself is not used.
                FeatureDefaults.defaultValue
                return Unit
            }
            26 -> {
                val scope = p1 as ContentDrawScope
                // Content is drawn first, so the rounded border lands on top of it.
                scope.drawContent()
                with(scope) {
                    drawRoundRect(
                        color = AppColors.Highlight,
                        cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx()),
                        style = CollectionStyles.borderStroke
                    )
                }
                return Unit
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                // The entry's value must be a list, and any other value throws at the cast.
                val items = entry.value as List<Any?>
                // Returns a new sorted list and leaves the entry's list unchanged. The comparator
                // is chosen by its index.
                return items.sortedWith(SortComparator(4) as Comparator<Any?>)
            }
            28 -> {
                val entry = p1 as Map.Entry<*, *>
                val items = entry.value as List<Any?>
                return items.sortedWith(SortComparator(1) as Comparator<Any?>)
            }
            else -> {
                val scope = p1 as CacheDrawScope
                val color = AppColors.Backdrop
                val colors = listOf(color.copy(alpha = 0.0f), color)
                // The gradient covers the bottom 150dp, from transparent at the top of that band
                // to full backdrop at the bottom edge. For example, a height of 800px at density 2
                // gives start y 500 and end y 800, and clamping keeps everything above the band
                // transparent.
                val start = Offset(0.0f, scope.size.height - scope.density * 150)
                val end = Offset(0.0f, scope.size.height)
                val brush = Brush.linearGradient(colors, start, end, TileMode.Clamp)
                return scope.onDrawBehind(BrushDrawer(brush, 3))
            }
        }
    }
}
