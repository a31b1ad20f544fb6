package storage2

import Ni.A_2
import Ni.b_2
import Ni.v_2
import Ni.w_2
import java.io.RandomAccessFile

class FileWriter(
    fileSystem: w_2,
    file: A_2
) : BaseFileWriter(fileSystem, file) {

    /**
     * Writes [value] to the file using the serializer.
     * Will throw an [IllegalStateException] if this [scope] has already been closed.
     */
    suspend fun writeFile(value: Any?) {
        // Checked before the file is opened, so a closed scope throws without creating or touching
        // the file.
        if (scope.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        v_2(true, RandomAccessFile(file.f(), "rw")).use { handle ->
            b_2.b(v_2.c(handle)).use {
                v2.i_2.a.b(value, it)
                // Flushes while the inner stream is still open, before both resources are closed
                // in reverse order.
                handle.flush()
            }
        }
    }

}
