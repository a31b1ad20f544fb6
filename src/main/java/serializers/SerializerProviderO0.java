/*
 * serializer() returns the shared SerializerO0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderO0 {
    public final li.a_2 serializer() {
        return SerializerO0.INSTANCE;
    }
}
