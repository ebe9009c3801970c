package pririmex.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

/** Immutable with public fields. */
public class ImageLoadingResult {
	public final Bitmap bitmap;
	public final NinePatchChunk chunk;

	protected ImageLoadingResult(Bitmap bitmap, NinePatchChunk chunk) {
		this.bitmap = bitmap;
		this.chunk = chunk;
	}

	/**
	 * Returns null when no bitmap was loaded; otherwise a chunk supplies its bytes and padding,
	 * and without one the padding is an empty rect.
	 */
	public NinePatchDrawable getNinePatchDrawable(Resources res, String srcName) {
		if(bitmap == null)
			return null;
		
		if(chunk == null) {
			// no chunk available, so create a drawable without chunk data and with no padding
			return new NinePatchDrawable(res, bitmap, null, new Rect(), srcName);
		} else {
			// the image is a 9-patch
			return new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, srcName);
		}
	}
}
