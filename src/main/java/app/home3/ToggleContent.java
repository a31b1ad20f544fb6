/*
 * Stores the arguments of a ToggleComposable.Toggle call. invoke casts its first argument to p_2
 * and calls Toggle with the stored modifier, id, enabled flag, onChange and padding, then returns
 * C_2.a.
 */
package app.home3;

import Dg.n_2;

import K0.l;

import qg.C_2;

import y0.p_2;

import app.toggle.ToggleComposable;

public final class ToggleContent implements n_2 {
    public final l modifier;
    public final int id;
    public final boolean enabled;
    public final Dg.a_2 onChange;
    public final int flags;
    public final int padding;

    public ToggleContent(l modifier, int id, boolean enabled, Dg.a_2 onChange, int flags, int padding) {
        this.modifier = modifier;
        this.id = id;
        this.enabled = enabled;
        this.onChange = onChange;
        this.flags = flags;
        this.padding = padding;
    }

    @Override // Dg.n_2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // flags | 1 forces the lowest bit on before y0.d_2.b0, so 4 becomes 5.
        ToggleComposable.Toggle(this.modifier, this.id, this.enabled, this.onChange, (p_2) obj, y0.d_2.b0(this.flags | 1), this.padding);
        return C_2.a;
    }
}
