/*
 * Zero-argument callback whose result depends on kind. Kind 0 reports whether the visible item at
 * index has its centre within half its size of the viewport centre. Kind 1 picks a starting page
 * near 5000 for a product's variant or image carousel. Any other kind, including the 2 set by the
 * two-argument constructor, reads the packed offset at index from a list state.
 */
package app.animal2;

import cards.ProductCardTypes;

import catalog.ProductCardType;
import catalog.ProductCardTypeSwitch;
import catalog.ProductItem;

import collections.BaseCollection;

import geometry.PackedOffset;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import layout.AnimalSelectionState;
import layout.SheetState;

import app.shop.ProductVariant;

import sizes.IntSizePacking;

import state.MutableState;
import state.MutableStateHolder;

import unit.InAppScheduleTask;

import units.Offset;

import util.ListUtils;

public final class ScrollTargetLambda implements Function0 {
    public final int kind;
    public final int index;
    public final Object payload;

    /**
     * This constructor sets kind 2, which falls to the default branch of invoke.
     */
    public ScrollTargetLambda(int index, MutableState state) {
        this.kind = 2;
        this.index = index;
        this.payload = state;
    }

    /**
     * payload must match the type the chosen branch casts to: AnimalSelectionState for kind 0,
     * ProductItem or null for kind 1, and MutableState for any other kind.
     */
    public ScrollTargetLambda(Object payload, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        boolean centered;
        ProductCardType cardType;
        int mapping;
        int intValue = 0;
        int index = this.index;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                AnimalSelectionState animalSelectionState = (AnimalSelectionState) payload;
                List list = (List) animalSelectionState.getLayoutInfo().visibleItems;
                int size = ((List) list).size();
                boolean isCentered = false;
                SheetState sheetState = null;
                // Linear search of the visible items for the one whose index matches. If that item
                // is not visible, the result stays false.
                for (int i = 0; i < size; i++) {
                    SheetState candidate = (SheetState) ((List) list).get(i);
                    if (candidate.index == index) {
                        sheetState = candidate;
                        break;
                    }
                }
                if (sheetState != null) {
                    // Example: the halved high part of the viewport size gives a centre of 500,
                    // and the item has size 200 at offset 300. Then halfSize is 100 and distance
                    // is 100 + 300 - 500 = -100, which lies inside ±100, so the item counts as
                    // centred.
                    int halfSize = sheetState.size / 2;
                    InAppScheduleTask task = animalSelectionState.getLayoutInfo().viewportSize;
                    long viewportPacked = IntSizePacking.pack(task.getWidth(), task.getHeight());
                    long centerPacked = ListUtils.pack((int) (viewportPacked >> 32) / 2, (int) (4294967295L & viewportPacked) / 2);
                    int origin = Offset.ZERO;
                    // distance between the item's centre and the viewport's centre
                    int distance = (halfSize + sheetState.offset) - ((int) (centerPacked >> 32));
                    if (-halfSize <= distance && distance <= halfSize) {
                        isCentered = true;
                    }
                }
                centered = isCentered;
                return Boolean.valueOf(centered);
            case 1:
                ProductItem item = (ProductItem) payload;
                // A null item leaves cardType null and mapping -1, so the result is 0.
                if (item != null) {
                    cardType = ProductCardTypes.typeOf(item);
                } else {
                    cardType = null;
                }
                if (cardType == null) {
                    mapping = -1;
                } else {
                    // mapping is read from a switch-map table indexed by the enum ordinal; only
                    // the values 1 and 2 are handled.
                    mapping = ProductCardTypeSwitch.$SwitchMap$catalog$ProductCardType[cardType.ordinal()];
                }
                int firstAvailable = -1;
                if (mapping == 1) {
                    // In this branch index serves as the cycle length. At 1 or below nothing is
                    // computed and the result stays 0, which also keeps 5000 % index from dividing
                    // by zero.
                    if (index > 1) {
                        // Finds the position of the first variant that is available for sale.
                        // intValue counts positions here and is overwritten below.
                        Iterator listIterator = item.product.variants.listIterator(0);
                        while (listIterator.hasNext()) {
                            if (((ProductVariant) listIterator.next()).availableForSale) {
                                firstAvailable = intValue;
                                break;
                            }
                            intValue++;
                        }
                        // start at 5000 rounded down to a whole number of cycles
                        if (firstAvailable >= 0) {
                            // Example: with index 3 and the first available variant at position 2,
                            // 5000 % 3 is 2, so the result is 4998 + 2 = 5000.
                            intValue = (5000 - (5000 % index)) + firstAvailable;
                        } else {
                            // With no available variant the result is the cycle start alone, for
                            // example 4998 when index is 3.
                            intValue = 5000 - (5000 % index);
                        }
                    }
                } else if (mapping == 2) {
                    // Mapping 2 loops over the images. An empty image list leaves the result 0,
                    // which avoids a modulo by zero.
                    int imageCount = ((BaseCollection) item.product.images).getSize();
                    if (imageCount > 0) {
                        // Example: 7 images give 5000 - 5000 % 7 = 5000 - 2 = 4998.
                        intValue = 5000 - (5000 % imageCount);
                    }
                }
                return Integer.valueOf(intValue);
            default:
                MutableStateHolder holder = (MutableState) payload;
                // An empty list returns PackedOffset.DEFAULT without reading index. A non-empty
                // list with no element at index throws IndexOutOfBoundsException.
                long packedValue = !((List) holder.getValue()).isEmpty() ? ((PackedOffset) ((List) holder.getValue()).get(index)).packedValue : PackedOffset.DEFAULT;
                return new PackedOffset(packedValue);
        }
    }
}
