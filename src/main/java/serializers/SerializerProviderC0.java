/*
 * serializer() returns the shared SerializerC0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderC0 {
    public final li.a_2 serializer() {
        return SerializerC0.INSTANCE;
    }
}
