package serializers;

public final class TaggedValue {
    public final String label;
    public final qi.z_2 payload;

    public static final TaggedValueCompanion Companion = new TaggedValueCompanion();

    public TaggedValue(int i, String label, qi.z_2 payload) {
        // Bits 0 and 1 mark label and payload as present; both are required.
        if (3 != (i & 3)) {
            // Reports the missing fields against the descriptor; the following throw null means
            // the constructor never finishes here.
            pi.O_2.f(i, 3, TaggedValueSerializer.descriptor);
            throw null;
        }
        this.label = label;
        this.payload = payload;
    }
}
