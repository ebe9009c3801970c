package unnamed;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Options for GIF loading and display.
 */
public final class GifOptions {
    /**
     * Whether animation of GIF resources is disabled; {@code false} by default.
     */
    public static final LoadOption<Boolean> disableAnimation =
            LoadOption.of(false, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

    /**
     * The format GIF frames are decoded into.
     *
     * <p>{@link DecodeFormat#DEFAULT} is the default.
     */
    public static final LoadOption<DecodeFormat> decodeFormat =
            LoadOption.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
}
