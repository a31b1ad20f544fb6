/*
 * Immutable value pair of two feature flags, with equality and hashing based on both flags.
 */
package app.device;

import builders.StringBuilders;

public final class RemoteConfigParams {
    public final boolean feedEnabled;
    public final boolean vipFlowEnabled;

    /**
     * Arguments come in the order vip first, then feed, which is not the order the fields are
     * declared.
     */
    public RemoteConfigParams(boolean vipFlowEnabled, boolean feedEnabled) {
        this.vipFlowEnabled = vipFlowEnabled;
        this.feedEnabled = feedEnabled;
    }

    /**
     * Identity returns true first; otherwise only another RemoteConfigParams with both booleans
     * equal matches.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RemoteConfigParams) {
                RemoteConfigParams remoteConfigParams = (RemoteConfigParams) object;
                if (this.vipFlowEnabled != remoteConfigParams.vipFlowEnabled) {
                    return false;
                } else if (this.feedEnabled != remoteConfigParams.feedEnabled) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so vip true and feed false give
        // 1231*31+1237 = 39398.
        return (Boolean.hashCode(this.vipFlowEnabled) * 31) + Boolean.hashCode(this.feedEnabled);
    }

    public String toString() {
        // The builder already holds the prefix through ", feedEnabled=", and the helper receives
        // feedEnabled and the closing ')'.
        return StringBuilders.appendAndClose(new StringBuilder("ZensanexRemoteConfigParams(vipFlowEnabled=").append(this.vipFlowEnabled).append(", feedEnabled="),
                this.feedEnabled, ')');
    }
}
