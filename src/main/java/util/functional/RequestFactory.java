/*
 * Builds DeviceIdHandler requests keyed by an IntKey of the given build version, all sharing one
 * RequestPolicy created once at class load.
 */
package util.functional;

import device.DeviceIdHandler;

import keys.IntKey;

import policy.RequestPolicy;

public abstract class RequestFactory {
    public static final RequestPolicy DEFAULT_POLICY;
    static {
        DEFAULT_POLICY = new RequestPolicy(3);
    }

    public static DeviceIdHandler createRequest(int buildVersion, Supplier supplier) {
        DeviceIdHandler req = new DeviceIdHandler(5, new IntKey(buildVersion), supplier, DEFAULT_POLICY, false);
        return req;
    }
}
