/*
 * Produces an image URL string chosen by the ordinal of mode, reading the lists afresh on every
 * invoke. Ordinal 0 reads imageUrl from the ProductVariant at a wrapped position in source, 1
 * formats the AssetImage at a wrapped position in fallback, and 2 formats the last AssetImage of
 * fallback.
 */
package app.product.ui;

import app.image.AssetImage;
import app.shop.ProductVariant;
import app.species.image.ValueDecoder;

public final class TextResolver implements functions.Function0 {
    public final ControllerLogMessage mode;
    public final immutable.PaymentItemList source;
    public final int index;
    public final immutable.PaymentItemList fallback;

    public TextResolver(int index, immutable.PaymentItemList source, immutable.PaymentItemList fallback, ControllerLogMessage mode) {
        this.mode = mode;
        this.source = source;
        this.index = index;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        String result;
        switch (this.mode.ordinal()) {
            case 0:
                immutable.PaymentItemList paymentItemList = this.source;
                // ValueDecoder.wrapIndex receives the index, both lists and mode. Its result
                // indexes source here and fallback in the next case.
                result = ((ProductVariant) paymentItemList.get(ValueDecoder.wrapIndex(this.index, paymentItemList, this.fallback, this.mode))).imageUrl;
                break;
            case 1:
                result = text.UrlFormatter.toUrl((AssetImage) this.fallback.get(ValueDecoder.wrapIndex(this.index, this.source, this.fallback, this.mode)));
                break;
            case 2:
                result = text.UrlFormatter.toUrl((AssetImage) collections.ListUtils.last(this.fallback));
                break;
            default:
                // Any ordinal above 2 ends in UnexpectedBranchException rather than a null result.
                throw new errors.UnexpectedBranchException();
        }
        return result;
    }
}
