/*
 * Draws an animal's details screen as a constraint layout: a backdrop, a wave-shaped header, a
 * label, the species image, a silhouette, a round icon, a viability line and four metric cards
 * (cm, kg, humidity, gi). The full layout (variant 0) also has a title under the image. invoke
 * first resets the shared layoutScope and draws constraint refs from it in a fixed order. Then,
 * for each child, it reuses or rebuilds a constraint lambda through the composer's L/f0 store,
 * optionally adds a positioning callback that forwards to measureCallback, and emits the child.
 * Most children are placed against another child's ref, so the refs form a chain. Because L takes
 * no key, the value it returns depends on the order of calls inside each V group, so the steps
 * must keep their order.
 */
package app.animal.details

import android.content.Context
import animal.Animal
import app.animal.ui.AnimalUi
import app.animal.ui.ConstraintBlock
import app.animal.ui.MetricCards
import app.animal.ui.WaveShape
import app.species.image.SpeciesImages
import app.theme.AppColors
import app.theme.AppTypography
import backdrop.Backgrounds
import d1.b0_2
import format.UnitLabels
import graphics.AnimalGraphics
import graphics.Borders
import java.util.Locale
import kotlin.jvm.internal.Lambda
import units.UnitSystem
import y0.y0_2

/**
 * Content of the animal details constraint layout. Variant 0 is the full layout with a title,
 * any other variant the compact one without it.
 */
class DetailsContentLambda2(
    @JvmField val layoutScope: G1.n_2,
    ignoredFlags: Int,
    ignoredAction: () -> Unit,
    @JvmField val breakpoint: Boolean,
    @JvmField val measureCallback: Function2<Any?, Any?, Unit>,
    @JvmField val animal: Animal,
    @JvmField val labelProvider: () -> Unit,
    @JvmField val context: Context,
    @JvmField val prefixProvider: () -> Unit,
    @JvmField val suffixProvider: () -> Unit,
    @JvmField val units: UnitSystem,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Both arguments are cast without checks: composerArg must be a y0.p_2 and changedArg a Number,
   * or a ClassCastException is thrown. Variant 0 takes the full branch and every other value takes
   * the compact one. Both branches return Unit, whether they draw or not. The constructor's
   * ignoredFlags and ignoredAction are not kept in any field, so nothing here reads them.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    when (variant) {
      0 -> {
        val composer = composerArg as y0.p_2
        // The infix operators evaluate left to right, as (changed and 0xb) xor 2. For example, 2
        // gives 2 and 11 = 2, then xor 2 = 0, which allows skipping; 6 also gives 2, then 0. An
        // input of 4 gives 0, then 2, so the layout is drawn.
        val changed = (changedArg as Number).toInt() and 0xb xor 2
        // When this branch is taken, nothing else runs, including the scope reset below, so
        // layoutScope keeps whatever the last draw left in it.
        if (changed == 0 && composer.A()) {
          composer.P()
        } else {
          val scope = layoutScope
          // The list a is cleared and c is set to zero on every draw, before any ref is taken, so
          // each pass starts the scope from the same state instead of adding to the previous pass.
          scope.a.clear()
          scope.c = 0
          composer.V(1241016709)
          var references = scope.b
          // The references object is built once by H4.l and cached in scope.b, so later draws
          // reuse it and only the per-draw state above is reset.
          if (references == null) {
            references = H4.l(scope)
            scope.b = references
          }
          val refs = references.b as G1.n_2
          // Twelve refs are taken by successive b() calls, and which child gets which ref depends
          // only on the call order. Inserting or moving a call shifts every later ref.
          val imageRef = refs.b()
          val titleRef = refs.b()
          val chartRef = refs.b()
          val iconRef = refs.b()
          val viabilityRef = refs.b()
          val cmRef = refs.b()
          val kgRef = refs.b()
          val humidityRef = refs.b()
          val giRef = refs.b()
          val labelRef = refs.b()
          val headerRef = refs.b()
          val backdropRef = refs.b()
          val modifier = K0.i_2.a
          composer.V(1148413878)
          val headerChanged = composer.f(headerRef)
          // This is the caching pattern used for each child below. The value stored at this
          // position is read with L. A new value is built and stored with f0 only when f reports a
          // change for the input or the value is still the sentinel empty. Otherwise the same
          // lambda object is kept from one draw to the next.
          var backdropConstraints = composer.L()
          val empty = y0.m_2.a
          if (headerChanged || backdropConstraints === empty) {
            // The backdrop is constrained against headerRef. The integer passed to each
            // RefConstraintsLambda is different at every call site: the full branch uses 0 to 9
            // and the compact one 10 to 17.
            backdropConstraints = RefConstraintsLambda(headerRef, 0)
            composer.f0(backdropConstraints)
          }
          composer.r(false)
          val backdropModifier = G1.n_2.a(modifier, backdropRef, backdropConstraints as (Any?) -> Unit)
          composer.V(1148429521)
          // With breakpoint true, the plain modifier is used and measureCallback is never wrapped,
          // so the children report nothing through it. With it false, each measured child gets its
          // own wrapped callback.
          val backdropMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148433715)
            val callbackChanged = composer.f(measureCallback)
            var onPositioned = composer.L()
            if (callbackChanged || onPositioned === empty) {
              // The backdrop's callback receives only measureCallback. The image, icon and card
              // callbacks further down also receive context.
              onPositioned = MeasureLambda(measureCallback, 0)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          // The constraint modifier comes first and the measure modifier is added after it through
          // l. Every measured child below uses this same order.
          Backgrounds.DetailsBackground(backdropModifier.l(backdropMeasure), composer)
          composer.V(1148451115)
          val giChanged = composer.f(giRef)
          var headerConstraints = composer.L()
          if (giChanged || headerConstraints === empty) {
            // The header is placed against giRef, the last metric card, so any change to the card
            // chain also moves the header. The WaveShape is applied by e9.a_2.p around the already
            // constrained modifier.
            headerConstraints = RefConstraintsLambda(giRef, 6)
            composer.f0(headerConstraints)
          }
          composer.r(false)
          val headerModifier = e9.a_2.p(G1.n_2.a(modifier, headerRef, headerConstraints as (Any?) -> Unit), WaveShape())
          AnimalUi.HeaderBackground(headerModifier, animal, composer, 0, 0)
          composer.V(1148461876)
          var labelConstraints = composer.L()
          // The label and image constraints have no input to compare, so they are stored on the
          // first draw and never rebuilt. DetailsConstraints supplies them here, and
          // ConstraintBlock supplies them in the compact branch.
          if (labelConstraints === empty) {
            labelConstraints = DetailsConstraints.label
            composer.f0(labelConstraints)
          }
          composer.r(false)
          val labelModifier = G1.n_2.a(modifier, labelRef, labelConstraints as (Any?) -> Unit)
          composer.V(1148473504)
          // The non-short-circuit or makes all four checks run on every draw. The number of f and
          // h calls therefore stays the same even when an earlier input has changed.
          val labelChanged = composer.f(labelProvider) or composer.h(context) or
              composer.f(prefixProvider) or composer.f(suffixProvider)
          var labelText = composer.L()
          if (labelChanged || labelText === empty) {
            // The label text lambda captures the three providers and context. A change in any of
            // them replaces it, and the index 0 here is 1 in the compact branch.
            labelText = LabelTextLambda(labelProvider, prefixProvider, suffixProvider, context, 0)
            composer.f0(labelText)
          }
          composer.r(false)
          g9.e_2.b(labelModifier, labelText as (Any?) -> Any?, composer, 0)
          // The image is a box of size 65 (60 in the compact branch). It is passed through
          // g9.e_2.J with shape, then given a border of width 4 in AppColors.outline with the same
          // shape.
          val imageBox = androidx.compose.foundation.layout.c_2.k(modifier, 65f)
          val shape = o0.e_2.a
          val imageShadow = g9.e_2.J(imageBox, 8f, shape, false, 0L, 0L, 28)
          val borderWidth = 4f
          val borderColor = AppColors.outline
          val imageBorder = Borders.border(borderWidth, borderColor, imageShadow, shape)
          composer.V(1148527720)
          var imageConstraints = composer.L()
          if (imageConstraints === empty) {
            imageConstraints = DetailsConstraints.image
            composer.f0(imageConstraints)
          }
          composer.r(false)
          // The constraints wrap the bordered box, so the layout places the image together with
          // its border.
          val imageConstrained = G1.n_2.a(imageBorder, imageRef, imageConstraints as (Any?) -> Unit)
          composer.V(1148532797)
          val imageMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148536623)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 5)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val imageModifier = imageConstrained.l(imageMeasure)
          val imageUrl = animal.taxon._value
          // This group covers only the image drawn from the taxon value. remoteImage is Unit when
          // one of the two calls below ran and null when taxon._value is null, and the next block
          // reads it as that marker.
          composer.V(1148551232)
          val illustration = animal.illustration
          // Remote image when the taxon has one, local species image otherwise
          val remoteImage = if (imageUrl == null) {
            null
          } else {
            if (illustration) {
              composer.V(-1249689315)
              SpeciesImages.AnimalImage(imageModifier, imageUrl, 52, AppColors.accent, composer, 3456)
              composer.r(false)
            } else {
              composer.V(-1249686053)
              SpeciesImages.PokeballImage(imageModifier, imageUrl, 52, AppColors.primary, composer, 3456)
              composer.r(false)
            }
            Unit
          }
          composer.r(false)
          composer.V(1148550799)
          // This runs only when no taxon value exists, so each draw emits exactly one of the four
          // image calls. All four pass 52 and the same imageModifier, and illustration picks
          // between the two variants.
          if (remoteImage == null) {
            if (illustration) {
              composer.V(1148559664)
              // The local images use the resource chosen by AnimalGraphics.imageRes(animal)
              // instead of the taxon string, plus a second colour that the remote images do not
              // take.
              SpeciesImages.SpeciesImage(imageModifier, AnimalGraphics.imageRes(animal), 52, AppColors.surface,
                  AppColors.accent, composer, 28032)
              composer.r(false)
            } else {
              composer.V(1148567353)
              SpeciesImages.PokeballSpeciesImage(52, AnimalGraphics.imageRes(animal), 28032, 0, borderColor,
                  AppColors.primary, imageModifier, composer)
              composer.r(false)
            }
          }
          composer.r(false)
          composer.V(1148576766)
          val imageChanged = composer.f(imageRef)
          var titleConstraints = composer.L()
          if (imageChanged || titleConstraints === empty) {
            // The title is placed against imageRef. Only the full branch has a title, and the
            // compact branch takes no title ref at all.
            titleConstraints = RefConstraintsLambda(imageRef, 7)
            composer.f0(titleConstraints)
          }
          composer.r(false)
          AnimalTitle.Title(0, G1.n_2.a(modifier, titleRef, titleConstraints as (Any?) -> Unit), composer, animal)
          val chartWidth = 304f
          val chartHeight = 270f
          // The chart box is fixed at 304 by 270. The same two numbers are passed as chartDpSize
          // below, so the silhouette is given the same size as its box.
          val chartSize = androidx.compose.foundation.layout.c_2.l(modifier, chartWidth, chartHeight)
          composer.V(1148590637)
          val titleChanged = composer.f(titleRef)
          var chartConstraints = composer.L()
          if (titleChanged || chartConstraints === empty) {
            // The chart is placed against titleRef. In the compact branch, where no title exists,
            // it uses the fixed ConstraintBlock.chart instead.
            chartConstraints = RefConstraintsLambda(titleRef, 8)
            composer.f0(chartConstraints)
          }
          composer.r(false)
          val chartModifier = G1.n_2.a(chartSize, chartRef, chartConstraints as (Any?) -> Unit)
          val chartDpSize = Gi.d_2.e(chartWidth, chartHeight)
          val chartColor = AppColors.primary
          AnimalUi.Silhouette(chartModifier, animal.picture, chartDpSize, chartColor, composer, 3456)
          // The icon is a box of size 42. Its border is 3.51945 wide, thinner than the image's 4.
          // A background in AppColors.surface is applied before the border, so the border is drawn
          // around it.
          val iconBox = androidx.compose.foundation.layout.c_2.k(modifier, 42f)
          val black = Q0.r_2.b
          val iconShadow = g9.e_2.J(iconBox, borderWidth, shape, false, Q0.r_2.b(0.55f, black),
              Q0.r_2.b(0.55f, black), 4)
          val surface = AppColors.surface
          val iconBorder = Borders.border(3.51945f, borderColor,
              androidx.compose.foundation.a_2.b(iconShadow, surface, Q0.n_2.a), shape)
          composer.V(1148613374)
          val chartChanged = composer.f(chartRef)
          var iconConstraints = composer.L()
          if (chartChanged || iconConstraints === empty) {
            // The icon is placed against chartRef. The viability text and the cm and kg cards are
            // placed against iconRef, humidity against cmRef, and gi against humidityRef.
            iconConstraints = RefConstraintsLambda(chartRef, 9)
            composer.f0(iconConstraints)
          }
          composer.r(false)
          val iconConstrained = G1.n_2.a(iconBorder, iconRef, iconConstraints as (Any?) -> Unit)
          composer.V(1148619283)
          val iconMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148623477)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 0)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val iconModifier = iconConstrained.l(iconMeasure)
          val center = K0.a_2.e
          // This W opens the node that holds the icon, with a measure policy built from center.
          // The node is closed again only by the b0.c_2.v call after AnimalGraphics.Icon, so
          // anything emitted between them becomes part of this node.
          composer.W(733328855)
          val measurePolicy = h0.p_2.c(center, false, composer)
          composer.W(-1323940314)
          val compositeKeyHash = composer.P
          val localMap = composer.m()
          val constructor = f1.i_2.b
          val materializer = b0_2.j(iconModifier)
          composer.Z()
          // When composer.O is true, the node is created with l(constructor). Otherwise i0 is
          // called. Either way, the measure policy and the local map are then set with y0.d_2.X.
          if (composer.O) {
            composer.l(constructor)
          } else {
            composer.i0()
          }
          y0.d_2.X(f1.i_2.e, measurePolicy, composer)
          y0.d_2.X(f1.i_2.d, localMap, composer)
          val setCompositeKeyHash = f1.i_2.f
          // The composite key hash is written only when composer.O is true or the value stored at
          // this position differs from compositeKeyHash, so an unchanged hash is not written
          // again.
          if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
          }
          P.d_2.m(0, materializer, y0_2(composer), composer, 2058660585)
          // The icon itself is a box of size 32 inside the 42 box, shaped with shape and passed
          // through ea.b_2.G with 150.0f.
          AnimalGraphics.Icon(0,
              ea.b_2.G(e9.a_2.p(androidx.compose.foundation.layout.c_2.k(modifier, 32f), shape), 150.0f),
              composer, animal)
          // This closes the node opened at the W calls above, so the Icon above is its only
          // content.
          b0.c_2.v(composer, false, true, false, false)
          // The viability text is limited to a width of 150 and placed against iconRef.
          val textWidth = androidx.compose.foundation.layout.c_2.m(modifier, 150f)
          composer.V(1148644005)
          val iconChanged = composer.f(iconRef)
          var viabilityConstraints = composer.L()
          if (iconChanged || viabilityConstraints === empty) {
            viabilityConstraints = RefConstraintsLambda(iconRef, 1)
            composer.f0(viabilityConstraints)
          }
          composer.r(false)
          val viabilityModifier = G1.n_2.a(textWidth, viabilityRef, viabilityConstraints as (Any?) -> Unit)
          // The string comes from resource 2131951650, with animal.viability as its only format
          // argument.
          val viabilityText = ci.p_2.M(2131951650, arrayOf<Any>(animal.viability), composer)
          val fontSize = H4.f_2.C(14)
          val fontFamily = AppTypography.fontFamily
          val fontWeight = s1.y_2.Y
          // The text style uses AppColors.surface as its colour, size 14, the weight s1.y_2.Y and
          // AppTypography.fontFamily.
          val textStyle = n1.t_2(surface, fontSize, fontWeight, fontFamily, 0L, null, 0, 0L, null, null, 0, 16777176)
          ug.i_2.b(viabilityText, viabilityModifier, 0L, null, null, 0L, H4.f_2.C(10), H4.f_2.C(14), null, null,
              null, 0L, null, null, 2, false, 3, 0, null, textStyle, 0.0f, composer, 14155776, 1597440, 0, 1490748)
          composer.V(1148666580)
          val iconChangedForCm = composer.f(iconRef)
          var cmConstraints = composer.L()
          if (iconChangedForCm || cmConstraints === empty) {
            cmConstraints = RefConstraintsLambda(iconRef, 2)
            composer.f0(cmConstraints)
          }
          composer.r(false)
          val cmConstrained = G1.n_2.a(modifier, cmRef, cmConstraints as (Any?) -> Unit)
          composer.V(1148672179)
          val cmMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148676373)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 1)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val cmModifier = cmConstrained.l(cmMeasure)
          val cm = animal.cmString
          // The cm and kg cards get their unit label from unitLabel, while the humidity and gi
          // cards use shortUnitLabel. Each label is computed from the raw value together with
          // units.
          val cmUnit = UnitLabels.unitLabel(cm, units, composer)
          val cmLocale = Locale.getDefault()
          // The value is first converted for units, then rounded to one decimal in the default
          // locale. For example, 12.34 shows as 12.3, and as 12,3 where the locale uses a decimal
          // comma.
          MetricCards.MetricCard(cmModifier, 2131231302, cmUnit,
              String.format(cmLocale, "%.1f", SpeciesImages.convert(cm, units)),
              ci.p_2.L(2131951860, composer), 30, 0, 96, 8, 12, composer, 918749184, 64)
          composer.V(1148703636)
          val iconChangedForKg = composer.f(iconRef)
          var kgConstraints = composer.L()
          if (iconChangedForKg || kgConstraints === empty) {
            // The kg card is also placed against iconRef rather than against the cm card. The cm
            // and kg cards therefore both hang off the icon, and humidity continues the chain from
            // cm.
            kgConstraints = RefConstraintsLambda(iconRef, 3)
            composer.f0(kgConstraints)
          }
          composer.r(false)
          val kgConstrained = G1.n_2.a(modifier, kgRef, kgConstraints as (Any?) -> Unit)
          composer.V(1148709235)
          val kgMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148713429)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 2)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val kgModifier = kgConstrained.l(kgMeasure)
          val kg = animal.kg
          val kgUnit = UnitLabels.unitLabel(kg, units, composer)
          val kgLocale = Locale.getDefault()
          MetricCards.MetricCard(kgModifier, 2131231304, kgUnit,
              String.format(kgLocale, "%.1f", SpeciesImages.convert(kg, units)),
              ci.p_2.L(2131952119, composer), 34, 0, 116, 0, 0, composer, 12779520, 832)
          composer.V(1148739490)
          val cmChanged = composer.f(cmRef)
          var humidityConstraints = composer.L()
          if (cmChanged || humidityConstraints === empty) {
            // Humidity is placed against cmRef, so it depends on where the cm card was placed.
            humidityConstraints = RefConstraintsLambda(cmRef, 4)
            composer.f0(humidityConstraints)
          }
          composer.r(false)
          val humidityConstrained = G1.n_2.a(modifier, humidityRef, humidityConstraints as (Any?) -> Unit)
          composer.V(1148745523)
          val humidityMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148749717)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 3)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val humidityModifier = humidityConstrained.l(humidityMeasure)
          val humidity = animal.humidity
          val humidityUnit = UnitLabels.shortUnitLabel(humidity, units, composer)
          val humidityLocale = Locale.getDefault()
          // This card follows the same pattern as the cm card, with its own label resource and
          // size numbers.
          MetricCards.MetricCard(humidityModifier, 2131231303, humidityUnit,
              String.format(humidityLocale, "%.1f", SpeciesImages.convert(humidity, units)),
              ci.p_2.L(2131951859, composer), 32, 12, 124, 14, 15, composer, 920322048, 0)
          composer.V(1148778047)
          val humidityChanged = composer.f(humidityRef)
          var giConstraints = composer.L()
          if (humidityChanged || giConstraints === empty) {
            // gi is placed against humidityRef. The header constraints read giRef, which closes
            // the loop back to the header at the top.
            giConstraints = RefConstraintsLambda(humidityRef, 5)
            composer.f0(giConstraints)
          }
          composer.r(false)
          val giConstrained = G1.n_2.a(modifier, giRef, giConstraints as (Any?) -> Unit)
          composer.V(1148784085)
          val giMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(1148788279)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 4)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val giModifier = giConstrained.l(giMeasure)
          val gi = animal.gi
          val giUnit = UnitLabels.shortUnitLabel(gi, units, composer)
          val giLocale = Locale.getDefault()
          // The gi card uses the same first resource id and the same trailing flags as the
          // humidity card. Only the label resource and one size number differ.
          MetricCards.MetricCard(giModifier, 2131231303, giUnit,
              String.format(giLocale, "%.1f", SpeciesImages.convert(gi, units)),
              ci.p_2.L(2131952073, composer), 32, 12, 120, 14, 15, composer, 920322048, 0)
          // This closes the group opened with V(1241016709) before the refs were taken. Each V in
          // between is paired with its own r(false).
          composer.r(false)
        }
        // Unit is returned both when the draw was skipped and when it ran.
        return Unit
      }
      else -> {
        // The compact branch repeats the full branch with these differences: no title, an image
        // box of 60, fixed chart constraints, ConstraintBlock in place of DetailsConstraints, and
        // one-decimal formatting without a Locale argument.
        val composer = composerArg as y0.p_2
        val changed = (changedArg as Number).toInt() and 0xb xor 2
        if (changed == 0 && composer.A()) {
          composer.P()
        } else {
          val scope = layoutScope
          scope.a.clear()
          scope.c = 0
          // This branch uses its own set of V keys, and none of them equals a key from variant 0.
          composer.V(980768751)
          var references = scope.b
          if (references == null) {
            references = H4.l(scope)
            scope.b = references
          }
          val refs = references.b as G1.n_2
          // Eleven refs are taken here, the full branch's twelve minus the title ref, so every
          // later ref sits one position earlier than in variant 0.
          val imageRef = refs.b()
          val chartRef = refs.b()
          val iconRef = refs.b()
          val viabilityRef = refs.b()
          val cmRef = refs.b()
          val kgRef = refs.b()
          val humidityRef = refs.b()
          val giRef = refs.b()
          val labelRef = refs.b()
          val headerRef = refs.b()
          val backdropRef = refs.b()
          val modifier = K0.i_2.a
          composer.V(-1630927569)
          val headerChanged = composer.f(headerRef)
          var backdropConstraints = composer.L()
          val empty = y0.m_2.a
          if (headerChanged || backdropConstraints === empty) {
            // The constraint indices in this branch run from 10 to 17, the positioning-callback
            // indices from 6 to 11, and the backdrop and label lambdas use 1.
            backdropConstraints = RefConstraintsLambda(headerRef, 10)
            composer.f0(backdropConstraints)
          }
          composer.r(false)
          val backdropModifier = G1.n_2.a(modifier, backdropRef, backdropConstraints as (Any?) -> Unit)
          composer.V(-1630914096)
          val backdropMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630909902)
            val callbackChanged = composer.f(measureCallback)
            var onPositioned = composer.L()
            if (callbackChanged || onPositioned === empty) {
              onPositioned = MeasureLambda(measureCallback, 1)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          Backgrounds.DetailsBackground(backdropModifier.l(backdropMeasure), composer)
          composer.V(-1630892502)
          val giChanged = composer.f(giRef)
          var headerConstraints = composer.L()
          if (giChanged || headerConstraints === empty) {
            headerConstraints = RefConstraintsLambda(giRef, 16)
            composer.f0(headerConstraints)
          }
          composer.r(false)
          val headerModifier = e9.a_2.p(G1.n_2.a(modifier, headerRef, headerConstraints as (Any?) -> Unit), WaveShape())
          AnimalUi.HeaderBackground(headerModifier, animal, composer, 0, 0)
          composer.V(-1630881741)
          var labelConstraints = composer.L()
          if (labelConstraints === empty) {
            labelConstraints = ConstraintBlock.label
            composer.f0(labelConstraints)
          }
          composer.r(false)
          val labelModifier = G1.n_2.a(modifier, labelRef, labelConstraints as (Any?) -> Unit)
          composer.V(-1630870113)
          val labelChanged = composer.f(labelProvider) or composer.h(context) or
              composer.f(prefixProvider) or composer.f(suffixProvider)
          var labelText = composer.L()
          if (labelChanged || labelText === empty) {
            labelText = LabelTextLambda(labelProvider, prefixProvider, suffixProvider, context, 1)
            composer.f0(labelText)
          }
          composer.r(false)
          g9.e_2.b(labelModifier, labelText as (Any?) -> Any?, composer, 0)
          // The image box here is 60, compared with 65 in the full branch. The shadow, border,
          // shape and image calls stay the same.
          val imageBox = androidx.compose.foundation.layout.c_2.k(modifier, 60f)
          val shape = o0.e_2.a
          val imageShadow = g9.e_2.J(imageBox, 8f, shape, false, 0L, 0L, 28)
          val borderWidth = 4f
          val borderColor = AppColors.outline
          val imageBorder = Borders.border(borderWidth, borderColor, imageShadow, shape)
          composer.V(-1630815896)
          var imageConstraints = composer.L()
          if (imageConstraints === empty) {
            imageConstraints = ConstraintBlock.image
            composer.f0(imageConstraints)
          }
          composer.r(false)
          val imageConstrained = G1.n_2.a(imageBorder, imageRef, imageConstraints as (Any?) -> Unit)
          composer.V(-1630810813)
          val imageMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630806987)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 11)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val imageModifier = imageConstrained.l(imageMeasure)
          val imageUrl = animal.taxon._value
          composer.V(-1630793153)
          val illustration = animal.illustration
          // Remote image when the taxon has one, local species image otherwise
          val remoteImage = if (imageUrl == null) {
            null
          } else {
            if (illustration) {
              composer.V(-36340580)
              SpeciesImages.AnimalImage(imageModifier, imageUrl, 52, AppColors.accent, composer, 3456)
              composer.r(false)
            } else {
              composer.V(-36337318)
              SpeciesImages.PokeballImage(imageModifier, imageUrl, 52, AppColors.primary, composer, 3456)
              composer.r(false)
            }
            Unit
          }
          composer.r(false)
          composer.V(-1630793586)
          if (remoteImage == null) {
            if (illustration) {
              composer.V(-1630784721)
              SpeciesImages.SpeciesImage(imageModifier, AnimalGraphics.imageRes(animal), 52, AppColors.surface,
                  AppColors.accent, composer, 28032)
              composer.r(false)
            } else {
              composer.V(-1630777032)
              SpeciesImages.PokeballSpeciesImage(52, AnimalGraphics.imageRes(animal), 28032, 0, borderColor,
                  AppColors.primary, imageModifier, composer)
              composer.r(false)
            }
          }
          composer.r(false)
          val chartWidth = 304f
          val chartHeight = 270f
          val chartSize = androidx.compose.foundation.layout.c_2.l(modifier, chartWidth, chartHeight)
          composer.V(-1630765232)
          // The chart has no title to follow, so its constraints are the fixed
          // ConstraintBlock.chart. Like the label and image, they are stored once and never
          // rebuilt.
          var chartConstraints = composer.L()
          if (chartConstraints === empty) {
            chartConstraints = ConstraintBlock.chart
            composer.f0(chartConstraints)
          }
          composer.r(false)
          val chartModifier = G1.n_2.a(chartSize, chartRef, chartConstraints as (Any?) -> Unit)
          val chartDpSize = Gi.d_2.e(chartWidth, chartHeight)
          val chartColor = AppColors.primary
          AnimalUi.Silhouette(chartModifier, animal.picture, chartDpSize, chartColor, composer, 3456)
          val iconBox = androidx.compose.foundation.layout.c_2.k(modifier, 42f)
          val black = Q0.r_2.b
          val iconShadow = g9.e_2.J(iconBox, borderWidth, shape, false, Q0.r_2.b(0.55f, black),
              Q0.r_2.b(0.55f, black), 4)
          val surface = AppColors.surface
          val iconBorder = Borders.border(3.51945f, borderColor,
              androidx.compose.foundation.a_2.b(iconShadow, surface, Q0.n_2.a), shape)
          composer.V(-1630741348)
          val chartChanged = composer.f(chartRef)
          var iconConstraints = composer.L()
          if (chartChanged || iconConstraints === empty) {
            // From the icon onward, the chain matches variant 0: the icon is placed against the
            // chart, the text and the cm and kg cards against the icon, humidity against cm, and
            // gi against humidity.
            iconConstraints = RefConstraintsLambda(chartRef, 17)
            composer.f0(iconConstraints)
          }
          composer.r(false)
          val iconConstrained = G1.n_2.a(iconBorder, iconRef, iconConstraints as (Any?) -> Unit)
          composer.V(-1630735470)
          val iconMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630731276)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 10)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val iconModifier = iconConstrained.l(iconMeasure)
          val center = K0.a_2.e
          composer.W(733328855)
          val measurePolicy = h0.p_2.c(center, false, composer)
          composer.W(-1323940314)
          val compositeKeyHash = composer.P
          val localMap = composer.m()
          val constructor = f1.i_2.b
          val materializer = b0_2.j(iconModifier)
          composer.Z()
          if (composer.O) {
            composer.l(constructor)
          } else {
            composer.i0()
          }
          y0.d_2.X(f1.i_2.e, measurePolicy, composer)
          y0.d_2.X(f1.i_2.d, localMap, composer)
          val setCompositeKeyHash = f1.i_2.f
          if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
          }
          P.d_2.m(0, materializer, y0_2(composer), composer, 2058660585)
          AnimalGraphics.Icon(0,
              ea.b_2.G(e9.a_2.p(androidx.compose.foundation.layout.c_2.k(modifier, 32f), shape), 150.0f),
              composer, animal)
          b0.c_2.v(composer, false, true, false, false)
          val textWidth = androidx.compose.foundation.layout.c_2.m(modifier, 150f)
          composer.V(-1630710140)
          val iconChanged = composer.f(iconRef)
          var viabilityConstraints = composer.L()
          if (iconChanged || viabilityConstraints === empty) {
            viabilityConstraints = RefConstraintsLambda(iconRef, 11)
            composer.f0(viabilityConstraints)
          }
          composer.r(false)
          val viabilityModifier = G1.n_2.a(textWidth, viabilityRef, viabilityConstraints as (Any?) -> Unit)
          val viabilityText = ci.p_2.M(2131951650, arrayOf<Any>(animal.viability), composer)
          val fontSize = H4.f_2.C(14)
          val fontFamily = AppTypography.fontFamily
          val fontWeight = s1.y_2.Y
          val textStyle = n1.t_2(surface, fontSize, fontWeight, fontFamily, 0L, null, 0, 0L, null, null, 0, 16777176)
          ug.i_2.b(viabilityText, viabilityModifier, 0L, null, null, 0L, H4.f_2.C(10), H4.f_2.C(14), null, null,
              null, 0L, null, null, 2, false, 3, 0, null, textStyle, 0.0f, composer, 14155776, 1597440, 0, 1490748)
          composer.V(-1630687558)
          val iconChangedForCm = composer.f(iconRef)
          var cmConstraints = composer.L()
          if (iconChangedForCm || cmConstraints === empty) {
            cmConstraints = RefConstraintsLambda(iconRef, 12)
            composer.f0(cmConstraints)
          }
          composer.r(false)
          val cmConstrained = G1.n_2.a(modifier, cmRef, cmConstraints as (Any?) -> Unit)
          composer.V(-1630681742)
          val cmMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630677548)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 6)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val cmModifier = cmConstrained.l(cmMeasure)
          val cm = animal.cmString
          val cmUnit = UnitLabels.unitLabel(cm, units, composer)
          // This uses the same one-decimal rounding as variant 0, but String.format is called
          // without an explicit Locale, so the library's default formatting locale applies.
          MetricCards.MetricCard(cmModifier, 2131231302, cmUnit,
              String.format("%.1f", SpeciesImages.convert(cm, units)),
              ci.p_2.L(2131951860, composer), 30, 0, 96, 8, 12, composer, 918749184, 64)
          composer.V(-1630651917)
          val iconChangedForKg = composer.f(iconRef)
          var kgConstraints = composer.L()
          if (iconChangedForKg || kgConstraints === empty) {
            kgConstraints = RefConstraintsLambda(iconRef, 13)
            composer.f0(kgConstraints)
          }
          composer.r(false)
          val kgConstrained = G1.n_2.a(modifier, kgRef, kgConstraints as (Any?) -> Unit)
          composer.V(-1630646318)
          val kgMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630642124)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 7)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val kgModifier = kgConstrained.l(kgMeasure)
          val kg = animal.kg
          val kgUnit = UnitLabels.unitLabel(kg, units, composer)
          MetricCards.MetricCard(kgModifier, 2131231304, kgUnit,
              String.format("%.1f", SpeciesImages.convert(kg, units)),
              ci.p_2.L(2131952119, composer), 34, 0, 116, 0, 0, composer, 12779520, 832)
          composer.V(-1630617727)
          val cmChanged = composer.f(cmRef)
          var humidityConstraints = composer.L()
          if (cmChanged || humidityConstraints === empty) {
            humidityConstraints = RefConstraintsLambda(cmRef, 14)
            composer.f0(humidityConstraints)
          }
          composer.r(false)
          val humidityConstrained = G1.n_2.a(modifier, humidityRef, humidityConstraints as (Any?) -> Unit)
          composer.V(-1630611694)
          val humidityMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630607500)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 8)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val humidityModifier = humidityConstrained.l(humidityMeasure)
          val humidity = animal.humidity
          val humidityUnit = UnitLabels.shortUnitLabel(humidity, units, composer)
          MetricCards.MetricCard(humidityModifier, 2131231303, humidityUnit,
              String.format("%.1f", SpeciesImages.convert(humidity, units)),
              ci.p_2.L(2131951859, composer), 32, 12, 124, 14, 15, composer, 920322048, 0)
          composer.V(-1630581186)
          val humidityChanged = composer.f(humidityRef)
          var giConstraints = composer.L()
          if (humidityChanged || giConstraints === empty) {
            giConstraints = RefConstraintsLambda(humidityRef, 15)
            composer.f0(giConstraints)
          }
          composer.r(false)
          val giConstrained = G1.n_2.a(modifier, giRef, giConstraints as (Any?) -> Unit)
          composer.V(-1630575148)
          val giMeasure: K0.l = if (breakpoint) {
            modifier
          } else {
            composer.V(-1630570954)
            val inputsChanged = composer.h(context) or composer.f(measureCallback)
            var onPositioned = composer.L()
            if (inputsChanged || onPositioned === empty) {
              onPositioned = MeasureWithContextLambda(context, measureCallback, 9)
              composer.f0(onPositioned)
            }
            composer.r(false)
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned as (Any?) -> Unit)
          }
          composer.r(false)
          val giModifier = giConstrained.l(giMeasure)
          val gi = animal.gi
          val giUnit = UnitLabels.shortUnitLabel(gi, units, composer)
          MetricCards.MetricCard(giModifier, 2131231303, giUnit,
              String.format("%.1f", SpeciesImages.convert(gi, units)),
              ci.p_2.L(2131952073, composer), 32, 12, 120, 14, 15, composer, 920322048, 0)
          // This closes the group opened with V(980768751) at the start of this branch.
          composer.r(false)
        }
        // As in the full branch, Unit is returned whether or not anything was drawn.
        return Unit
      }
    }
  }
}
