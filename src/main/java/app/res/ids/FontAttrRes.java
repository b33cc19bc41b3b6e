/*
 * Holds a subset of the attribute constants; each value equals the entry of the same name in
 * LayoutAttrRes, for example ttcIndex is 2130969181 in both, so the two classes must change
 * together.
 */
package app.res.ids;

public final class FontAttrRes {
    public static final int alpha = 2130968618;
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
    public static final int ttcIndex = 2130969181;
}
