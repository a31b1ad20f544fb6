/*
 * serializer() returns the shared SerializerP.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderP {
    public final li.a_2 serializer() {
        return SerializerP.INSTANCE;
    }
}
