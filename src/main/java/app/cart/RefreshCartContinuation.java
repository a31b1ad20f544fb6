/*
 * Resumption frame for ShopRepository.getCollections. It stores the resumed value in result and
 * calls getCollections again, passing itself as the continuation.
 */
package app.cart;

import wg.c_2;

public final class RefreshCartContinuation extends c_2 {
    public final ShopRepository owner;
    public Object result;
    public int label;

    public RefreshCartContinuation(ShopRepository shopRepository, c_2 completion) {
        super(completion);
        this.owner = shopRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCollections(this);
    }
}
