package media.ebml;

/**
 * Represents the EBML Element Header (ID and Size).
 */
public final class ElementHeader {
    /**
     * Numeric ID of the element, kept as read.
     */
    public final int elementId;
    public final long contentSize;

    /**
     * Holds both values as given; nothing here checks their ranges.
     */
    public ElementHeader(int elementId, long contentSize) {
        this.elementId = elementId;
        this.contentSize = contentSize;
    }
}
