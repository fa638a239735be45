package com.sysazo.video;

/**
 * There are four ids, 0x7f0b0000 to 0x7f0b0003. menu here (0x7f0b0001) is a different number from
 * R$drawable.menu (0x7f020058).
 */
public final class R$menu {
    public static final int main_screen=0x7f0b0000;
    public static final int menu=0x7f0b0001;
    public static final int menu_ics=0x7f0b0002;
    public static final int submenu=0x7f0b0003;
}
