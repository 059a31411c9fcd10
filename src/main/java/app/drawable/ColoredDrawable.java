/*
 * Base drawable that owns one Paint, created filled and antialiased with a fully opaque default
 * color. It routes alpha, color filter and color changes to that paint so subclasses draw with it,
 * and it always reports translucent opacity.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable
{
	public Paint paint;

	@Override
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}

	public void setColor(int color)
	{
		paint.setColor(color);
	}

	public ColoredDrawable()
	{
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(0xFFAAAAAA);
	}
}
