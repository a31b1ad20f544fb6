/*
 * Reads an ImagePositionData from one of ProductStateHolder's states, chosen by kind at each call,
 * so the value reflects the state at that moment. Kinds 0 and 3 both read videoState, 1 reads
 * cartState, 4 reads detailsState, and 2 and any other kind read faqState. Each cast throws if the
 * state holds another type.
 */
package app.product.ui;

public final class PositionProvider implements functions.Function0 {
    public final int kind;
    public final ProductStateHolder holder;

    public PositionProvider(ProductStateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ImagePositionData) this.holder.videoState.getValue();
            case 1:
                return (ImagePositionData) this.holder.cartState.getValue();
            case 2:
                return (ImagePositionData) this.holder.faqState.getValue();
            case 3:
                return (ImagePositionData) this.holder.videoState.getValue();
            case 4:
                return (ImagePositionData) this.holder.detailsState.getValue();
            default:
                return (ImagePositionData) this.holder.faqState.getValue();
        }
    }
}
