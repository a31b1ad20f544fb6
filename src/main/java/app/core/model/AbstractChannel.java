/*
 * Empty abstract base joining handles.SourceHandle with Source; concrete subclasses must supply
 * getSource.
 */
package app.core.model;

public abstract class AbstractChannel implements handles.SourceHandle, Source {
}
