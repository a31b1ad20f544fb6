/*
 * serializer() returns the shared CampaignIdLogMessage.INSTANCE as an li.a_2 on every call.
 */
package serializers;

public final class SerializerProviderT {
    public final li.a_2 serializer() {
        return CampaignIdLogMessage.INSTANCE;
    }
}
