/*
 * Reads styled attribute values from a TypedArray, preferring AppCompat resource loading when an
 * attribute holds a resource reference. Create it with obtain, which resolves attributes against
 * defStyleAttr with no default style resource, then read with the get methods and release with
 * recycle. After recycle the TypedArray must not be read again. The plain getters forward to the
 * TypedArray with the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat.FontCallback;

public final class TypedArrayReader {
   public final TypedArray typedArray;
   /**
    * Created lazily by getFontAttr and reused across font lookups.
    */
   public TypedValue typedValue;
   public final Context context;

   public TypedArrayReader(Context context, TypedArray typedArray) {
      this.context = context;
      this.typedArray = typedArray;
   }

   public static TypedArrayReader obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
      return new TypedArrayReader(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
   }

   public final boolean getBooleanAttr(int index, boolean defValue) {
      return this.typedArray.getBoolean(index, defValue);
   }

   public final ColorStateList getColorStateListAttr(int index) {
      // A resource reference is loaded through AppCompatResources. A missing or null result falls
      // back to the TypedArray's own ColorStateList, which also covers inline color values.
      if(this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if(resourceId != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(this.context, resourceId);
            if(colorStateList != null) {
               return colorStateList;
            }
         }
      }

      return this.typedArray.getColorStateList(index);
   }

   public final int getDimensionPixelOffsetAttr(int index, int defValue) {
      return this.typedArray.getDimensionPixelOffset(index, defValue);
   }

   public final int getDimensionPixelSizeAttr(int index, int defValue) {
      return this.typedArray.getDimensionPixelSize(index, defValue);
   }

   public final Drawable getDrawableOrDefault(int index) {
      if(this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if(resourceId != 0) {
            // Unlike the color lookup, a null AppCompat drawable is returned as is, with no
            // fallback.
            return AppCompatResources.getDrawable(this.context, resourceId);
         }
      }

      // Reached for absent attributes and for values that are not resource references.
      return this.typedArray.getDrawable(index);
   }

   public final Drawable getDrawableAttr(int index) {
      if(this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if(resourceId != 0) {
            AppCompatDrawableManager holder = AppCompatDrawableManager.get();
            Context context = this.context;
            // The manager is a shared singleton, so the lookup is done while holding its monitor.
            synchronized(holder) {
               Drawable drawable = holder.getDrawable(context, resourceId);
               return drawable;
            }
         }
      }

      // Inline values such as plain colors give null here, unlike getDrawableOrDefault.
      return null;
   }

   public final Typeface getFontAttr(int index, int style, FontCallback callback) {
      int resourceId = this.typedArray.getResourceId(index, 0);
      // Absent or non-reference attributes give null without touching the TypedValue.
      if(resourceId == 0) {
         return null;
      }
      if(this.typedValue == null) {
         this.typedValue = new TypedValue();
      }
      // A restricted context gets null; otherwise the style and callback are passed on to
      // ResourcesCompat.getFont.
      return this.context.isRestricted() ? null : ResourcesCompat.getFont(this.context, resourceId, this.typedValue, style, callback);
   }

   public final int getIntAttr(int index, int defValue) {
      return this.typedArray.getInt(index, defValue);
   }

   public final int getResourceIdAttr(int index, int defValue) {
      return this.typedArray.getResourceId(index, defValue);
   }

   public final String getStringAttr(int index) {
      return this.typedArray.getString(index);
   }

   public final CharSequence getTextAttr(int index) {
      return this.typedArray.getText(index);
   }

   public final boolean hasAttr(int index) {
      return this.typedArray.hasValue(index);
   }

   public final void recycle() {
      this.typedArray.recycle();
   }
}
