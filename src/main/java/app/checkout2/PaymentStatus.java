/*
 * Lists payment states, plus UNKNOWN_VALUE for anything else. toString returns each named
 * constant's own name and returns an empty string for UNKNOWN_VALUE.
 */
package app.checkout2;

public enum PaymentStatus {
    AUTHORIZED,
    PAID,
    PARTIALLY_PAID,
    PARTIALLY_REFUNDED,
    PENDING,
    REFUNDED,
    VOIDED,
    UNKNOWN_VALUE;

    @Override
    public String toString() {
        return switch (this) {
            case AUTHORIZED -> "AUTHORIZED";
            case PAID -> "PAID";
            case PARTIALLY_PAID -> "PARTIALLY_PAID";
            case PARTIALLY_REFUNDED -> "PARTIALLY_REFUNDED";
            case PENDING -> "PENDING";
            case REFUNDED -> "REFUNDED";
            case VOIDED -> "VOIDED";
            default -> "";
        };
    }
}
