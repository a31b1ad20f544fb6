/*
 * serializer() returns the shared SerializerI0Lower.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderI0Lower {
    public final li.a_2 serializer() {
        return SerializerI0Lower.INSTANCE;
    }
}
