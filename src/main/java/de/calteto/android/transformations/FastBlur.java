/*
 * Blurs in two separable passes. Each row is first smoothed into separate red, green and blue
 * arrays, then each column of those arrays is smoothed and written back under the original alpha.
 * Both passes slide a window of 2 * radius + 1 pixels with triangular weights, keeping running
 * sums so each output pixel costs a fixed number of additions whatever the radius. Pixels beyond
 * an edge repeat the edge pixel.
 */
package de.calteto.android.transformations;

import android.graphics.Bitmap;

/**
 * Stack blur over the RGB channels of a bitmap; the alpha channel is kept.
 */
public class FastBlur
{

    /**
     * Blurs sentBitmap itself when canReuseInBitmap is true, which then must be mutable for
     * setPixels; otherwise a mutable copy is blurred. A radius below 1 returns null.
     */
    public static Bitmap blur(final Bitmap sentBitmap, final int radius, final boolean canReuseInBitmap)
    {
        final Bitmap bitmap;
        if (canReuseInBitmap)
        {
            bitmap = sentBitmap;
        }
        else
        {
            bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
        }

        if (radius < 1)
        {
            return null;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        final int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        final int wm = w - 1;
        final int hm = h - 1;
        final int div = radius + radius + 1;

        final int[] r = new int[w * h];
        final int[] g = new int[w * h];
        final int[] b = new int[w * h];

        // Window end per column, then per row; it depends only on position, so it is filled in the
        // first row and first column and reused.
        final int[] vMin = new int[Math.max(w, h)];

        // Triangular weights sum to (radius + 1) squared: for radius 2 the weights 1,2,3,2,1 give
        // 9, so dv[i] = i / 9 turns a weighted channel sum up to 255 * 9 into its average without
        // a division per pixel.
        final int divSum = (div + 1) >> 1;
        final int[] dv = new int[256 * divSum * divSum];
        for (int i = 0; i < dv.length; i++)
        {
            dv[i] = (i / (divSum * divSum));
        }

        // Ring buffer of the RGB values inside the window, indexed from stackPointer.
        final int[][] stack = new int[div][3];

        int stackPointer;
        int stackStart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;
        int outSum;
        int inSum;
        int yw = 0;
        int yi = 0;
        int p;
        for (int y = 0; y < h; y++)
        {
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;

            outSum = rInSum;
            int gOutSum = gInSum;
            int bOutSum = bInSum;
            inSum = rInSum;
            int gSum = gInSum;
            int bSum = bInSum;
            // Primes the window for the first pixel; offsets left of column 0 clamp to it, so the
            // edge pixel fills the left half.
            for (int i = -radius; i <= radius; i++)
            {
                p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = (p & 0xff);
                rbs = r1 - Math.abs(i);
                rInSum += sir[0] * rbs;
                gInSum += sir[1] * rbs;
                bInSum += sir[2] * rbs;
                // Right-of-center entries go into the in-sums, center and left into the out-sums;
                // sliding subtracts the out-sum and adds the in-sum, moving every weight by one.
                if (i > 0)
                {
                    inSum += sir[0];
                    gSum += sir[1];
                    bSum += sir[2];
                }
                else
                {
                    outSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }
            }
            stackPointer = radius;

            for (int x = 0; x < w; x++)
            {

                r[yi] = dv[rInSum];
                g[yi] = dv[gInSum];
                b[yi] = dv[bInSum];

                rInSum -= outSum;
                gInSum -= gOutSum;
                bInSum -= bOutSum;

                // stackPointer - radius, kept non-negative by adding div, is the slot of the pixel
                // leaving the window; it is then reused for the entering one.
                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                outSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                if (y == 0)
                {
                    vMin[x] = Math.min(x + radius + 1, wm);
                }
                // The entering pixel lies radius + 1 ahead, clamped to the last column wm.
                p = pixels[yw + vMin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = (p & 0xff);

                inSum += sir[0];
                gSum += sir[1];
                bSum += sir[2];

                rInSum += inSum;
                gInSum += gSum;
                bInSum += bSum;

                // The next slot becomes the center and moves from the in-sums to the out-sums.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[(stackPointer) % div];

                outSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                inSum -= sir[0];
                gSum -= sir[1];
                bSum -= sir[2];

                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++)
        {
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            int yp = -radius * w;

            outSum = rInSum;
            int gOutSum = gInSum;
            int bOutSum = bInSum;
            inSum = rInSum;
            int gSum = gInSum;
            int bSum = bInSum;
            for (int i = -radius; i <= radius; i++)
            {
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rInSum += r[yi] * rbs;
                gInSum += g[yi] * rbs;
                bInSum += b[yi] * rbs;

                if (i > 0)
                {
                    inSum += sir[0];
                    gSum += sir[1];
                    bSum += sir[2];
                }
                else
                {
                    outSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                }

                // Once i reaches hm yp stops advancing, so on images shorter than the window the
                // lower slots repeat the bottom row.
                if (i < hm)
                {
                    yp += w;
                }
            }
            yi = x;
            stackPointer = radius;
            for (int y = 0; y < h; y++)
            {
                // Preserve alpha channel: ( 0xff000000 & pixels[yi] )
                pixels[yi] =
                        (0xff000000 & pixels[yi]) | (dv[rInSum] << 16) | (dv[gInSum] << 8) | dv[bInSum];

                rInSum -= outSum;
                gInSum -= gOutSum;
                bInSum -= bOutSum;

                stackStart = stackPointer - radius + div;
                sir = stack[stackStart % div];

                outSum -= sir[0];
                gOutSum -= sir[1];
                bOutSum -= sir[2];

                if (x == 0)
                {
                    // In this pass vMin holds a row offset, already multiplied by w.
                    vMin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vMin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                inSum += sir[0];
                gSum += sir[1];
                bSum += sir[2];

                rInSum += inSum;
                gInSum += gSum;
                bInSum += bSum;

                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];

                outSum += sir[0];
                gOutSum += sir[1];
                bOutSum += sir[2];

                inSum -= sir[0];
                gSum -= sir[1];
                bSum -= sir[2];

                yi += w;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
