/*
 * Five fixed arrays of attribute ids, each mixing raw platform numbers with the app's own R.attr
 * values. The fields are final, but the array elements stay writable by any caller. stateIds and
 * bubbleIds both start with the same raw id, 16843173.
 */
package app.attrs;

import de.miritra.melitta.connect.R;

public abstract class ResourceIds
{
    public static final int[] stateIds = {16843173,16843551,16844359,R.attr.alpha,R.attr.lStar};
    public static final int[] indicatorIds = {R.attr.fontProviderAuthority,R.attr.fontProviderCerts,R.attr.fontProviderFetchStrategy,R.attr.fontProviderFetchTimeout,R.attr.fontProviderPackage,R.attr.fontProviderQuery,R.attr.fontProviderSystemFontFamily};
    public static final int[] sliderIds = {16844082,16844083,16844095,16844143,16844144,R.attr.font,R.attr.fontStyle,R.attr.fontVariationSettings,R.attr.fontWeight,R.attr.ttcIndex};
    public static final int[] textIds = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    public static final int[] bubbleIds = {16843173,16844052};
}
