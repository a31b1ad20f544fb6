/*
 * Wrapper around one public raw HashMap, which stays null until a caller assigns it.
 */
package app.model;

import java.util.HashMap;

public final class EntryStore {
    public HashMap entries;
}
