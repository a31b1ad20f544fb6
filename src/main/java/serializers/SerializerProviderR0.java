/*
 * serializer() returns the shared SerializerR0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderR0 {
    public final li.a_2 serializer() {
        return SerializerR0.INSTANCE;
    }
}
