package app.animal.ui

class WaveShape : Q0.L_2 {

    override fun a(size: Long, layoutDirection: A1.l, density: A1.b_2): Q0.n_2 {
        // curved top edge, then straight down and back along the bottom to close the shape
        val path = Q0.n_2.j().apply {
            i(0f, 120f)
            k(P0.f_2.e(size) * 0.4f - 90f, 200f, P0.f_2.e(size) * 0.4f - 37.5f + 4f, 0f)
            h(P0.f_2.e(size) * 0.4f + 37.5f + 7f, 0f)
            k(P0.f_2.e(size) * 0.4f - 50f, 240f, P0.f_2.e(size), 140f)
            h(P0.f_2.e(size), P0.f_2.c(size))
            h(0f, P0.f_2.c(size))
            h(0f, 0f)
            e()
        }
        return Q0.A_2(path)
    }
}
