/*
 * serializer() returns the shared SerializerI0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderI0 {
    public final li.a_2 serializer() {
        return SerializerI0.INSTANCE;
    }
}
