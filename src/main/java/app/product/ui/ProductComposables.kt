/*
 * Renders product text from ProductInformation values, which are lists of paragraph and list
 * blocks built from plain or linked text children. ProductInfoContent walks the blocks in order.
 * It hands paragraphs to RichTextParagraph and draws list children as dotted rows, and all linked
 * text goes through LinkText so a tap opens through LocalUriHandler. addProductSections adds a
 * header and up to three items to a lazy list, giving each a SectionPosition based on which of the
 * other sections are non-empty. ProductSection uses a SectionPosition to choose which border edges
 * it draws and whether a divider line follows it.
 */
package app.product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animal9.ListBlock
import app.animal9.ParagraphBlock
import app.animal9.ProductInformation
import app.animal9.TextChild
import app.animal9.TextWithLinksChild
import app.components.ClickableText
import app.home.ContactUiLambda
import app.layout.fillMaxWidthModifier
import app.prompt.LinkInfo
import app.theme.AZOSANS_MEDIUM
import app.theme.surfaceDivider
import app.theme.textLink
import app.theme.textPrimary
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * ProductSection uses oneDp as the stroke width and fiveDp as both the corner radius and the
 * distance an edge is pushed out of bounds.
 */
private val oneDp = 1.dp
private val fiveDp = 5.dp

val sealBraceletInfo = ProductInformation(
  persistentListOf(
    ParagraphBlock(
      persistentListOf(
        TextChild(
          "Each bracelet comes with a different sea turtle to track, so add as many as you would like!" +
          "If you add 3\u00a0or more, you get free shipping!" +
          "Each order helps support the Sea Turtle Conservancy" +
          "Sizing: Elastic, one size fits most"
        )
      )
    ),
    ParagraphBlock(
      persistentListOf(
        TextChild(
          "Dive in, the water\u2019s freezing! Created in partnership with UC Santa Cruz Beltran Lab + Seymour Marine Discovery Center, each seal bracelet unlocks an interactive tracking map and directly supports marine megafauna conservation worldwide"
        )
      )
    ),
    ParagraphBlock(
      persistentListOf(
        TextChild("Click "),
        TextWithLinksChild(
          value = "here",
          links = persistentListOf(
            LinkInfo("https://brand.example/", 0, 4),
          )
        ),
        TextChild(" to learn more")
      )
    ),
    ListBlock(
      persistentListOf(
        TextChild("If you add 3 or more, you get free shipping!"),
        TextWithLinksChild(
          value = "10% of profits donated to UC Santa Cruz Beltran Lab + Seymour Marine Discovery Center",
          links = persistentListOf(
            LinkInfo("https://ucsb.edu", 27, 52),
          )
        ),
        TextChild("Sizing: Elastic, one size fits most")
      )
    )
  )
)

val elephantPlushInfo = ProductInformation(
  persistentListOf(
    ParagraphBlock(
      persistentListOf(
        TextChild("Click "),
        TextWithLinksChild(
          value = "here",
          links = persistentListOf(
            LinkInfo("https://brand.example/", 0, 4)
          )
        ),
        TextChild(" to learn more")
      )
    ),
    ParagraphBlock(
      persistentListOf(
        TextChild("\u200bEach plush comes with a different elephant to track, so add as many as you would like!"),
        TextWithLinksChild(
          value = "Click here to learn more about tracking",
          links = persistentListOf(
            LinkInfo("https://www.savetheelephants.org/", 6, 10)
          )
        )
      )
    ),
    ListBlock(
      persistentListOf(
        TextChild("\u200bAdd 2 or more for free shipping"),
        TextWithLinksChild(
          value = "\u200bEvery order supports\u00a0Save The Elephants",
          links = persistentListOf(
            LinkInfo("https://www.savetheelephants.org/", 22, 40)
          )
        ),
        TextChild("\u200bFilled with recycled water bottles"),
        TextChild("\u200bSuitable for all ages"),
        TextChild("\u200bSize: 10")
      )
    )
  )
)

// Small round dot drawn in front of each list entry
@Composable
private fun SectionDivider(modifier: Modifier) {
  Spacer(
    modifier = modifier
      .size(width = 2.5.dp, height = 3.dp)
      .clip(CircleShape)
      .background(textPrimary)
  )
}

/**
 * Stacks the children of one paragraph block top to bottom, 8dp apart and centred. Plain children
 * become a Text and linked children go through LinkText, both at 11sp with a 15sp line height so
 * the two kinds look alike.
 */
@Composable
private fun RichTextParagraph(
  block: ParagraphBlock,
  modifier: Modifier
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    block.children.forEach { child ->
      when (child) {
        is TextChild ->
          Text(
            text = child.value,
            modifier = Modifier,
            fontSize = 11.sp,
            color = textPrimary,
            fontFamily = AZOSANS_MEDIUM,
            fontWeight = FontWeight.Medium,
            lineHeight = 15.sp
          )

        is TextWithLinksChild ->
          LinkText(
            text = child.value,
            links = child.links,
            modifier = Modifier
          )
      }
    }
  }
}

/**
 * Wraps ClickableText in the paragraph text style, using textLink for linked ranges and no
 * underline. The current handler's openUri is passed as the click callback, so whatever string
 * ClickableText reports for a tap is opened by the platform URI handler.
 */
@Composable
private fun LinkText(
  text: String,
  links: ImmutableList<LinkInfo>,
  modifier: Modifier = Modifier
) {
  val uriHandler = LocalUriHandler.current
  ClickableText(
    text = text,
    links = links,
    modifier = modifier,
    color = textPrimary,
    linkColor = textLink,
    fontSize = 11.sp,
    lineHeight = 15.sp,
    fontWeight = FontWeight.Medium,
    isUnderlined = false,
    font = AZOSANS_MEDIUM,
    onClick = uriHandler::openUri,
  )
}

/**
 * Renders every block in order, 16dp apart. Paragraph blocks fill the width and go to
 * RichTextParagraph. A list block becomes a column of rows, one per child, each a dot followed by
 * the text, so a list with three children shows three dotted rows.
 */
@Composable
fun ProductInfoContent(
  productInformation: ProductInformation,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    productInformation.sections.forEach { block ->
      when (block) {
        is ParagraphBlock ->
          RichTextParagraph(
            block = block,
            modifier = fillMaxWidthModifier
          )

        is ListBlock ->
          Column(
            modifier = fillMaxWidthModifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            block.children.forEach { child ->
              when (child) {
                is TextChild ->
                  Row(
                    modifier = fillMaxWidthModifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                  ) {
                    // The 6dp padding above and below the 3dp-tall dot makes it 15dp high,
                    // matching the 15sp line height, and the row centres it vertically against the
                    // text.
                    SectionDivider(modifier = Modifier.padding(vertical = 6.dp))
                    Text(
                      text = child.value,
                      fontSize = 11.sp,
                      fontWeight = FontWeight.Medium,
                      color = textPrimary,
                      fontFamily = AZOSANS_MEDIUM,
                      lineHeight = 15.sp
                    )
                  }

                is TextWithLinksChild ->
                  Row(
                    modifier = fillMaxWidthModifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                  ) {
                    SectionDivider(modifier = Modifier.padding(vertical = 6.dp))
                    LinkText(
                      text = child.value,
                      links = child.links,
                    )
                  }
              }
            }
          }
      }
    }
  }
}

/**
 * A section counts only when it is non-null and has at least one block. One header is added if any
 * section counts, then one item for each counting section, always in the order features, details,
 * facts.
 */
fun LazyListScope.addProductSections(
  productFeatures: ProductInformation?,
  productDetails: ProductInformation?,
  animalFacts: ProductInformation?
) {
  // Comparing with true turns a null from either safe call into false, so a null section and an
  // empty one are treated alike.
  val hasProductFeatures = productFeatures?.sections?.isNotEmpty() == true
  val hasProductDetails = productDetails?.sections?.isNotEmpty() == true
  val hasAnimalsFacts = animalFacts?.sections?.isNotEmpty() == true

  if (hasProductFeatures || hasProductDetails || hasAnimalsFacts) {
    item(contentType = "section_header") { SectionHeader("Product Features #🧸") }
  }

  if (hasProductFeatures) {
    val position = when {
      hasProductDetails || hasAnimalsFacts -> SectionPosition.TOP
      else -> SectionPosition.UNIQUE
    }
    item {
      // The !! here and in the two items below cannot throw, because each flag is true only when
      // its section is non-null.
      FaqSectionContent(productFeatures!!, position)
    }
  }

  if (hasProductDetails) {
    // Details come between the other two sections: MIDDLE with both neighbours, TOP when only
    // facts follow, BOTTOM when only features come before, and UNIQUE when alone. For example,
    // details plus facts without features give TOP then BOTTOM.
    val position =
      if (hasProductFeatures && hasAnimalsFacts) {
        SectionPosition.MIDDLE
      } else {
        when {
          !hasProductFeatures && !hasAnimalsFacts -> SectionPosition.UNIQUE
          !hasProductFeatures -> SectionPosition.TOP
          !hasAnimalsFacts -> SectionPosition.BOTTOM
          else -> SectionPosition.UNIQUE
        }
      }
    item {
      FaqSectionContent(productDetails!!, position)
    }
  }

  if (hasAnimalsFacts) {
    // Facts always come last, so they are BOTTOM when any section comes before them and UNIQUE
    // otherwise.
    val position = when {
      hasProductFeatures || hasProductDetails -> SectionPosition.BOTTOM
      else -> SectionPosition.UNIQUE
    }
    item {
      FaqSectionContent(animalFacts!!, position)
    }
  }
}

/**
 * Shows one titled section through ContactUiLambda. UNIQUE is outlined on all sides, TOP leaves
 * its bottom edge open, BOTTOM leaves its top edge open, and MIDDLE draws only the two sides.
 */
@Composable
fun ProductSection(
  title: String,
  productInformation: ProductInformation,
  position: SectionPosition,
  modifier: Modifier = Modifier
) {
  ContactUiLambda(
    headerText = title,
    modifier = modifier
      .run {
        // Reading LocalDensity is allowed here because run executes during composition. At density
        // 2, the stroke becomes 2px and the radius and offset become 10px.
        val density = LocalDensity.current
        val innerBorderStroke = with(density) { oneDp.toPx() }
        val outerBorderStroke = with(density) { fiveDp.toPx() }
        when (position) {
          // UNIQUE and MIDDLE draw after drawContent, so their strokes lie on top of the content.
          // TOP and BOTTOM use drawBehind and paint underneath it.
          SectionPosition.UNIQUE -> {
            fillMaxWidthModifier.then(
              drawWithContent {
                drawContent()
                drawRoundRect(
                  color = surfaceDivider,
                  cornerRadius = CornerRadius(outerBorderStroke),
                  style = Stroke(innerBorderStroke)
                )
              }
            )
          }

          SectionPosition.TOP -> {
            // For a 100px-tall section at density 2, the rectangle runs from y 0 to 110, so its
            // bottom stroke falls 10px below the bounds.
            drawBehind {
              // The bottom edge is pushed out of bounds so only the top and the sides are outlined
              drawRoundRect(
                color = surfaceDivider,
                size = size.copy(height = size.height + outerBorderStroke),
                cornerRadius = CornerRadius(outerBorderStroke),
                style = Stroke(innerBorderStroke)
              )
            }
          }

          SectionPosition.MIDDLE -> {
            drawWithContent {
              drawContent()
              // These lines run along x = 0 and x = width at full height, leaving the top and
              // bottom without a stroke.
              drawLine(surfaceDivider, Offset(0f, 0f), Offset(0f, size.height), innerBorderStroke)
              drawLine(surfaceDivider, Offset(size.width, 0f), Offset(size.width, size.height), innerBorderStroke)
            }
          }

          SectionPosition.BOTTOM -> {
            // With the same numbers, topLeft moves the rectangle up to y = -10 and the taller size
            // ends it at y = 100, so only its top stroke lies outside the bounds.
            drawBehind {
              // The top edge is pushed out of bounds so only the bottom and the sides are outlined
              drawRoundRect(
                color = surfaceDivider,
                topLeft = Offset(0f, -outerBorderStroke),
                size = size.copy(height = size.height + outerBorderStroke),
                cornerRadius = CornerRadius(outerBorderStroke),
                style = Stroke(innerBorderStroke)
              )
            }
          }
        }
      },
    roundedCorners = when (position) {
      SectionPosition.UNIQUE -> RoundedCornerShape(fiveDp)
      SectionPosition.TOP -> RoundedCornerShape(topStart = fiveDp, topEnd = fiveDp)
      SectionPosition.BOTTOM -> RoundedCornerShape(bottomStart = fiveDp, bottomEnd = fiveDp)
      SectionPosition.MIDDLE -> RoundedCornerShape(fiveDp)
    },
    contactUiContent = { ProductInfoContent(productInformation) }
  )

  // TOP and MIDDLE are followed by a full-width 1dp line in the divider colour, which closes their
  // open bottom edge. BOTTOM and UNIQUE end without one.
  when (position) {
    SectionPosition.TOP, SectionPosition.MIDDLE -> {
      Spacer(
        modifier = fillMaxWidthModifier
          .height(1.dp)
          .background(surfaceDivider)
      )
    }

    else -> Unit
  }
}
