/*
 * serializer() returns the shared InAppScheduleTask.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderL {
    public final li.a_2 serializer() {
        return InAppScheduleTask.INSTANCE;
    }
}
