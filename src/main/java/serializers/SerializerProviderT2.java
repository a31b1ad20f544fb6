/*
 * serializer() returns the shared MapLogMessage.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderT2 {
    public final li.a_2 serializer() {
        return MapLogMessage.INSTANCE;
    }
}
