/*
 * Builds one of two container-creation log lines chosen by kind: 0 reports a container skipped
 * because its display flag is false, and any other value prints the container's style as read at
 * invoke() time.
 */
package app.inapp.view;

import widgets.ContainerModel;

public final class ContainerLogMessage implements Dg.a_2 {
    public final ContainerModel container;
    public final int kind;

    public ContainerLogMessage(ContainerModel containerModel, int i) {
        this.kind = i;
        this.container = containerModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ContainerModel container = this.container;
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine createContainer() : Display type of container is false. Will not create container. " + container;
            default:
                return "InApp_8.6.0_ViewEngine createContainer() : " + container.style;
        }
    }
}
