/*
 * serializer() returns the shared SerializerF0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderF0 {
    public final li.a_2 serializer() {
        return SerializerF0.INSTANCE;
    }
}
