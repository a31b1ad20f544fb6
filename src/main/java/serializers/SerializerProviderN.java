/*
 * serializer() returns the shared DeviceIdHandler.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderN {
    public final li.a_2 serializer() {
        return DeviceIdHandler.INSTANCE;
    }
}
