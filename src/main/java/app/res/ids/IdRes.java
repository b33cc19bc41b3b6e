/*
 * Holds fixed int constants, one per named view or tag, in ascending value order. Being literal
 * static final ints, they are inlined at compile time into any code that reads them, so changing a
 * value means recompiling that code.
 */
package app.res.ids;

public final class IdRes {
    /**
     * Every value in this class is distinct, so code can tell these names apart by value alone, as
     * a switch statement over them needs; a new entry must not reuse an existing number.
     */
    public static final int action_container = 2131296274;
    public static final int action_divider = 2131296276;
    public static final int action_image = 2131296277;
    public static final int action_text = 2131296283;
    public static final int actions = 2131296284;
    public static final int async = 2131296308;
    public static final int blocking = 2131296322;
    public static final int chronometer = 2131296345;
    public static final int forever = 2131296426;
    public static final int icon = 2131296443;
    public static final int icon_group = 2131296444;
    public static final int info = 2131296456;
    public static final int italic = 2131296460;
    public static final int line1 = 2131296489;
    public static final int line3 = 2131296490;
    public static final int normal = 2131296535;
    public static final int notification_background = 2131296536;
    public static final int notification_main_column = 2131296537;
    public static final int notification_main_column_container = 2131296538;
    public static final int right_icon = 2131296563;
    public static final int right_side = 2131296564;
    public static final int tag_transition_group = 2131296620;
    public static final int tag_unhandled_key_event_manager = 2131296621;
    public static final int tag_unhandled_key_listeners = 2131296622;
    public static final int text = 2131296624;
    public static final int text2 = 2131296625;
    public static final int time = 2131296643;
    public static final int title = 2131296645;
}
