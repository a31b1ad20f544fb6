package app.animal.details

import app.animal6.ShopScreens
import app.animal6.UncollectedAnimal
import animal.Animal

class TabListContent private constructor(
    private val mode: Int,
    private val selectedIndex: Int,
    private val items: Wh.a_2<String>,
    private val data: Any?,
    private val onShopNowClick: Function1<*, Unit>,
) : (y0.p_2, Int) -> Unit {

    constructor(
        selectedIndex: Int,
        items: Wh.a_2<String>,
        data: UncollectedAnimal,
        onShopNowClick: (UncollectedAnimal) -> Unit,
    ) : this(1, selectedIndex, items, data, onShopNowClick)

    constructor(
        items: Wh.a_2<String>,
        selectedIndex: Int,
        onTabClick: (Int) -> Unit,
        animal: Animal,
    ) : this(0, selectedIndex, items, animal, onTabClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: y0.p_2, slot: Int) {
        val empty = y0.m_2.a
        val onClick = onShopNowClick
        val list = items
        val sel = selectedIndex
        when (mode) {
            0 -> {
                if ((slot and 3) == 2 && c.A()) { c.P(); return }
                val count = list.size
                for (i in 0 until count) {
                    val label = list[i]
                    // Only the first tab shows the unread badge
                    val needsBadge = i == 0
                    val selected = sel == i
                    c.V(-2020234009)
                    val changed = c.f(onClick) or c.d(i)
                    var onTabClick = c.L()
                    if (changed || onTabClick === empty) {
                        val created: () -> Unit = { (onClick as (Int) -> Unit)(i) }
                        onTabClick = created
                        c.f0(created)
                    }
                    c.r(false)
                    v0.B1_2.b(
                        selected, onTabClick as () -> Unit, null, false,
                        G0.c_2.c(-2083825136, CountBadgeContent(label, selected, data as Animal, needsBadge), c),
                        null, 0L, 0L, null, c, 24576
                    )
                }
            }
            else -> {
                if ((slot and 3) == 2 && c.A()) { c.P(); return }
                c.V(-1146007655)
                if (sel == 0 && !list.isEmpty()) {
                    val modifier = K0.i_2.a
                    val horizontalPadding = 20f
                    ShopScreens.sectionFooter(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.n(modifier, 26f, horizontalPadding, 0f, horizontalPadding, 4),
                            1f
                        ),
                        c, 6
                    )
                }
                c.r(false)
                val cardModifier = r8.j_2.a
                val sAnimal = data as UncollectedAnimal
                c.V(1494710061)
                c.V(1265216390)
                val changed = c.f(onClick) or c.f(sAnimal)
                var onCardClick = c.L()
                if (changed || onCardClick === empty) {
                    val created: () -> Unit = { (onClick as (UncollectedAnimal) -> Unit)(sAnimal) }
                    onCardClick = created
                    c.f0(created)
                }
                c.r(false)
                ShopScreens.ShopNowCard(sAnimal.species, sAnimal.imageResId, cardModifier, onCardClick as () -> Unit, c, 3072)
                c.r(false)
            }
        }
    }
}
