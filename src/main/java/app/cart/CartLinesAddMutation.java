/*
 * Builds the text of a GraphQL-style cartLinesAdd field for one merchandise id and quantity. f
 * wraps the stored values in a B_2 line input and writes the lines array and cartId as arguments
 * into the StringBuilder held by the t0 buffer. It then lets ShopRepository.appendCartFragment
 * write the cart selection through a G_2 on that same builder.
 */
package app.cart;

import java.util.Iterator;
import java.util.List;

import Cf.c_2;
import Cf.d_2;
import Cf.f_2;

import app.checkout2.B_2;
import app.checkout2.G_2;
import app.checkout2.t0;
import app.checkout2.u0_2;

public final class CartLinesAddMutation implements u0_2 {
    public final String cartId;
    public final String merchandiseId;
    public final ShopRepository client;
    public final int quantity;

    public CartLinesAddMutation(int quantity, String merchandiseId, String cartId, ShopRepository client) {
        this.merchandiseId = merchandiseId;
        this.quantity = quantity;
        this.cartId = cartId;
        this.client = client;
    }

    // Writes a cartLinesAdd mutation for a single line and selects the resulting cart.
    @Override // wf.u0_2
    public final void f(t0 textBuffer) {
        B_2 cartLineInput = new B_2();
        cartLineInput.b = d_2.a();
        cartLineInput.a = new c_2(this.merchandiseId);
        Integer boxedQuantity = Integer.valueOf(this.quantity);
        // This replaces the d_2.a() set on b just above, so the quantity is what the loop later
        // reads from b.
        cartLineInput.b = new d_2(boxedQuantity, true);
        List singletonList = a.a_2.Q(cartLineInput);
        textBuffer.u("cartLinesAdd");
        StringBuilder sb = (StringBuilder) textBuffer.c;
        sb.append("(lines:");
        sb.append('[');
        String separator = "";
        Iterator it = singletonList.iterator();
        while (it.hasNext()) {
            B_2 cartLineInput2 = (B_2) it.next();
            // The separator is empty before the first element and a comma before each later one.
            sb.append(separator);
            sb.append('{');
            sb.append("");
            sb.append("merchandiseId:");
            f_2.a(cartLineInput2.a.a, sb);
            if (cartLineInput2.b.b) {
                sb.append(",");
                sb.append("quantity:");
                Object obj = cartLineInput2.b.a;
                // A null quantity is written as the bare word null.
                if (obj != null) {
                    sb.append(obj);
                } else {
                    sb.append("null");
                }
            }
            sb.append('}');
            separator = ",";
        }
        sb.append(']');
        // With quantity 2 the builder receives (lines:[{merchandiseId:…,quantity:2}],cartId:…) and
        // then {cart{ before the fragment.
        sb.append(",cartId:");
        f_2.a(this.cartId, sb);
        sb.append(')');
        sb.append('{');
        sb.append("cart");
        sb.append('{');
        G_2 cartFragmentWriter = new G_2(0, sb);
        this.client.getClass();
        ShopRepository.appendCartFragment(cartFragmentWriter);
        // These two braces close the cart selection and the outer selection opened after the
        // arguments.
        sb.append('}');
        sb.append('}');
    }
}
