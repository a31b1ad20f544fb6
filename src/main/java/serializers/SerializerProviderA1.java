/*
 * serializer() returns the shared SerializerA1.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderA1 {
    public final li.a_2 serializer() {
        return SerializerA1.INSTANCE;
    }
}
