/*
 * Response node with no fields of its own; everything comes from SettingsHolder.
 */
package app.checkout2;

import app.exceptions.SettingsHolder;

public final class EmptyResponse extends SettingsHolder {
}
