/*
 * Draws a labelled form input. It is a column drawn at 1.0 or 0.5 through d5.a_2.k, holding a
 * label, an element sized 8, and one of two text fields from TextFields. formTextField folds each
 * argument's comparison result into a dirty mask and applies the defaults flagged in changed3. It
 * then repacks the bits into the chosen field's argument layout. Last, it stores a
 * FormTextFieldLambda built from the resolved arguments on the scope from composer.t().
 * textFieldColors and selectionColors supply colours to both field kinds.
 */
package app.home

import app.form.FieldState
import app.form.TextFields
import app.theme.ProductViewModel
import d1.b0_2
import app.layout.W_2
import app.layout.X_2
import r0.Q_2
import v0.J1_2
import v0.M1_2
import v0.o0_2
import y0.y0_2

object FormTextFields {
    /**
     * Built once when the object loads, from accent and from accent passed with factor 0.15 to
     * Q0.r_2.b. Both field kinds share it.
     */
    @JvmField
    val selectionColors: Q_2

    init {
        val accent = ProductViewModel.accent
        selectionColors = Q_2(accent, Q0.r_2.b(0.15f, accent))
    }

    /**
     * changed and changed2 hold one three-bit slot per argument. In changed3, 0x20 marks isActive
     * as defaulted, 0x40 inputTask and 0x400 shape.
     */
    @JvmStatic
    fun formTextField(
        modifier: K0.l,
        label: String,
        input: String,
        hint: String,
        enabled: Boolean,
        isActive: Boolean,
        inputTask: X_2?,
        fieldState: FieldState,
        errorMessage: String,
        onInputChange: (String) -> Unit,
        shape: W_2?,
        colors: O0.k?,
        composer: y0.p_2,
        changed: Int,
        changed2: Int,
        changed3: Int,
    ) {
        var active = isActive
        composer.X(1544922196)
        // A slot the caller left at zero is filled here: with its upper bit when composer.f
        // reports a difference, otherwise with its lower bit. For modifier that gives 4 or 2 in
        // 0x6; for label it gives 32 or 16 in 0x30.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(label)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(input)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(hint)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
        }
        val activeDefault = changed3 and 0x20
        // A defaulted isActive gets 0x30000 outright, without a comparison, and is replaced by
        // true further down.
        if (activeDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.g(active)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            // A defaulted inputTask is never compared and always gets 524288.
            dirty = dirty or (if ((changed3 and 0x40) == 0 && composer.f(inputTask)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.f(fieldState)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.f(errorMessage)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(onInputChange)) 536870912 else 268435456)
        }
        val shapeDefault = changed3 and 0x400
        // changed2 holds shape in its lowest slot and colors in 0x30. colors always gets 0x10 when
        // its slot was empty.
        var dirty2 = if (shapeDefault != 0) {
            changed2 or 6
        } else if ((changed2 and 6) == 0) {
            changed2 or (if (composer.f(shape)) 4 else 2)
        } else {
            changed2
        }
        if ((changed2 and 0x30) == 0) {
            dirty2 = dirty2 or 0x10
        }
        val shape2: W_2?
        val inputTask2: X_2?
        val tfColors: O0.k?
        if ((dirty and 0x12492493) == 306783378 && (dirty2 and 0x13) == 18 && composer.A()) {
            composer.P()
            shape2 = shape
            inputTask2 = inputTask
            tfColors = colors
        } else {
            composer.R()
            val dirty3: Int
            // When bit 0 of changed is set and composer.z() is false, inputTask, shape and colors
            // stay as passed. Otherwise the defaults flagged in changed3 are applied.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                if ((changed3 and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                dirty3 = dirty2 and 0x70.inv()
                inputTask2 = inputTask
                shape2 = shape
                tfColors = colors
            } else {
                if (activeDefault != 0) {
                    active = true
                }
                if ((changed3 and 0x40) != 0) {
                    // The default inputTask is X_2.a(1, 7, 19). Its dirty slot 0x380000 is cleared
                    // because the passed value was never compared.
                    inputTask2 = X_2.a(1, 7, 19)
                    dirty = dirty and 0x380000.inv()
                } else {
                    inputTask2 = inputTask
                }
                shape2 = if (shapeDefault != 0) W_2.g else shape
                tfColors = O0.k()
                dirty3 = dirty2 and 0x70.inv()
            }
            composer.s()
            // A defaulted isActive was set to true above, so a field without an explicit value is
            // drawn at 1.0. An inactive field is drawn at 0.5.
            val alpha = if (active) 1.0f else 0.5f
            val companion = K0.i_2.a
            val modifier5 = d5.a_2.k(companion, alpha)
            composer.W(-483455358)
            // The column's measure policy uses h0.j_2.c and K0.a_2.Z. Node setup follows the same
            // composer.O and composer.L() checks as the boxes in ContactUiLambda.
            val columnMeasurePolicy = h0.v_2.a(h0.j_2.c, K0.a_2.Z, composer)
            composer.W(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val factory = f1.i_2.b
            val skippableUpdate = b0_2.j(modifier5)
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            y0.d_2.X(f1.i_2.e, columnMeasurePolicy, composer)
            y0.d_2.X(f1.i_2.d, localMap, composer)
            val setKeyHash = f1.i_2.f
            if (composer.O || composer.L() != compositeKeyHash) {
                P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            P.d_2.m(0, skippableUpdate, y0_2(composer), composer, 2058660585)
            val labelStyle = n1.t_2(
                ProductViewModel.textPrimary,
                H4.f_2.C(14),
                s1.y_2.Y,
                null,
                0L,
                null,
                0,
                0L,
                null,
                null,
                0,
                16777208,
            )
            // Shifting dirty right by 3 moves every slot down one argument. Label's 0x30 slot
            // lands in 0xe, the first slot of M1_2.b.
            val shifted = dirty shr 3
            M1_2.b(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composer,
                shifted and 0xe,
                0,
                65534,
            )
            d5.a_2.g(androidx.compose.foundation.layout.c_2.d(companion, 8f), composer)
            // Modifier stays in 0xe, and input's 0x380 and hint's 0x1c00 move to 0x70 and 0x380.
            // inputTask, fieldState and errorMessage shift down 3 into the sixth to eighth slots.
            // active's 0x70000 shifts left 12 to 0x70000000, the tenth slot.
            val fieldChanged = (shifted and 0x1c00000) or
                ((dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x70000) or (shifted and 0x380000)) or
                ((dirty shl 12) and 0x70000000)
            // Enabled fields use FocusedTextField and receive tfColors. Disabled ones use
            // InputTextField, which gets null in that position plus one more null argument. That
            // extra argument puts onInputChange and shape2 one slot later in the second changed
            // word.
            if (enabled) {
                composer.V(502620136)
                val tfColors2 = textFieldColors(composer)
                // In the second word, onInputChange's 0x70000000 shifted right 18 becomes 0x1c00,
                // and shape's 0xe from dirty3 shifted left 12 becomes 0xe000. The added 6 fills
                // that word's first slot.
                TextFields.FocusedTextField(
                    modifier,
                    input,
                    hint,
                    5,
                    null,
                    inputTask2,
                    fieldState,
                    errorMessage,
                    tfColors,
                    active,
                    selectionColors,
                    null,
                    tfColors2,
                    onInputChange,
                    shape2,
                    composer,
                    fieldChanged,
                    ((dirty shr 18) and 0x1c00) or 6 or ((dirty3 shl 12) and 0xe000),
                    2064,
                )
                composer.r(false)
            } else {
                composer.V(503246367)
                val tfColors2 = textFieldColors(composer)
                // The shifts here are 15 instead of 18 and 12, which place onInputChange at 0xe000
                // and shape at 0x70000.
                TextFields.InputTextField(
                    modifier,
                    input,
                    hint,
                    5,
                    null,
                    inputTask2,
                    fieldState,
                    errorMessage,
                    null,
                    active,
                    selectionColors,
                    null,
                    null,
                    tfColors2,
                    onInputChange,
                    shape2,
                    composer,
                    fieldChanged,
                    ((dirty shr 15) and 0xe000) or 6 or ((dirty3 shl 15) and 0x70000),
                    6416,
                )
                composer.r(false)
            }
            b0.c_2.v(composer, false, true, false, false)
        }
        // Registers the restart lambda used when this scope recomposes.
        val scope = composer.t()
        if (scope != null) {
            // It takes the resolved active, inputTask2, shape2 and tfColors together with the
            // original three changed words. On the skip path these are the caller's own values.
            scope.d = FormTextFieldLambda(
                modifier,
                label,
                input,
                hint,
                enabled,
                active,
                inputTask2,
                fieldState,
                errorMessage,
                onInputChange,
                shape2,
                tfColors,
                changed,
                changed2,
                changed3,
            )
        }
    }

    /**
     * Passes fourteen colours in a fixed order to o0_2.l. The fourth and fifth are divider with
     * factor 0.1, and the thirteenth and fourteenth are textPrimary with factor 0.7. Accent fills
     * the third, seventh, tenth and twelfth.
     */
    @JvmStatic
    fun textFieldColors(composer: y0.p_2): J1_2 {
        composer.V(643695805)
        val textPrimary = ProductViewModel.textPrimary
        val activeColor = ProductViewModel.accent
        val divider = ProductViewModel.divider
        val cursorTint = Q0.r_2.b(0.1f, divider)
        val selectionTint = Q0.r_2.b(0.1f, divider)
        val floatingHintColor = ProductViewModel.floatingHintColor
        val focusedIndColor = Q0.r_2.b(0.7f, textPrimary)
        val unfocusedIndColor = Q0.r_2.b(0.7f, textPrimary)
        val tfColors = o0_2.l(
            textPrimary,
            textPrimary,
            activeColor,
            cursorTint,
            selectionTint,
            divider,
            activeColor,
            floatingHintColor,
            floatingHintColor,
            activeColor,
            divider,
            activeColor,
            focusedIndColor,
            unfocusedIndColor,
            composer,
            1740088900,
        )
        composer.r(false)
        return tfColors
    }
}
