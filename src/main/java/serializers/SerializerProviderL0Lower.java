/*
 * serializer() returns the shared SerializerL0Lower.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderL0Lower {
    public final li.a_2 serializer() {
        return SerializerL0Lower.INSTANCE;
    }
}
