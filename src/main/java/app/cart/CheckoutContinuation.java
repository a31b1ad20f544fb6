/*
 * Resumption frame for ShopRepository.createCart. It saves the resumed value in result and
 * re-enters createCart with false and itself; session and flagValue are extra slots carried with
 * the frame.
 */
package app.cart;

import wg.c_2;

public final class CheckoutContinuation extends c_2 {
    public final ShopRepository owner;
    public Object result;
    public ShopRepository session;
    public boolean flagValue;
    public int label;

    public CheckoutContinuation(ShopRepository shopRepository, c_2 completion) {
        super(completion);
        this.owner = shopRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createCart(false, this);
    }
}
