/*
 * Holds the SwitchingProvider2 it is constructed with.
 */
package app.core;

public final class ServiceHolder {

    public final SwitchingProvider2 provider;

    public ServiceHolder(SwitchingProvider2 provider) {
        this.provider = provider;
    }
}
