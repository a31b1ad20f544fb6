/*
 * Renders a column of list entries from items when invoked with a p_2 and an int. For each entry
 * it checks selection against itemState and builds a remembered click action that calls onClick
 * with that entry. It then picks a badge style from the entry's ordinal and passes everything,
 * with the current color from colors, to ug.i_2.d.
 */
package app.badges;

import app.auth.phone.ActionRunner;

import Dg.n_2;

import K0.l;

import Q0.r_2;

import qg.C_2;

import y0.Q0_2;
import y0.m_2;
import y0.p_2;

public final class ListItemsColumn implements n_2 {
    public final xg.b_2 items;
    public final Q0_2 colors;

    public ListItemsColumn(xg.b_2 items, ScheduledCampaign selectedItem, Dg.k onClick, BadgeType primaryStyle, BadgeType secondaryStyle, Q0_2 colors) {
        this.items = items;
        this.itemState = selectedItem;
        this.onClick = onClick;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.colors = colors;
    }

    public final ScheduledCampaign itemState;
    public final Dg.k onClick;
    public final BadgeType primaryStyle;
    public final BadgeType secondaryStyle;

    @Override // Dg.n_2
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // If the low two bits of the int equal 2 and composer.A() is true, only composer.P() runs
        // and no entry is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            xg.b_2 items = this.items;
            int i = 0;
            int size = items.d();
            while (i < size) {
                ScheduledCampaign listItemState = (ScheduledCampaign) items.get(i);
                // Selection compares references, so an equal but separate object is not shown as
                // selected.
                boolean isSelected = listItemState == this.itemState;
                int index = listItemState.d;
                long color = ((r_2) this.colors.getValue()).a;
                l sizeModifier = androidx.compose.foundation.layout.c_2.m(K0.i_2.a, 76);
                composer.V(1695144905);
                boolean changed = composer.f(this.onClick) | composer.f(listItemState);
                Object cached = composer.L();
                // A new ActionRunner is made and stored via f0 only when either f check reports
                // true or L() returns m_2.a; otherwise the stored one is reused.
                if (changed || cached == m_2.a) {
                    cached = new ActionRunner(21, this.onClick, listItemState);
                    composer.f0(cached);
                }
                Dg.a_2 onItemClick = (Dg.a_2) cached;
                composer.r(false);
                l clickModifier = androidx.compose.foundation.a_2.e(sizeModifier, false, onItemClick, 7);
                int ordinal = listItemState.ordinal();
                BadgeType badgeType;
                // Ordinal 0 takes primaryStyle, 1 takes BadgeVariant.a, 2 takes secondaryStyle,
                // and any other ordinal throws Df.j_2.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        badgeType = BadgeVariant.a;
                    } else {
                        if (ordinal != 2) {
                            {
                                throw new Df.j_2();
                            }
                        }
                        badgeType = this.secondaryStyle;
                    }
                } else {
                    badgeType = this.primaryStyle;
                }
                String title = listItemState.b;
                ug.i_2.d(index, listItemState.c, title, isSelected, color, badgeType, clickModifier, composer, 0, 0);
                i++;
            }
        }
        return C_2.a;
    }
}
