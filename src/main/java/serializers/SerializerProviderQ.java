/*
 * serializer() returns the shared PushModule.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderQ {
    public final li.a_2 serializer() {
        return PushModule.INSTANCE;
    }
}
