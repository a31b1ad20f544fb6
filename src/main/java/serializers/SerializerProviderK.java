/*
 * serializer() returns the shared CoreInstanceUtils.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderK {
    public final li.a_2 serializer() {
        return CoreInstanceUtils.INSTANCE;
    }
}
