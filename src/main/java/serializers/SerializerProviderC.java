/*
 * serializer() returns the shared SerializerC.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderC {
    public final li.a_2 serializer() {
        return SerializerC.INSTANCE;
    }
}
