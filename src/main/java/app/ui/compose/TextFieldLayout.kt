/*
 * Draws the frame around a text field as a function of the inner field, a composer and a change
 * mask. It nests an outer bordered box, an inner box and a row. The row holds an optional leading
 * icon, a weighted box with an optional label and the inner field, and an optional trailing toggle
 * or icon. All inputs are fixed at construction, and each run reads the current .value of the
 * colour holders and of checkedState. Each container is opened with the same sequence of composer
 * calls, and the group-closing calls at the end follow that nesting.
 */
package app.ui.compose

import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.StateCallback
import groups.ComposerGroups
import modifiers.BorderModifiers
import spacing.Spacers
import styles.LayoutModifiers
import support.ComposeNodeCalls

/**
 * Fields are used as the code reads them. backgroundColor's value feeds the 1-wide border, and
 * borderColor's value goes to the call wrapped around it. imeAction picks the field box alignment
 * and is also passed into the label style. placeholder is the trailing action's label, and
 * interactionSource is the TrailingActionSpec handed to that action.
 */
class TextFieldDecoration(
	val shape: o0.d_2,
	val backgroundColor: y0.W_2<Q0.r_2>,
	val borderColor: y0.Q0_2<Q0.r_2>,
	val leadingIcon: ((y0.p_2, Int) -> Unit)?,
	val imeAction: Int,
	val showTrailingAction: Boolean,
	val trailingIcon: ((y0.p_2, Int) -> Unit)?,
	val interactionSource: TrailingActionSpec,
	val placeholder: String,
	val textStyle: n1.t_2,
	val text: String,
	val hint: String,
	val textColor: y0.W_2<Q0.r_2>,
	val placeholderColor: y0.W_2<Q0.r_2>,
	val checkedState: y0.W_2<Boolean>
) : Function3<(y0.p_2, Int) -> Unit, y0.p_2, Int, Unit> {
	/**
	 * Works out a dirty mask, then either takes the early branch or lays out all containers and
	 * calls innerTextField inside the weighted box.
	 */
	override fun invoke(innerTextField: (y0.p_2, Int) -> Unit, composer: y0.p_2, changed: Int) {
		// When bits 2 and 4 of changed are both clear, one of them is set depending on
		// composer.h(innerTextField). Example: with changed 0 and h returning true, dirty is 4.
		// With changed 2, dirty stays 2.
		val dirty = if ((changed and 6) == 0) changed or (if (composer.h(innerTextField)) 4 else 2) else changed
		// 0x13 is 19, so this requires bits 2 and 16 set and bit 1 clear. Example: dirty 18 gives
		// 18 and 19 = 18, so when A() is also true, only P() runs. Dirty 4 gives 0, so layout
		// continues.
		if ((dirty and 0x13) == 18 && composer.A()) {
			composer.P()
		} else {
			val baseModifier = K0.i_2.a
			val fieldDefaults = TextFieldComponents.defaults
			val frameColor = backgroundColor.value.a
			val fieldShape = shape
			// Outer box: bordered, full width, filled and padded horizontally
			val boxModifier = androidx.compose.foundation.layout.a_2.l(
				androidx.compose.foundation.a_2.b(
					BorderModifiers.bordered(1, frameColor, baseModifier, fieldShape).l(androidx.compose.foundation.layout.c_2.c),
					borderColor.value.a,
					fieldShape
				),
				15.0.toFloat(), 0.0.toFloat(), 2
			)
			// This alignment is reused for the outer and inner boxes, and for the field box unless
			// the imeAction check below selects another.
			val defaultAlignment = K0.a_2.e
			// The outer box is opened with W, a policy, W, a key read, locals and content, then Z,
			// then l(nodeConstructor) or i0 depending on O. Policy and locals are then set with X,
			// followed by the key-hash update and emitContent. The inner box, the row and the
			// field box repeat this sequence with their own values.
			composer.W(733328855)
			val boxPolicy = h0.p_2.c(defaultAlignment, false, composer)
			composer.W(-1323940314)
			val keyHash = composer.P
			val localMap = composer.m()
			val nodeConstructor = f1.i_2.b
			val boxContent = d1.b0_2.j(boxModifier)
			composer.Z()
			if (composer.O) {
				composer.l(nodeConstructor)
			} else {
				composer.i0()
			}
			val setPolicy = f1.i_2.e
			y0.d_2.X(setPolicy, boxPolicy, composer)
			val setLocals = f1.i_2.d
			y0.d_2.X(setLocals, localMap, composer)
			val setKeyHash = f1.i_2.f
			// The key hash is pushed only when O is true or L() no longer equals the value read
			// before the node was set up.
			if (composer.O || composer.L() != keyHash) {
				ComposeNodeCalls.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
			}
			ComposeNodeCalls.emitContent(0, boxContent, y0.y0_2(composer), composer, 2058660585)
			// The inner box, the row and the label all share this one modifier.
			val contentModifier = LayoutModifiers.contentModifier
			composer.W(733328855)
			val innerPolicy = h0.p_2.c(defaultAlignment, false, composer)
			composer.W(-1323940314)
			val innerKeyHash = composer.P
			val innerLocals = composer.m()
			val innerContent = d1.b0_2.j(contentModifier)
			composer.Z()
			if (composer.O) {
				composer.l(nodeConstructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(setPolicy, innerPolicy, composer)
			y0.d_2.X(setLocals, innerLocals, composer)
			if (composer.O || composer.L() != innerKeyHash) {
				ComposeNodeCalls.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
			}
			ComposeNodeCalls.emitContent(0, innerContent, y0.y0_2(composer), composer, 2058660585)
			val verticalAlignment = K0.a_2.X
			composer.W(693286680)
			// Unlike the boxes, the row builds its policy from h0.j_2.a and the vertical
			// alignment, so its children lay out side by side.
			val rowPolicy = h0.a0_2.a(h0.j_2.a, verticalAlignment, composer)
			composer.W(-1323940314)
			val rowKeyHash = composer.P
			val rowLocals = composer.m()
			val rowContent = d1.b0_2.j(contentModifier)
			composer.Z()
			if (composer.O) {
				composer.l(nodeConstructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(setPolicy, rowPolicy, composer)
			y0.d_2.X(setLocals, rowLocals, composer)
			if (composer.O || composer.L() != rowKeyHash) {
				ComposeNodeCalls.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
			}
			ComposeNodeCalls.emitContent(0, rowContent, y0.y0_2(composer), composer, 2058660585)
			// Leading icon, followed by a spacer
			composer.V(794624061)
			// The leading icon gets a change mask of 0. A 10-wide spacer follows it only when an
			// icon exists, so a null icon leaves no gap.
			val leading = leadingIcon
			if (leading != null) {
				leading.invoke(composer, 0)
				Spacers.space(androidx.compose.foundation.layout.c_2.k(baseModifier, 10), composer)
			}
			composer.r(false)
			// The weight passed is the constant 1.0, so this check passes. With fill set to true,
			// the field box takes the row width left after the leading and trailing pieces.
			if (!(1.0.toFloat() > 0.0)) {
				throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
			}
			val weightModifier = androidx.compose.foundation.layout.a_2.l(
				LayoutWeightElement(1.0.toFloat().coerceAtMost(Float.MAX_VALUE), true),
				0.0.toFloat(), 0.0.toFloat(), 3
			)
			val alignValue = this.imeAction
			// When y1.g_2.a(imeAction, 3) is false, the field box uses K0.a_2.d. Otherwise it
			// keeps the default alignment.
			val fieldAlignment = if (!y1.g_2.a(alignValue, 3)) K0.a_2.d else defaultAlignment
			composer.W(733328855)
			val fieldPolicy = h0.p_2.c(fieldAlignment, false, composer)
			composer.W(-1323940314)
			val fieldKeyHash = composer.P
			val fieldLocals = composer.m()
			val fieldContent = d1.b0_2.j(weightModifier)
			composer.Z()
			if (composer.O) {
				composer.l(nodeConstructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(setPolicy, fieldPolicy, composer)
			y0.d_2.X(setLocals, fieldLocals, composer)
			if (composer.O || composer.L() != fieldKeyHash) {
				ComposeNodeCalls.updateCompositeKeyHash(fieldKeyHash, composer, fieldKeyHash, setKeyHash)
			}
			ComposeNodeCalls.emitContent(0, fieldContent, y0.y0_2(composer), composer, 2058660585)
			// The label text is drawn only while the hint is empty
			composer.V(69143784)
			val label = this.text
			val labelBlank = label.isBlank()
			val style = this.textStyle
			// Examples: text "Name" with hint "" draws the label. Text "Name" with hint "x" does
			// not. Text that is only spaces never does.
			if (!labelBlank && hint.length == 0) {
				// The label style is a copy of textStyle with textColor's current value and
				// imeAction filled into the copy call.
				v0.M1_2.b(
					label, contentModifier, 0.toLong(), 0.toLong(), null, null, null, 0.toLong(), null, null,
					0.toLong(), 0, false, 0, 0, null,
					n1.t_2.a(
						style,
						textColor.value.a, 0.toLong(),
						null, null, null, 0.toLong(), null, alignValue,
						0.toLong(), null, null, 16744446
					),
					composer, 48, 0, 65532
				)
			}
			composer.r(false)
			// Only bits 1 to 3 of dirty (mask 14) reach the inner field. Example: dirty 4 passes
			// 4, and dirty 18 passes 2.
			innerTextField.invoke(composer, dirty and 14)
			// This run of r calls, with true in third place, comes right after the field box
			// content. Change it only together with the openings above.
			composer.r(false)
			composer.r(true)
			composer.r(false)
			composer.r(false)
			// Trailing toggle action or trailing icon
			composer.V(794660414)
			val showAction = this.showTrailingAction
			val trailing = trailingIcon
			// A single 10-wide spacer precedes trailing content. When showTrailingAction is true,
			// the toggle is shown and the trailing icon is ignored.
			if (showAction || trailing != null) {
				Spacers.space(androidx.compose.foundation.layout.c_2.k(baseModifier, 10), composer)
				if (showAction) {
					composer.V(794664885)
					// The toggle's text style copies textStyle with placeholderColor's current
					// value.
					val actionStyle = n1.t_2.a(
						style,
						placeholderColor.value.a, 0.toLong(),
						null, null, null, 0.toLong(), null,
						0, 0.toLong(), null, null, 16777214
					)
					val state = checkedState
					val checked = state.value
					composer.V(794675518)
					// When L() returns y0.m_2.a, a new StateCallback(26, checkedState) is created
					// and handed to f0. Otherwise the object L() returned is cast and used as the
					// toggle handler.
					var remembered = composer.L()
					if (remembered === y0.m_2.a) {
						remembered = StateCallback(26, state)
						composer.f0(remembered)
					}
					val onToggle = remembered as () -> Unit
					composer.r(false)
					val actionLabel = this.placeholder
					// trailingAction receives the spec, the placeholder string as its label, the
					// checked value read in this run and the toggle handler.
					TextFieldComponents.trailingAction(interactionSource, actionLabel, actionStyle, checked, onToggle, composer, 24576)
					composer.r(false)
				} else if (trailing != null) {
					composer.V(-1134732206)
					trailing.invoke(composer, 0)
					composer.r(false)
				} else {
					composer.V(-1134649560)
					composer.r(false)
				}
			}
			// The three identical endGroups calls come after the three containers still open above
			// (row, inner box and outer box). Adding or removing a container means changing these
			// calls too.
			ComposerGroups.endGroups(composer, false, false, true, false)
			ComposerGroups.endGroups(composer, false, false, true, false)
			ComposerGroups.endGroups(composer, false, false, true, false)
			composer.r(false)
		}
	}
}
