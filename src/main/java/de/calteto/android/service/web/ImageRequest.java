/*
 * Downloads an image from an absolute URL and decodes it into a Bitmap.
 */
package de.calteto.android.service.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageRequest extends BaseRequest {

    private Bitmap bmp;

    public ImageRequest(String imageUrl) {
        super(1, imageUrl);
    }

    public Bitmap getBitmap() {
        return bmp;
    }

    @Override
    public void parseResponse(InputStream response) throws Exception {
        // BitmapFactory returns null when the bytes cannot be decoded, which leaves bmp null.
        bmp = BitmapFactory.decodeStream(response);
    }
}
