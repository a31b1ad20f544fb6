/*
 * serializer() returns the shared SerializerU0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderU0 {
    public final li.a_2 serializer() {
        return SerializerU0.INSTANCE;
    }
}
