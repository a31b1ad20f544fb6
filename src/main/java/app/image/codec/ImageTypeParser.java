/*
 * Parser contract for Glide image types and orientation, read from either a ByteBuffer or an
 * InputStream. The orientation methods also take an InAppCoordinator, and all four may throw
 * IOException.
 */
package app.image.codec;

import com.bumptech.glide.load.ImageHeaderParser;

import app.collections2.InAppCoordinator;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) throws IOException;

    int getOrientationFromStream(InputStream inputStream, InAppCoordinator inAppCoordinator) throws IOException;

    ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) throws IOException;

    int getOrientationFromBuffer(ByteBuffer byteBuffer, InAppCoordinator inAppCoordinator) throws IOException;
}
