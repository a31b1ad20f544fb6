/*
 * Forwards file-system calls to a wrapped FileSystem, with three changes. Directory listings come
 * back sorted. Metadata of symlinks is rebuilt as a new FileMetadata carrying the same fields.
 * Opening a sink first creates any missing parent directories.
 */
package app.util2

import filemeta.FileMetadata
import filesystem.FileHandle
import filesystem.FileSystem
import filesystem.ForwardingFileSystem
import filesystem.Path
import filesystem.Sink
import filesystem.Source

class DelegatingFileSystem(@JvmField val delegate: FileSystem) : ForwardingFileSystem() {

    public override fun delete(path: Path) {
        this.delegate.delete(path)
    }

    public override fun createDirectory(path: Path) {
        this.delegate.createDirectory(path)
    }

    /**
     * Copies the delegate's listing into a new list and sorts it, so callers see the same order
     * whatever order the delegate returns.
     */
    public override fun list(dir: Path): List<Path> {
        val files = delegate.list(dir)
        val result = ArrayList<Path>()
        for (path in files) {
            result.add(path as Path)
        }
        result.sort()
        return result
    }

    /**
     * Returns null when the delegate has no metadata and returns non-symlinks unchanged; only
     * symlinks are rebuilt field by field.
     */
    public override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = this.delegate.metadataOrNull(path) ?: return null
        val symlinkTarget = metadata.symlinkTarget as Path? ?: return metadata
        val extras = metadata.extras as Map<*, *>
        val lastModifiedAtMillis = metadata.lastModifiedAtMillis as Long?
        val lastAccessedAtMillis = metadata.lastAccessedAtMillis as Long?
        val isRegularFile = metadata.isRegularFile
        val isDirectory = metadata.isDirectory
        val size = metadata.size as Long?
        val createdAtMillis = metadata.createdAtMillis as Long?
        return FileMetadata(
            isRegularFile,
            isDirectory,
            symlinkTarget,
            size,
            createdAtMillis,
            lastModifiedAtMillis,
            lastAccessedAtMillis,
            extras
        )
    }

    public override fun openReadOnly(path: Path): FileHandle {
        return delegate.openReadOnly(path)
    }

    /**
     * Parents are created through the inherited createDirectories before opening, so writing to a
     * path in a new directory works.
     */
    public override fun sink(path: Path): Sink {
        val parent: Path? = path.parent()
        if (parent != null) {
            createDirectories(parent)
        }
        return delegate.sink(path)
    }

    public override fun source(file: Path): Source {
        return delegate.source(file)
    }

    public override fun atomicMove(source: Path, target: Path) {
        delegate.atomicMove(source, target)
    }

    public override fun toString(): String {
        return DelegatingFileSystem::class.simpleName + "(" + delegate + ")"
    }
}
