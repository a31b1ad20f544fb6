/*
 * Contract for anything that can hand back a handles.SourceHandle through getSource.
 */
package app.core.model;

public interface Source {
    handles.SourceHandle getSource();
}
