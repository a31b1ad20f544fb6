/*
 * Resumption frame for ShopRepository.updateCartLine. It saves the resumed value in result and
 * re-enters updateCartLine with null, zero and itself as the continuation.
 */
package app.cart;

import wg.c_2;

public final class UpdateQuantityContinuation extends c_2 {
    public final ShopRepository owner;
    public Object result;
    public int label;

    public UpdateQuantityContinuation(ShopRepository shopRepository, c_2 completion) {
        super(completion);
        this.owner = shopRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateCartLine(null, 0, this);
    }
}
