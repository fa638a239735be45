package com.sysazo.video;

/**
 * Numbers here do not follow name order: test_entries holds the lowest id, 0x7f060000, and
 * caption_size holds 0x7f060002. Look an id up by name, never by its place in this listing.
 */
public final class R$array {
    /**
     * Each list and its _value partner sit on consecutive ids, for example caption_color at
     * 0x7f060006 and caption_color_value at 0x7f060007.
     */
    public static final int caption_color=0x7f060006;
    public static final int caption_color_value=0x7f060007;
    public static final int caption_decoding=0x7f060008;
    public static final int caption_decoding_value=0x7f060009;
    public static final int caption_position=0x7f060004;
    public static final int caption_position_value=0x7f060005;
    public static final int caption_size=0x7f060002;
    public static final int caption_size_value=0x7f060003;
    /**
     * ddl holds the highest id, 0x7f060015, so the 22 lists fill 0x0000 to 0x0015 with no gap.
     */
    public static final int ddl=0x7f060015;
    public static final int help_contents_entries=0x7f060014;
    public static final int help_entries=0x7f060012;
    public static final int help_url_entries=0x7f060013;
    public static final int repeat_mode=0x7f06000a;
    public static final int repeat_value=0x7f06000b;
    public static final int resume_mode=0x7f06000c;
    public static final int resume_value=0x7f06000d;
    public static final int resumeignore_mode=0x7f06000e;
    public static final int resumeignore_value=0x7f06000f;
    public static final int seek_mode=0x7f060010;
    public static final int seek_value=0x7f060011;
    public static final int test_entries=0x7f060000;
    public static final int test_values=0x7f060001;
}
