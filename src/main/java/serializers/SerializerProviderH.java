/*
 * serializer() returns the shared AnimalGroup.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderH {
    public final li.a_2 serializer() {
        return AnimalGroup.INSTANCE;
    }
}
