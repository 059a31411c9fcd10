/*
 * Draws a spinning twelve-spoke indicator whose turning is driven by a ValueAnimator. start
 * registers this drawable as the update listener and starts the animator. Each update snaps the
 * animated angle to a 30 degree step and invalidates. draw then rotates the canvas by that angle
 * and stamps the cached spoke path twelve times.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends ColoredDrawable implements ValueAnimator.AnimatorUpdateListener, Animatable
{
	public ValueAnimator animator;
	public int rotation = 0;
	public int lastWidth = 0;
	public int lastHeight = 0;
	public Path path = new Path();

	@Override
	public void draw(@NonNull Canvas c)
	{
		Rect bounds = this.getBounds();
		int w = bounds.width();
		int h = bounds.height();
		// Spoke thickness follows the width and is at least 1, e.g. width 44 gives dot 2 and a
		// capsule from x 32 to 44 on the middle line.
		float dot = Math.max(1.0f, w / 22.0f);

		// Rebuild the single spoke shape only when the size changes
		if(lastWidth != w || lastHeight != h)
		{
			path.reset();
			path.addCircle(w - dot, h / 2.0f, dot, Path.Direction.CW);
			path.addRect(w - 5.0f * dot, h / 2.0f - dot, w - dot, h / 2.0f + dot, Path.Direction.CW);
			path.addCircle(w - 5.0f * dot, h / 2.0f, dot, Path.Direction.CW);
			lastWidth = w;
			lastHeight = h;
		}

		c.save();

		// Twelve spokes with increasing alpha, rotated 30 degrees apart
		c.rotate(rotation, w / 2.0f, h / 2.0f);
		for(int i = 0; i < 12; i++)
		{
			// Alpha grows with each spoke, starting at 85, so the ring shows a fading tail.
			paint.setAlpha((i + 5) * 17);
			c.rotate(30, w / 2.0f, h / 2.0f);
			c.drawPath(path, paint);
		}

		c.restore();
	}

	public SpinnerDrawable()
	{
		super();

		// A linear sweep of about ten turns every ten seconds, restarting forever.
		animator = ValueAnimator.ofInt(30, 3600);
		animator.setDuration(10000);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void stop()
	{
		if(animator.isRunning())
		{
			// Removing the listeners stops further invalidations, and start adds this listener
			// again.
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}

	@Override
	public void start()
	{
		if(!animator.isRunning())
		{
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public boolean isRunning()
	{
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// Snap the rotation to whole 30 degree steps
		this.rotation = (((Integer) animation.getAnimatedValue()) / 30) * 30;
		this.invalidateSelf();
	}
}
