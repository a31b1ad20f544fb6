/*
 * serializer() returns the shared SerializerF0Lower.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderF0Lower {
    public final li.a_2 serializer() {
        return SerializerF0Lower.INSTANCE;
    }
}
