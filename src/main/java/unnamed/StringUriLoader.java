/*
 * Lets a Uri-based DataLoader accept plain strings: the string is turned into a Uri, and loading
 * is then delegated to the wrapped loader. Each of the three nested factories asks the
 * LoaderRegistry for a Uri loader of one output type (asset file descriptor, input stream or
 * parcel file descriptor) and wraps it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements DataLoader {
    public final DataLoader<Uri, Data> uriLoader;

    public static final class AssetFileDescriptorFactory implements DataLoaderFactory<String, AssetFileDescriptor> {
        @Override // unnamed.DataLoaderFactory
        public DataLoader<String, AssetFileDescriptor> build(LoaderRegistry registry) {
            return new StringUriLoader(registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class InputStreamFactory implements DataLoaderFactory<String, InputStream> {
        @Override // unnamed.DataLoaderFactory
        public DataLoader<String, InputStream> build(LoaderRegistry registry) {
            return new StringUriLoader(registry.build(Uri.class, InputStream.class));
        }
    }

    public static final class ParcelFileDescriptorFactory implements DataLoaderFactory<String, ParcelFileDescriptor> {
        @Override // unnamed.DataLoaderFactory
        public DataLoader<String, ParcelFileDescriptor> build(LoaderRegistry registry) {
            return new StringUriLoader(registry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public StringUriLoader(DataLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override // unnamed.DataLoader
    public DataLoader.LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri;
        String path = (String) model;
        // Absolute paths and scheme-less strings are treated as local files.
        if (TextUtils.isEmpty(path)) {
            uri = null;
        } else if (path.charAt(0) == '/') {
            uri = Uri.fromFile(new File(path));
        } else {
            uri = Uri.parse(path);
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        // Returns null both when there is no Uri and when the wrapped loader rejects the Uri; only
        // otherwise are width, height and options passed through.
        if (uri == null || !this.uriLoader.handles(uri)) {
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override // unnamed.DataLoader
    public boolean handles(Object model) {
        String path = (String) model;
        return true;
    }
}
