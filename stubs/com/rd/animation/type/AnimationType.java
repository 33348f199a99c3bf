package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's animation types (the library is not served by a registry): the
 * one the app picks. The stand-in view does not animate.
 */
public enum AnimationType
{
	/**
	 * Only THIN_WORM here; the library's enum has more types.
	 */
	THIN_WORM
}
