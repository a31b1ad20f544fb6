/*
 * serializer() returns the shared SerializerW.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderW {
    public final li.a_2 serializer() {
        return SerializerW.INSTANCE;
    }
}
