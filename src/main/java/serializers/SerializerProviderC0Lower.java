/*
 * serializer() returns the shared SerializerC0Lower.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderC0Lower {
    public final li.a_2 serializer() {
        return SerializerC0Lower.INSTANCE;
    }
}
