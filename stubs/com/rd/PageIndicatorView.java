package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for PageIndicatorView (the library is not served by a registry): a plain view that
 * draws one dot per page of its pager, the current page's dot darker. The pager is given with
 * {@link #setViewPager} or, in a layout, with the attribute {@code piv_viewPager} naming its id.
 * Radius and spacing are in dp.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DataSetObserver pagesObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			requestLayout();
			invalidate();
		}
	};

	private int viewPagerId = NO_ID;
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private AnimationType animationType;
	/**
	 * Radius and spacing are fixed here, while the library reads them from layout attributes such
	 * as piv_radius and piv_padding.
	 */
	private final int radius = 6;
	private final int spacing = 8;

	public PageIndicatorView(Context context)
	{
		super(context);
	}

	public PageIndicatorView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		if (attrs != null)
		{
			for (int i = 0; i < attrs.getAttributeCount(); i++)
			{
				// Only piv_viewPager is read from the layout; the library's other piv_ attributes
				// are ignored in this stub.
				if ("piv_viewPager".equals(attrs.getAttributeName(i)))
				{
					viewPagerId = attrs.getAttributeResourceValue(i, NO_ID);
				}
			}
		}
	}

	/**
	 * The type is only stored and never used, so nothing animates, unlike the library, which
	 * animates the selection with it.
	 */
	public void setAnimationType(AnimationType type)
	{
		animationType = type;
	}

	public void setViewPager(@Nullable ViewPager pager)
	{
		if (viewPager != null)
		{
			viewPager.removeOnPageChangeListener(this);
			viewPager.removeOnAdapterChangeListener(this);
		}
		viewPager = pager;
		if (pager != null)
		{
			pager.addOnPageChangeListener(this);
			pager.addOnAdapterChangeListener(this);
		}
		observe(pager == null ? null : pager.getAdapter());
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (viewPager == null && viewPagerId != NO_ID)
		{
			View pager = getRootView().findViewById(viewPagerId);
			if (pager instanceof ViewPager)
			{
				setViewPager((ViewPager) pager);
			}
		}
	}

	@Override
	public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter)
	{
		observe(newAdapter);
	}

	@Override
	public void onPageSelected(int position)
	{
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = count();
		float density = getResources().getDisplayMetrics().density;
		int width = Math.round((count * 2 * radius + Math.max(0, count - 1) * spacing) * density) + getPaddingLeft() + getPaddingRight();
		int height = Math.round(2 * radius * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int count = count();
		int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
		float density = getResources().getDisplayMetrics().density;
		float r = radius * density;
		float step = (2 * radius + spacing) * density;
		float cy = getPaddingTop() + r;
		for (int i = 0; i < count; i++)
		{
			paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(getPaddingLeft() + r + i * step, cy, r, paint);
		}
	}

	private void observe(@Nullable PagerAdapter newAdapter)
	{
		if (adapter != null)
		{
			adapter.unregisterDataSetObserver(pagesObserver);
		}
		adapter = newAdapter;
		if (newAdapter != null)
		{
			newAdapter.registerDataSetObserver(pagesObserver);
		}
		requestLayout();
		invalidate();
	}

	private int count()
	{
		return adapter == null ? 0 : adapter.getCount();
	}
}
