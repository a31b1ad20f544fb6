/*
 * serializer() returns the value held by InAppSession.cachedSerializer, a qg.h_2, cast to li.a_2.
 */
package serializers;

public final class SerializerProviderILazy {
    public final li.a_2 serializer() {
        return (li.a_2) ((qg.h_2) InAppSession.cachedSerializer).getValue();
    }
}
