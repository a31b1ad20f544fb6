/*
 * serializer() returns the shared InAppUtils.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderZ {
    public final li.a_2 serializer() {
        return InAppUtils.INSTANCE;
    }
}
