/*
 * Groups public static int arrays of attribute ids, plus a zero placeholderId, in an abstract
 * holder. The fields are mutable, and each array is one shared object, so writing an element
 * changes it for every reader.
 */
package app.res.ids;

public abstract class StyleableIds {
    public static int[] colorAttrs = {16843173, 16843551, 16844359, 2130968631, 2130969229};
    public static int[] dimenAttrs = {16843173, 16844052};
    public static int[] flagAttrs = {2130969014};
    public static int[] gravityAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969115, 2130969124, 2130969125, 2130969126, 2130969872};
    public static int[] paddingAttrs = {2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123};
    public static int placeholderId = 0;
    public static int[] textAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
}
