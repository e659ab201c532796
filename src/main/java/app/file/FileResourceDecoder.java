/*
 * Glide decoder from File to File: handles accepts every file under any options, and decode wraps
 * the given file in an H_2 without using width, height or options.
 */
package app.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.H_2;

import java.io.File;
import java.io.IOException;

public final class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public final boolean handles(@NonNull File file, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public final Resource decode(@NonNull File file, int width, int height, @NonNull Options options) throws IOException {
        return new H_2(file);
    }
}
