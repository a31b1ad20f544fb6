/*
 * serializer() returns the shared SerializerD1.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderD1 {
    public final li.a_2 serializer() {
        return SerializerD1.INSTANCE;
    }
}
