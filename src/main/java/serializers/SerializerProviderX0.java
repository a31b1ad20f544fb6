/*
 * serializer() returns the shared MapScreenData.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderX0 {
    public final li.a_2 serializer() {
        return MapScreenData.INSTANCE;
    }
}
