package app.attrs;

/**
 * Arrays are public and final only as references, so any caller can still overwrite their
 * elements.
 */
public abstract class ResourceIds
{
    public static final int[] stateIds = {16843173,16843551,16844359,2130903095,2130903700};
    public static final int[] indicatorIds = {2130903581,2130903582,2130903583,2130903584,2130903585,2130903586,2130903587};
    public static final int[] sliderIds = {16844082,16844083,16844095,16844143,16844144,2130903579,2130903588,2130903589,2130903590,2130904380};
    public static final int[] textIds = {16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,16844049,16844050,16844051};
    public static final int[] bubbleIds = {16843173,16844052};
}
