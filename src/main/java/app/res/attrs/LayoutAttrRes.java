/*
 * Holds fixed int constants, one per named attribute, in ascending value order. Each is a static
 * final int with a literal value, so Java inlines it into any code that reads it, and changing one
 * means recompiling that code.
 */
package app.res.attrs;

public final class LayoutAttrRes {
    public static final int alpha = 2130968618;
    public static final int coordinatorLayoutStyle = 2130968759;
    /**
     * The font entries and alpha carry the same values as the names in FontAttrRes, for example
     * font is 2130968847 in both, so edits must be made in both classes.
     */
    public static final int font = 2130968847;
    public static final int fontProviderAuthority = 2130968849;
    public static final int fontProviderCerts = 2130968850;
    public static final int fontProviderFetchStrategy = 2130968851;
    public static final int fontProviderFetchTimeout = 2130968852;
    public static final int fontProviderPackage = 2130968853;
    public static final int fontProviderQuery = 2130968854;
    public static final int fontStyle = 2130968855;
    public static final int fontVariationSettings = 2130968856;
    public static final int fontWeight = 2130968857;
    public static final int keylines = 2130968901;
    public static final int layout_anchor = 2130968906;
    public static final int layout_anchorGravity = 2130968907;
    public static final int layout_behavior = 2130968909;
    public static final int layout_dodgeInsetEdges = 2130968953;
    public static final int layout_insetEdge = 2130968963;
    public static final int layout_keyline = 2130968964;
    public static final int statusBarBackground = 2130969083;
    public static final int ttcIndex = 2130969181;
}
