/*
 * Holds the ShopClient passed to its constructor in the final repository field.
 */
package app.cart;

import app.shop.ShopClient;

public final class CartSession {
    public final ShopClient repository;

    public CartSession(ShopClient shopClient) {
        this.repository = shopClient;
    }
}
