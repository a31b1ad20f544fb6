/*
 * serializer() returns the shared InAppController.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderF {
    public final li.a_2 serializer() {
        return InAppController.INSTANCE;
    }
}
