/*
 * serializer() returns the shared SerializerZ0.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderZ0 {
    public final li.a_2 serializer() {
        return SerializerZ0.INSTANCE;
    }
}
