/*
 * Draws a list of filled paths, each optionally in its own color, inside bounds sized to the union
 * of the path extents. setPathData parses strings into sourcePaths and calls updateBounds, which
 * measures the paths and sets the offsets, width and height. A later setBounds with a new size
 * rebuilds paths from sourcePaths. When alpha is 255, draw paints directly; otherwise it renders
 * once into the buffer bitmap, reuses it while dirty stays false, and blits it with the current
 * alpha.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;

import ca.b_2;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends ColoredDrawable
{
	public int width = 1;
	public int height = 1;
	/**
	 * Size measured when the path data was set; resizes scale the paths and offsets by the new
	 * size divided by this.
	 */
	public int baseWidth;
	public int baseHeight;
	/**
	 * Top-left corner of the path extents; drawing translates by its negative so the shapes start
	 * at the bounds corner.
	 */
	public int offsetX = 0;
	public int offsetY = 0;
	/**
	 * Paths that are drawn: the same list as sourcePaths after setPathData, replaced by rebuilt
	 * copies on each resize.
	 */
	public List<Path> paths = null;
	public List<Path> sourcePaths;
	public List<String> sources;
	public List<Integer> colors;
	public Bitmap buffer;
	public boolean dirty;

	/**
	 * Static scratch objects shared by every instance, reused by updateBounds to measure each
	 * path.
	 */
	public static final Region scratchRegion = new Region();
	/**
	 * Clip spanning the whole int range, so setPath keeps the full area of the path when measuring
	 * it.
	 */
	public static final Region clipRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);

	@Override
	public void setBounds(int left, int top, int right, int bottom)
	{
		int widthNow = right - left;
		int heightNow = bottom - top;

		// Rebuild only when source paths exist and the size really changes; otherwise just store
		// the new bounds.
		if(sourcePaths != null && sourcePaths.size() > 0 && (widthNow != width || heightNow != height))
		{
			int lastOffsetX = offsetX;
			int lastOffsetY = offsetY;

			// Rescale the source paths relative to the base size
			paths = b_2.h(widthNow * 1.0f / baseWidth, heightNow * 1.0f / baseHeight, sourcePaths, sources);

			super.setBounds(left, top, right, bottom);
			// On success updateBounds has already taken width, height and offsets from the rebuilt
			// paths and resized the bounds, so nothing more is needed.
			if(updateBounds())
			{
				return;
			}

			// Reached when the rebuilt paths measure empty: the old offset is scaled by the size
			// ratio, e.g. offset 10, base width 100 and new width 200 give 20.
			width = widthNow;
			offsetX = (int) (lastOffsetX * 1.0f * widthNow / baseWidth);
			height = heightNow;
			offsetY = (int) (lastOffsetY * 1.0f * heightNow / baseHeight);
			super.setBounds(left, top, right, bottom);
		}
		else
		{
			super.setBounds(left, top, right, bottom);
		}
	}

	@Override
	public void setBounds(@NonNull Rect bounds)
	{
		this.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
	}

	public final void ensureBitmap(int w, int h)
	{
		// The bitmap is replaced only when the requested size differs, and a new one is marked
		// dirty so the paths are drawn into it.
		if(buffer == null || w != buffer.getWidth() || h != buffer.getHeight())
		{
			buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			dirty = true;
		}
	}

	public void setContentBounds(int x, int y, int w, int h)
	{
		width = baseWidth = w;
		height = baseHeight = h;
		offsetX = x;
		offsetY = y;
		Rect bounds = this.getBounds();
		super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
	}

	public final void drawPaths(Canvas c)
	{
		// The bitmap origin is already the bounds corner, so only the path offset is undone here.
		c.translate(-offsetX, -offsetY);

		if(paths != null) for(int i = 0; i < paths.size(); i++)
		{
			if(colors != null && i < colors.size())
			{
				paint.setColor(colors.get(i));
			}

			c.drawPath(paths.get(i), paint);
		}
	}

	@Override
	public void draw(@NonNull Canvas c)
	{
		Rect bounds = this.getBounds();
		int w = bounds.width();
		int h = bounds.height();

		// At full alpha the paths are drawn straight onto the canvas, with no bitmap.
		if(paint.getAlpha() == 255)
		{
			c.save();
			c.translate(bounds.left - offsetX, bounds.top - offsetY);

			if(paths != null)
			{
				for(int i = 0; i < paths.size(); i++)
				{
					if(colors != null && i < colors.size())
					{
						paint.setColor(colors.get(i));
					}

					c.drawPath(paths.get(i), paint);
				}

				paint.setAlpha(0xFF);
			}

			c.restore();
			return;
		}

		// Translucent: render the paths into an offscreen bitmap first
		ensureBitmap(w, h);

		int alpha = paint.getAlpha();
		if(dirty)
		{
			// Clears the bitmap and draws at full alpha so the stored image is opaque; the real
			// alpha is applied once when blitting, so it is not applied twice.
			buffer.eraseColor(0);
			paint.setAlpha(0xFF);
			drawPaths(new Canvas(buffer));
			dirty = false;
		}

		paint.setAlpha(alpha);
		c.drawBitmap(buffer, bounds.left, bounds.top, paint);
	}

	// Recomputes offset and size from the union of all path bounds
	public boolean updateBounds()
	{
		dirty = true;
		// Null means no path has been seen yet, so the first path's edges seed the minimum and
		// maximum.
		Integer top = null;
		Integer left = null;
		Integer right = null;
		Integer bottom = null;

		if(paths != null) for(Path path : paths)
		{
			scratchRegion.setPath(path, PathDrawable.clipRegion);
			Rect bounds = scratchRegion.getBounds();
			top = Math.min(top == null ? bounds.top : top, bounds.top);
			left = Math.min(left == null ? bounds.left : left, bounds.left);
			right = Math.max(right == null ? bounds.right : right, bounds.right);
			bottom = Math.max(bottom == null ? bounds.bottom : bottom, bounds.bottom);
		}

		offsetX = left == null ? 0 : left;
		offsetY = top == null ? 0 : top;
		width = (right == null ? 0 : right) - offsetX;
		height = (bottom == null ? 0 : bottom) - offsetY;

		// The base size is taken only when unset, which after setPathData records the freshly
		// measured size.
		if(baseWidth == 0) baseWidth = width;
		if(baseHeight == 0) baseHeight = height;

		Rect bounds = this.getBounds();
		// Zero width or height, such as no paths, leaves the bounds as they are, forces a size of
		// 1 so later ratios never divide by zero, and returns false.
		if(width != 0 && height != 0)
		{
			super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
			return true;
		}
		else
		{
			if(baseWidth == 0) baseWidth = 1;
			if(baseHeight == 0) baseHeight = 1;

			width = 1;
			height = 1;
			return false;
		}
	}

	public void setColors(int... newColors)
	{
		colors = new ArrayList<>();
		for(int color : newColors) colors.add(color);
		dirty = true;
	}

	public boolean setPathData(String... pathDatas)
	{
		// Zeroing the base size lets updateBounds record the new measured size as the base.
		baseWidth = baseHeight = 0;
		sources = new ArrayList<>();
		// paths and sourcePaths start as one list, so the parsed paths are drawn as they are until
		// a resize.
		paths = sourcePaths = new ArrayList<>();

		for(String data : pathDatas)
		{
			sources.add(data);
			sourcePaths.add(b_2.d(data));
		}

		return updateBounds();
	}

	public void scaleToHeight(int height)
	{
		Rect bounds = this.getBounds();
		// Scales every edge, origin included, by one factor, e.g. bounds 0,0,50,100 with height
		// 200 give a factor of 2 and bounds 0,0,100,200.
		float scale = height * 1.0f / bounds.height();
		this.setBounds((int)(bounds.left * scale), (int)(bounds.top * scale), (int)(bounds.right * scale), (int)(bounds.bottom * scale));
	}

	public void scaleToWidth(int width)
	{
		Rect bounds = this.getBounds();
		float scale = width * 1.0f / bounds.width();
		this.setBounds((int)(bounds.left * scale), (int)(bounds.top * scale), (int)(bounds.right * scale), (int)(bounds.bottom * scale));
	}
}
