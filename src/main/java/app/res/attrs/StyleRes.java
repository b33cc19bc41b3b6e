/*
 * Holds fixed int constants, one per named style, in ascending value order; as literal static
 * final ints they are inlined into reading code, so a change needs that code recompiled.
 */
package app.res.attrs;

public final class StyleRes {
    public static final int TextAppearance_Compat_Notification = 2131755304;
    public static final int TextAppearance_Compat_Notification_Info = 2131755305;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131755307;
    public static final int TextAppearance_Compat_Notification_Time = 2131755310;
    public static final int TextAppearance_Compat_Notification_Title = 2131755312;
    public static final int Widget_Compat_NotificationActionContainer = 2131755480;
    public static final int Widget_Compat_NotificationActionText = 2131755481;
    public static final int Widget_Support_CoordinatorLayout = 2131755528;
}
