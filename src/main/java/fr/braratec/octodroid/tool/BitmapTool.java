/*
 * Static bitmap utilities: capture a view, scale, blur, round corners, flip and rotate, serialize
 * to and from a JSON string, load from a content Uri, and save or share through the media store.
 * Blurred view snapshots come from chaining loadBitmapFromView, the divide-by-factor scaleDown and
 * blurBitmap. Most transforms return a new bitmap and leave the input as it is. rotateBitmap with
 * angle 0, flip with an unknown type and the bounded scaleDown when the image already fits return
 * the same instance. Saving goes through a write-permission request that is given a save action to
 * run.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.file.StoredFilesTool;

import java.io.ByteArrayOutputStream;

import unnamed.SaveBitmapActionActivity;
import unnamed.SaveBitmapAction;

// ------------------------------------------
// BITMAP HELPER
// ------------------------------------------

public final class BitmapTool
{
   // ------------------------------------------
   // FILE
   // ------------------------------------------

   public static void saveBitmapOnSDCARD(@NonNull final HomeActivity aActivity, @NonNull final Bitmap aBitmap)
   {
      // The save is wrapped in an action handed to the permission helper, which decides when it
      // runs; this overload builds the home-activity variant of the action.
      PermissionTool.askWritePermissionCancelledAndroid11(aActivity,
                                                          new SaveBitmapActionActivity(aActivity, aBitmap));
   }

   public static void saveBitmapOnSDCARD(@NonNull final Context aContext, @NonNull final Bitmap aBitmap)
   {
      // Same as the other overload, but builds the action from a plain context.
      PermissionTool.askWritePermissionCancelledAndroid11(aContext,
                                                          new SaveBitmapAction(aContext, aBitmap));
   }

   // ------------------------------------------
   // ACTIONS
   // ------------------------------------------

   @NonNull public static Bitmap loadBitmapFromView(@NonNull final View aViewInHierarchy)
   {
      // Bitmap.createBitmap throws on a zero width or height, so the view must already be laid
      // out; getBlurBitmapFromView checks this first. The view is drawn at its current size in
      // ARGB_8888.
      final Bitmap returnedBitmap = Bitmap.createBitmap(aViewInHierarchy.getWidth(),
                                                        aViewInHierarchy.getHeight(),
                                                        Bitmap.Config.ARGB_8888);

      final Canvas canvas = new Canvas(returnedBitmap);
      aViewInHierarchy.draw(canvas);

      return returnedBitmap;
   }

   @Nullable public static Bitmap getBlurBitmapFromView(@NonNull final Context aContext, @NonNull final View aViewInHierarchy, final float aDownSize, final int aRadius){
      Bitmap lBluredBitmap = null;

      // An unmeasured view gives null instead of a failure inside createBitmap.
      if(aViewInHierarchy.getWidth() != 0 && aViewInHierarchy.getHeight() != 0)
      {
         Bitmap lBitmap = loadBitmapFromView(aViewInHierarchy);
         // Example: a 1080x1920 view with aDownSize 4 becomes 270x480 before blurring, which cuts
         // the work and widens the apparent blur.
         lBitmap        = scaleDown(lBitmap, aDownSize);
         lBluredBitmap  = blurBitmap(aContext, 
                                     lBitmap, 
                                     aRadius, 
                                     false);

         // If the blur returns null, the sharp downscaled bitmap is returned instead.
         if(lBluredBitmap == null)
            lBluredBitmap = lBitmap;
      }

      return lBluredBitmap;
   }

   public static void shareBitmap(final Context aContext, @NonNull final Bitmap aBitmap)
   {
      // insertImage returns the new entry's Uri as a string, or null when the insert fails; in
      // that case nothing is shared.
      final String lPath = MediaStore.Images.Media.insertImage(aContext.getContentResolver(),
                                                               aBitmap,
                                                               StoredFilesTool.formatSnapshotFilename(),
                                                               null);

      if (!TextUtils.isEmpty(lPath))
      {
         final Uri lUri = Uri.parse(lPath);
         if (lUri != null)
         {
            final Intent lShareIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK lets a context that is not an activity start the chooser.
            lShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            lShareIntent.putExtra(Intent.EXTRA_STREAM, lUri);
            lShareIntent.setType("image/jpg");
            aContext.startActivity(Intent.createChooser(lShareIntent,
                                                        aContext.getString(R.string.share)));
         }
      }
   }

   // ------------------------------------------
   // SCALE
   // ------------------------------------------

   @Nullable public static Bitmap scaleDown(@Nullable final Bitmap aBitmap, final float aMaxImageSize, final boolean aFilter) {
      // Null in gives null out.
      if(aBitmap == null) {
         return null;
      }

      // When both sides are strictly below the bound, the same bitmap is returned without a copy.
      // A side equal to the bound falls through and gives a same-size copy with ratio 1.
      if(aMaxImageSize > aBitmap.getWidth() && aMaxImageSize > aBitmap.getHeight()) {
         return aBitmap;
      }

      // Taking the smaller ratio keeps the aspect ratio and fits both sides. Example: 2000x1000
      // with max 500 gives min(0.25, 0.5) = 0.25, so 500x250.
      final float lRatio = Math.min(aMaxImageSize / aBitmap.getWidth(), aMaxImageSize / aBitmap.getHeight());

      final int lWidth  = Math.round(lRatio * aBitmap.getWidth());
      final int lHeight = Math.round(lRatio * aBitmap.getHeight());

      return Bitmap.createScaledBitmap(aBitmap, lWidth, lHeight, aFilter);
   }

   @NonNull public static Bitmap scaleDown(final Bitmap aBitmap, final float aDownSize)
   {
      // Divides both sides by aDownSize and truncates: 1001x501 with factor 2 gives 500x250. A
      // factor below 1 enlarges the bitmap, and a result side of 0 makes createScaledBitmap throw.
      final int lWidth  = (int) (aBitmap.getWidth() / aDownSize);
      final int lHeight = (int) (aBitmap.getHeight() / aDownSize);
      return Bitmap.createScaledBitmap(aBitmap, lWidth, lHeight, false);
   }

   // ------------------------------------------
   // CONVERTION
   // ------------------------------------------

   @Nullable public static Bitmap getBitmapFromUri(@NonNull final Context aContext, @NonNull final Uri aUri) {
      Bitmap lBitmapImage = null;

      // Any failure (missing file, unreadable Uri, no permission) is swallowed and yields null, so
      // callers must check.
      try {
         lBitmapImage = MediaStore.Images.Media.getBitmap(aContext.getContentResolver(), aUri);
      }
      catch(Exception e) {
      }
      return lBitmapImage;
   }

   @Nullable public static String serializeBitmap(@Nullable final Bitmap aValue) {
      if(aValue == null){
         return null;
      }

      final ByteArrayOutputStream lStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 does not change the output. Gson then writes the
      // byte array as a JSON array of numbers.
      aValue.compress(Bitmap.CompressFormat.PNG, 100, lStream);
      final byte[] lByteArray = lStream.toByteArray();

      return new Gson().toJson(lByteArray);
   }

   @Nullable public static Bitmap parseSerializedBitmap(@Nullable final String aValue) {
      // Reverses serializeBitmap. Empty input, malformed JSON, or bytes that do not decode as an
      // image all give null.
      if(TextUtils.isEmpty(aValue))
         return null;

      try {
         final Gson lGson  = new Gson();
         final byte[] lByteArray = (byte[])lGson.fromJson(aValue, byte[].class);

         if(lByteArray != null)
            return BitmapFactory.decodeByteArray(lByteArray, 0, lByteArray.length);
      }
      catch(Exception e){
      }

      return null;
   }

   // ------------------------------------------
   // ROUNDING
   // ------------------------------------------

   public static Bitmap getRoundedCornerBitmap(final Context aContext, final Bitmap aBitmap, final int aPixels)
   {
      // Rounds all four corners and keeps the source size.
      return getRoundedCornerBitmap(aContext, aBitmap, aPixels, aBitmap.getWidth(), aBitmap.getHeight(), false, false, false, false);
   }

   public static Bitmap getRoundedCornerBitmap(final Context aContext, final Bitmap aBitmap, final int aPixels, final int aWidth, final int aHeight, final boolean squareTL, final boolean squareTR, final boolean squareBL, final boolean squareBR)
   {
      // The output has the requested size. The source is drawn unscaled at the origin, so a larger
      // source is cropped and a smaller one leaves a transparent area.
      final Bitmap output = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888);
      final Canvas canvas = new Canvas(output);

      // aPixels is a radius in dp, scaled to pixels by density; e.g. 8 at density 2.0 gives a 16
      // px radius.
      final float densityMultiplier = aContext.getResources().getDisplayMetrics().density;

      final int color = 0xff424242;
      final Paint paint = new Paint();
      final Rect rect = new Rect(0, 0, aWidth, aHeight);
      final RectF rectF = new RectF(rect);

      //make sure that our rounded corner is scaled appropriately
      final float roundPx = aPixels * densityMultiplier;

      paint.setAntiAlias(true);
      // Clears to transparent, so pixels outside the mask stay empty.
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(color);
      // Under SRC_IN the result takes the source's color and only the mask's coverage, so the mask
      // color itself never shows.
      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

      //draw rectangles over the corners we want to be square
      if (squareTL){
         // Each flag fills that quarter with mask, covering the rounded corner so that corner
         // stays square.
         canvas.drawRect(0, 0, aWidth / 2.0f, aHeight / 2.0f, paint);
      }
      if (squareTR){
         canvas.drawRect(aWidth / 2.0f, 0, aWidth, aHeight / 2.0f, paint);
      }
      if (squareBL){
         canvas.drawRect(0, aHeight / 2.0f, aWidth / 2.0f, aHeight, paint);
      }
      if (squareBR){
         canvas.drawRect(aWidth / 2.0f, aHeight / 2.0f, aWidth, aHeight, paint);
      }

      //set the resulting bitmap to draw the source bitmap, but with an
      //SRC_IN Xfermode, so it will be drawn using the shape defined above
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

      //same bitmap is drawn that is passed in, so we don't have to call
      //createScaledBitmap() to set the dimensions to aWidth / aHeight
      canvas.drawBitmap(aBitmap, 0, 0, paint);

      return output;
   }

   // ------------------------------------------
   // BLUR
   // ------------------------------------------

   @Nullable public static Bitmap blurBitmap(@NonNull final Context aContext, @NonNull final Bitmap aBitmap, final int aRadius, final boolean aRecycle) {
      // The result goes into a mutable copy, so the source pixels are not changed.
      final Bitmap lBluredBitmap = aBitmap.copy(aBitmap.getConfig(), true);

      // A new RenderScript context is created on every call.
      final RenderScript lRenderScript = RenderScript.create(aContext);

      final Allocation lInputAllocation = Allocation.createFromBitmap(lRenderScript,
                                                                      aBitmap,
                                                                      Allocation.MipmapControl.MIPMAP_NONE,
                                                                      Allocation.USAGE_SCRIPT);

      final Allocation lOutputAllocation = Allocation.createTyped(lRenderScript, lInputAllocation.getType());

      // U8_4 is four 8-bit channels, the layout of an ARGB_8888 bitmap.
      final ScriptIntrinsicBlur lBlur = ScriptIntrinsicBlur.create(lRenderScript, Element.U8_4(lRenderScript));
      // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
      lBlur.setRadius(aRadius);
      lBlur.setInput(lInputAllocation);
      lBlur.forEach(lOutputAllocation);

      lOutputAllocation.copyTo(lBluredBitmap);

      return lBluredBitmap;
   }

   // ------------------------------------------
   // TRANSFORMING
   // ------------------------------------------

   // aType: 1 flips vertically, 2 flips horizontally, anything else returns the bitmap unchanged
   public static Bitmap flip(final Bitmap aBitmap, final int aType)
   {
      final Matrix matrix = new Matrix();

      if (aType == 1)
      {
         matrix.preScale(1.0f, -1.0f);
      }
      else if (aType == 2)
      {
         matrix.preScale(-1.0f, 1.0f);
      }
      else
      {
         return aBitmap;
      }

      // Filtering is on, and the mirrored result keeps the source size.
      final Bitmap lBitmap = Bitmap.createBitmap(aBitmap, 0, 0, aBitmap.getWidth(), aBitmap.getHeight(), matrix, true);

      return lBitmap;
   }

   public static Bitmap rotateBitmap(final Bitmap aBitmap, final float aAngle)
   {
      Bitmap lBitmap = aBitmap;

      // An angle of 0 returns the same instance, not a copy. Otherwise the result grows to the
      // rotated bounds: 90° on 100x50 gives 50x100.
      if (aAngle != 0)
      {
         final Matrix matrix = new Matrix();
         matrix.postRotate(aAngle);

         lBitmap = Bitmap.createBitmap(lBitmap, 0, 0, lBitmap.getWidth(), lBitmap.getHeight(), matrix, true);
      }

      return lBitmap;
   }

   public static Bitmap flipHorizontal(final Bitmap aBitmap)
   {
      return flip(aBitmap, 2);
   }

   public static Bitmap flipVertical(final Bitmap aBitmap)
   {
      return flip(aBitmap, 1);
   }
}
