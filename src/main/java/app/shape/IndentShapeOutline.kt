/*
 * Builds an outline with an indent cut along its top edge, and mirrors the indent's position for
 * right-to-left layouts. createOutline clears and rebuilds one path held by the instance on each
 * call, then wraps that same path object in the returned GenericOutline. As a result, a later call
 * changes the path that an earlier outline holds.
 */
package app.shape

import app.text.compose.DensityUnits
import corners.CustomRadius
import corners.FullyRounded
import errors.UnexpectedBranchException
import geometry.OffsetConstants
import geometry.SizeUtils
import graphics.GenericOutline
import graphics.Outline
import graphics.PathUtils
import graphics.Shape
import io.sentry.config.a_2
import support.RectConverter
import unit.LayoutDirection
import unit.OffsetDensity
import work.SizeFactory

class IndentShapeOutline(val shapeData: IndentShapeData) : Shape {
    val path = Outline.newPath()

    /**
     * Supports only FullyRounded and CustomRadius; any other corner radius throws
     * UnexpectedBranchException. The destructuring follows IndentShapeData's declaration order:
     * xIndent, height, width, cornerRadius.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: OffsetDensity): Outline {
        // rewind clears the previous contour but keeps the same path object that earlier outlines
        // wrap.
        path.internalPath.rewind()
        val (xIndent, height, width, cornerRadius) = shapeData
        when (cornerRadius) {
            FullyRounded -> {
                val outerWidth = SizeUtils.width(size)
                val outerHeight = SizeUtils.height(size)
                path.moveTo(outerHeight, 0f)
                // xIndent marks the indent's centre, measured from the left in Ltr and from the
                // right otherwise. For example, a size width of 200, xIndent 50 and indent width
                // 40 give 30 in Ltr and 130 in Rtl.
                val indentStart = if (layoutDirection == LayoutDirection.Ltr) xIndent - width / 2 else SizeUtils.width(size) - xIndent - width / 2
                // The indent is added only when it starts past a quarter of the height; with a
                // height of 48, a start of 12 or less is skipped.
                if (indentStart > outerHeight / 4) {
                    PathUtils.addRoundRect(
                        path,
                        RectConverter(a_2.e(DensityUnits.offset(indentStart, 0f), SizeFactory.of(width, height)), 22).convert()
                    )
                }
                path.lineTo(outerWidth - outerHeight, 0f)
                // The four arcs start at 270, 0, 90 and 180 degrees, each in a square whose side
                // is the full height. The first two are anchored at outerWidth - outerHeight and
                // the last two at the origin.
                path.arcTo(a_2.e(DensityUnits.offset(outerWidth - outerHeight, 0f), SizeFactory.of(outerHeight, outerHeight)), 270f)
                path.lineTo(outerWidth, 0f)
                path.arcTo(a_2.e(DensityUnits.offset(outerWidth - outerHeight, 0f), SizeFactory.of(outerHeight, outerHeight)), 0f)
                path.lineTo(outerWidth - outerHeight, outerHeight)
                path.arcTo(a_2.e(OffsetConstants.ZERO, SizeFactory.of(outerHeight, outerHeight)), 90f)
                path.lineTo(0f, outerHeight)
                path.arcTo(a_2.e(OffsetConstants.ZERO, SizeFactory.of(outerHeight, outerHeight)), 180f)
                path.close()
            }
            is CustomRadius -> {
                // This style draws its corners with a zero radius.
                val outerWidth = SizeUtils.width(size)
                val outerHeight = SizeUtils.height(size)
                // For any positive height, the path starts at x = 0.
                path.moveTo(if (outerHeight > 0f) 0f else outerHeight, 0f)
                val indentStart = if (layoutDirection == LayoutDirection.Ltr) xIndent - width / 2 else SizeUtils.width(size) - xIndent - width / 2
                // 0f / 4 is zero, so here any indent with a positive start is added.
                if (indentStart > 0f / 4) {
                    PathUtils.addRoundRect(
                        path,
                        RectConverter(a_2.e(DensityUnits.offset(indentStart, 0f), SizeFactory.of(width, height)), 22).convert()
                    )
                }
                path.lineTo(outerWidth - 0f, 0f)
                path.arcTo(a_2.e(DensityUnits.offset(outerWidth - 0f, 0f), SizeFactory.of(0f, 0f)), 270f)
                path.lineTo(outerWidth, outerHeight - 0f)
                path.arcTo(a_2.e(DensityUnits.offset(outerWidth - 0f, outerHeight - 0f), SizeFactory.of(0f, 0f)), 0f)
                path.lineTo(outerWidth - 0f, outerHeight)
                path.arcTo(a_2.e(DensityUnits.offset(0f, outerHeight - 0f), SizeFactory.of(0f, 0f)), 90f)
                path.lineTo(0f, 0f)
                path.arcTo(a_2.e(OffsetConstants.ZERO, SizeFactory.of(0f, 0f)), 180f)
                path.close()
            }
            else -> {
                throw UnexpectedBranchException()
            }
        }

        return GenericOutline(path)
    }
}
