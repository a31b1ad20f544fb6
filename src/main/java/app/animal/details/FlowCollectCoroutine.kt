package app.animal.details

import app.animal.ui.AnimalViewModel

class FlowCollectCoroutine(
    private val viewModel: AnimalViewModel,
) {
    suspend fun collect() {
        val config = Z3.A0_2()
        val sourceFactory = B7.w_2(viewModel, 7)
        val pages = Z3.X_2(Z3.z0_2(sourceFactory, null), null, config).f
        val scope = viewModel.viewModelScope
        val cached = Z3.y_2.d(pages, Z3.i_2(null, scope, 0))
        val retryPolicy = D4.g_2(3, null, 1)
        val retried = D4.h_2(Z3.t_2(cached, retryPolicy, null))
        val mapped = B7.j_2(retried, 1)
        val onStart = di.x_2(Z3.j_2(2, null), mapped)
        val upstreamFlow = di.v_2(onStart, Z3.k(3, null, 0))
        // Share the upstream flow in the view model's scope, replaying the latest value
        val started = di.j0_2.b
        val sharing = di.g0_2.k(upstreamFlow, 1)
        val shared = di.g0_2.a(1, sharing.a_3, sharing.c as ci.a_2)
        val initialValue = di.g0_2.a
        val upstream = sharing.b as di.h_2
        val start = if (started == di.j0_2.a) ai.D_2.DEFAULT else ai.D_2.UNDISPATCHED
        val sharingBlock = di.P_2(started, upstream, shared, initialValue, null)
        val context = ai.E_2.z(scope, sharing.d as ug.l)
        val job: ai.a_2 = if (start == ai.D_2.LAZY) ai.u0_2(context, sharingBlock) else ai.z0_2(context, true)
        job.h0(start, job, sharingBlock)
        di.g0_2.i(di.a0_2(shared), app.animal.ui.u_2(viewModel, null))
    }
}
