/*
 * Arrays of attribute ids plus two int fields set to 0. All are mutable statics whose arrays and
 * values any caller can change.
 */
package app.calendar;

public abstract class StyleableIds {
    public static int[] attrsA = new int[]{
            2130969400,
            2130969401
    };

    public static int[] attrsB = new int[]{
            2130968955
    };

    public static int attrsC = 0;
    public static int[] attrsD = new int[]{
            2130969633
    };

    public static int attrsE = 0;
    public static int[] attrsF = new int[]{
            2130969132,
            2130969133
    };
}
