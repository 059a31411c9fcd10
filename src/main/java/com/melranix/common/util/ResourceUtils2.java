/*
 * Static helpers that read text from app assets and raw resources, resolve theme attributes, and
 * look up drawables and strings by resource name. The four readers open a stream, read it line by
 * line with a BufferedReader, and return null for a null context, an empty asset name or an
 * IOException. Callers must therefore tell null apart from an empty result. The theme helpers
 * resolve an attribute against the context's current theme and fall back to a default when it is
 * unset.
 */
package com.melranix.common.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ResourceUtils2 {

    /**
     * Returns the whole asset as one string, "" for an empty file, or null when the context is
     * null, the name is empty or opening or reading fails.
     */
    public static String readAssetText(Context aContext, String assetFileName) {
        if (aContext == null || TextUtils.isEmpty(assetFileName)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (InputStreamReader inputReader = new InputStreamReader(aContext.getResources().getAssets().open(assetFileName))) {
            // Lines are joined with no separator, so line breaks are dropped; "a\nb" comes back as
            // "ab". The reader is closed when the read ends.
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    public static String readRawText(Context aContext, int aResId) {
        if (aContext == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (InputStreamReader inputReader = new InputStreamReader(aContext.getResources().openRawResource(aResId))) {
            // Line breaks are dropped here too, and the stream is closed when the read ends.
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }

    /**
     * Each element is one line without its terminator, so an empty file gives an empty list, while
     * any failure gives null.
     */
    public static List<String> readAssetLines(Context aContext, String assetFileName) {
        if (aContext == null || TextUtils.isEmpty(assetFileName)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(aContext.getResources().getAssets().open(assetFileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                result.add(line);
            }
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Same contract as readAssetLines, but reading a raw resource by id; an unknown id surfaces as
     * a runtime exception from openRawResource rather than as null.
     */
    public static List<String> readRawLines(Context aContext, int aResId) {
        if (aContext == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(aContext.getResources().openRawResource(aResId));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                result.add(line);
            }
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }

    /**
     * Get a theme attribute color value.
     *
     * @param context  The context, retrieves the context's theme.
     * @param resId    The theme attribute of color value.
     * @return a ResourceType#color value.
     */
    @ColorInt
    public static int getThemeColor( @NonNull Context context, @AttrRes int resId ) {
        // The fixed fallback is used when the current theme does not define the attribute.
        return getThemeColorOrDefault(context, resId, android.R.color.holo_blue_dark);
    }

    /**
     * Get a theme attribute color value.
     *
     * @param context   The context, retrieves the context's theme.
     * @param resId     The theme attribute of color value.
     * @param fallback  fallback color res if theme not exist .
     * @return a ResourceType#color value.
     */
    @ColorInt
    public static int getThemeColorOrDefault(@NonNull Context context, @AttrRes int resId, @ColorRes int fallback) {
        // The attribute is resolved against the context's theme, so the same attribute can give
        // different colors under different themes.
        TypedArray ta = context.obtainStyledAttributes(new int[]{resId});
        @ColorInt
        int color = ta.getColor(0, ContextCompat.getColor(context, fallback));
        // TypedArray instances are pooled, so the array is recycled once the color has been read
        // and before returning.
        ta.recycle();

        return color;
    }


    public static int getThemeDimensionPixelSize(@NonNull Context context, @AttrRes int attrResId,
                                                 int defaultDimension) {
        TypedValue attributeValue = new TypedValue();
        // Passing true follows attribute references down to the final value, so an attribute that
        // points at a dimension resource still yields its data.
        if (context.getTheme().resolveAttribute(attrResId, attributeValue, true)) {
            return TypedValue.complexToDimensionPixelSize(attributeValue.data,
                    context.getResources().getDisplayMetrics());
        }
        // The default is returned as given, with no unit conversion, so it should already be in
        // pixels.
        return defaultDimension;
    }

    @Nullable
    public static Drawable getDrawableByName(Context context, String name) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no drawable of that name exists in the app's own package,
        // and the check below turns that into null.
        int resId = context.getResources().getIdentifier(name, "drawable", packageName);
        if (resId <=0){
            return null;
        }
        return ContextCompat.getDrawable(context, resId);
    }

    @Nullable
    public static String getStringByName(Context context, String name) {
        String packageName = context.getPackageName();
        // Same lookup as getDrawableByName but of type "string"; a missing name gives null instead
        // of an exception.
        int resId = context.getResources().getIdentifier(name,"string", packageName);
        if (resId <=0){
            return null;
        }
        return context.getString(resId);
    }
}
