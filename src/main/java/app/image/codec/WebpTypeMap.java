/*
 * Lookup table from each Glide ImageType ordinal to a small case number. It holds 1 for WEBP, 2
 * for WEBP_A, 3 for ANIMATED_WEBP and 0 for every other type. Each assignment has its own try
 * block.
 */
package app.image.codec;

import com.bumptech.glide.load.ImageHeaderParser;

public abstract class WebpTypeMap {
    /**
     * Sized from values().length, so it has one slot per ImageType constant.
     */
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

    static {
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
