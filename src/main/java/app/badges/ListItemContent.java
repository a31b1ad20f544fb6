/*
 * Captures one set of list-item arguments so they can be replayed later. invoke casts its first
 * argument to p_2 and passes it, together with every stored field, to ug.i_2.d, then returns the
 * unit value C_2.a.
 */
package app.badges;

import Dg.n_2;

import K0.l;

import qg.C_2;

import y0.p_2;

public final class ListItemContent implements n_2 {
    public final String title;
    public final l modifier;
    public final BadgeType icon;
    public final boolean selected;
    public final long id;
    public final int index;
    public final int count;
    public final int flags;
    public final int padding;

    public ListItemContent(int index, int count, String title, boolean selected, long id, BadgeType icon, l modifier, int flags, int padding) {
        this.index = index;
        this.count = count;
        this.title = title;
        this.selected = selected;
        this.id = id;
        this.icon = icon;
        this.modifier = modifier;
        this.flags = flags;
        this.padding = padding;
    }

    @Override // Dg.n_2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flags value gets its lowest bit forced on before y0.d_2.b0, so 0 becomes 1 and 6
        // becomes 7.
        ug.i_2.d(this.index, this.count, this.title, this.selected, this.id, this.icon, this.modifier, (p_2) obj, y0.d_2.b0(this.flags | 1), this.padding);
        return C_2.a;
    }
}
