/*
 * Widget node of an in-app layout that ties an id to a view type, a component, a list of actions
 * and the next focus target. getId exposes that id through InAppWidgetBase.
 */
package app.model;

import app.session.ViewType;
import component.ComponentRef;
import focus.FocusNavigation;
import inapp.widget.InAppWidgetBase;
import java.util.ArrayList;

public final class InAppWidget extends InAppWidgetBase {
    public final int widgetId;
    public final ViewType viewType;
    public final ComponentRef component;
    /**
     * The caller's list is kept as passed, so later changes the caller makes to it show through
     * this field.
     */
    public final ArrayList actions;
    public final FocusNavigation nextFocusNavigation;

    public InAppWidget(int widgetId, ViewType viewType, ComponentRef component, ArrayList actions,
                       FocusNavigation nextFocusNavigation) {
        this.widgetId = widgetId;
        this.viewType = viewType;
        this.component = component;
        this.actions = actions;
        this.nextFocusNavigation = nextFocusNavigation;
    }
    @Override
    public final int getId() {
        return widgetId;
    }
    @Override
    public final String toString() {
        // Appends the base class's toString after a space, so the base's own fields follow this
        // class's fields.
        return "InAppWidget(id=" + widgetId + ", viewType=" + viewType + ", component=" + component + ", actions=" + actions +
                ", nextFocusNavigation=" + nextFocusNavigation + ") " + super.toString();
    }
}
