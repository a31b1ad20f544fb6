/*
 * Builds file-storage log messages, each prefixed by the owner's tag and chosen by kind, and kinds
 * 4 and above all give the saveImageFile() prefix.
 */
package storage

import app.files.ImageDownloader

class StorageFileMessage(
    private val owner: ImageDownloader,
    private val kind: Int,
) : () -> String {
    override fun invoke(): String = when (kind) {
        // owner.tag is cast to String each time a message is built, so a null or non-String tag
        // makes the cast throw.
        0 -> "${owner.tag as String} createBaseFolderIfRequired() : Creating base folder"

        1 -> "${owner.tag as String} createBaseFolderIfRequired() : Folder exists"

        2 -> "${owner.tag as String} doesDirectoryExists() : "

        3 -> "${owner.tag as String} saveFile() : "

        4 -> "${owner.tag as String} saveImageFile() : "

        else -> "${owner.tag as String} saveImageFile() : "

    }
}
