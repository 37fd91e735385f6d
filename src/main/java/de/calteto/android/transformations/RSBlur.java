/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur. The bitmap is copied into an
 * input Allocation, blurred into an output Allocation of the same type, and copied back over
 * sourceBitmap. The same bitmap object is returned after the RenderScript objects are destroyed.
 */
package de.calteto.android.transformations;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur
{
    /**
     * An RSRuntimeException from any RenderScript step reaches the caller; a new RenderScript
     * context is created and destroyed on each call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blur(Context context, Bitmap sourceBitmap, int radius) throws RSRuntimeException
    {

        RenderScript renderScript = RenderScript.create(context);
        renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
        Allocation input = Allocation.createFromBitmap(renderScript, sourceBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // The U8_4 element expects four bytes per pixel, as in an ARGB_8888 bitmap; the intrinsic
        // accepts radii only above 0 and up to 25.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);

        // Set the blur radius
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(sourceBitmap);

        if(renderScript != null){
            renderScript.destroy();
        }
        if(input != null) {
            input.destroy();
        }
        if(output != null){
            output.destroy();
        }
        if(scriptIntrinsicBlur != null){
            scriptIntrinsicBlur.destroy();
        }

        return sourceBitmap;
    }
}
