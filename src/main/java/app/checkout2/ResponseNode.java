/*
 * Final SettingsHolder subtype that adds no members of its own.
 */
package app.checkout2;

import app.exceptions.SettingsHolder;

public final class ResponseNode extends SettingsHolder {
}
