/*
 * ResourceDecoder with three modes selected by type. Mode 0 decodes a ByteBuffer and mode 1
 * decodes a ParcelFileDescriptor, both through the ImageDownsampler held as target. Any other mode
 * wraps a BitmapHolder's bitmap as a pooled resource backed by target as a BitmapCache. a decides
 * whether a source is accepted, and b performs the decode, so the source type must match type in
 * both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements ResourceDecoder {
   public final byte type;
   public final Object target;

   public ImageDecoderAdapter(byte type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean a(Object source, DecodeOptions options) {
      switch(this.type) {
      case 0:
         ByteBuffer buffer = (ByteBuffer)source;
         break;
      case 1:
         boolean sizeAllowed;
         sizeCheck: {
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
            String manufacturer = Build.MANUFACTURER;
            // When the manufacturer matches either listed value, a descriptor is accepted only if
            // its file is at most 536870912 bytes (512 MiB). Every other manufacturer skips this
            // size check.
            if (!"".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer) || descriptor.getStatSize() <= 536870912L) {
               sizeAllowed = true;
               break sizeCheck;
            }

            sizeAllowed = false;
         }

         // A size-accepted descriptor is still refused when Build.FINGERPRINT is exactly
         // "robolectric".
         return !sizeAllowed ? false : !"robolectric".equals(Build.FINGERPRINT);
      default:
         BitmapHolder holder = (BitmapHolder)source;
      }

      // ByteBuffer and BitmapHolder sources are accepted unconditionally.
      return true;
   }

   @Override
   public final DecodedResource b(Object source, int width, int height, DecodeOptions options) throws IOException {
      byte type = this.type;
      Object target = this.target;
      switch(type) {
      case 0:
         ByteBuffer buffer = (ByteBuffer)source;
         ImageDownsampler downsampler = (ImageDownsampler)target;
         // The buffer is wrapped together with the downsampler's header parsers and buffer pool,
         // so the decode reuses them. No decode callbacks are passed.
         return downsampler.decodeFrom(new ImaLoaderHolder(buffer, downsampler.headerParsers, downsampler.bufferPool, (byte)11), width, height, options, ImageDownsampler.NO_CALLBACKS);
      case 1:
         ParcelFileDescriptor descriptor = (ParcelFileDescriptor)source;
         ImageDownsampler fileDownsampler = (ImageDownsampler)target;
         // The file variant wraps the descriptor the same way and also skips decode callbacks.
         return fileDownsampler.decodeFrom(new ServiceFactoryHolder(descriptor, fileDownsampler.headerParsers, fileDownsampler.bufferPool), width, height, options, ImageDownsampler.NO_CALLBACKS);
      default:
         Bitmap bitmap = ((BitmapHolder)source).getBitmap();
         // The default mode requires target to be a BitmapCache; any other type throws
         // ClassCastException.
         return PooledBitmapResource.wrap((BitmapCache)target, bitmap);
      }
   }
}
