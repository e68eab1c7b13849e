package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import ru.seldaren.android.anonymouschat.R;

/**
 * Themed colours and drawables by index, from the light or the dark table (res/values/theme.xml).
 */
public final class ThemeResources {

    private ThemeResources() {
    }

    private static TypedArray table(Context context, int mode) {
        return context.getResources().obtainTypedArray(mode == 1 ? R.array.theme_dark : R.array.theme_light);
    }

    public static int getColor(Context context, int index, int mode) {
        TypedArray table = table(context, mode);
        int color = table.getColor(index, 0);
        table.recycle();
        return color;
    }

    public static Drawable getDrawable(Context context, int index, int mode) {
        TypedArray table = table(context, mode);
        Drawable drawable = table.getDrawable(index);
        table.recycle();
        return drawable;
    }

    public static ColorStateList getTextColor(Context context, int index, int mode) {
        TypedArray table = table(context, mode);
        ColorStateList colors = table.getColorStateList(index);
        table.recycle();
        return colors;
    }
}
