/*
 * Final SettingsHolder subtype with no members of its own; the cart parser puts cost entries into
 * it.
 */
package app.checkout2;

import app.exceptions.SettingsHolder;

public final class CartCost extends SettingsHolder {
}
