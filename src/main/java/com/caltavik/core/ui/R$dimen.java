/*
 * Maps each dimension resource name to an int identifier for the platform's size lookups, such as
 * getDimensionPixelSize on Resources. The fields are compile-time constants that Java copies into
 * every class reading them, so a change here needs those readers rebuilt. The class has no state
 * or methods.
 */
package com.caltavik.core.ui;

public final class R$dimen {
    /**
     * An id only names a dimension, while its size and unit live in the resource, so code
     * converting to pixels must go through the resource lookup rather than reuse this number.
     */
    public static final int activity_horizontal_margin = 2131165926;
    /**
     * app_toolbar_height and custom_tabs_height are separate keys, so a layout that must line them
     * up reads both rather than assuming equal sizes.
     */
    public static final int app_toolbar_height = 2131165927;
    /**
     * The course, entity and entity search thumbnail sizes each come as a height and width pair of
     * ids, and code sizing one thumbnail should take both from the same pair.
     */
    public static final int course_item_thumb_height = 2131165945;
    public static final int course_item_thumb_width = 2131165946;
    public static final int custom_tabs_height = 2131165948;
    public static final int entity_list_item_min_height = 2131166007;
    public static final int entity_list_item_thumb_height = 2131166008;
    public static final int entity_list_item_thumb_width = 2131166009;
    public static final int entity_search_list_item_thumb_height = 2131166010;
    public static final int entity_search_list_item_thumb_width = 2131166011;
    public static final int heading2_text_size = 2131166060;
    public static final int heading_text_size = 2131166061;
    public static final int large_text2_size = 2131166076;
    public static final int large_text3_size = 2131166077;
    public static final int large_text_size = 2131166078;
    /**
     * The margin_ ids follow the text order of the names, not the numbers in them: margin_0 is
     * 2131166239, margin_10 is 2131166242 and margin_100 is 2131166243, while margin_2 comes later
     * at 2131166278.
     */
    public static final int margin_0 = 2131166239;
    public static final int margin_0_5 = 2131166240;
    public static final int margin_1 = 2131166241;
    public static final int margin_10 = 2131166242;
    public static final int margin_100 = 2131166243;
    public static final int margin_105 = 2131166244;
    public static final int margin_106 = 2131166245;
    public static final int margin_108 = 2131166246;
    public static final int margin_110 = 2131166247;
    public static final int margin_112 = 2131166248;
    public static final int margin_114 = 2131166249;
    public static final int margin_116 = 2131166250;
    public static final int margin_118 = 2131166251;
    /**
     * Only the listed sizes exist, so a name built at run time, such as margin_11, matches no
     * field here, and a name-based lookup for it finds nothing.
     */
    public static final int margin_12 = 2131166252;
    public static final int margin_120 = 2131166253;
    public static final int margin_124 = 2131166254;
    public static final int margin_126 = 2131166255;
    public static final int margin_128 = 2131166256;
    public static final int margin_13 = 2131166257;
    public static final int margin_130 = 2131166258;
    public static final int margin_132 = 2131166259;
    public static final int margin_14 = 2131166260;
    public static final int margin_140 = 2131166261;
    public static final int margin_144 = 2131166262;
    public static final int margin_146 = 2131166263;
    public static final int margin_150 = 2131166264;
    public static final int margin_154 = 2131166265;
    public static final int margin_156 = 2131166266;
    public static final int margin_158 = 2131166267;
    public static final int margin_16 = 2131166268;
    public static final int margin_160 = 2131166269;
    public static final int margin_166 = 2131166270;
    public static final int margin_173 = 2131166271;
    public static final int margin_18 = 2131166272;
    public static final int margin_180 = 2131166273;
    public static final int margin_186 = 2131166274;
    public static final int margin_190 = 2131166275;
    public static final int margin_192 = 2131166276;
    public static final int margin_194 = 2131166277;
    /**
     * Names starting with the digit 2 sit together, from margin_2 to margin_288, so a loop over
     * numeric suffixes cannot walk these ids in value order.
     */
    public static final int margin_2 = 2131166278;
    public static final int margin_20 = 2131166279;
    public static final int margin_200 = 2131166280;
    public static final int margin_202 = 2131166281;
    public static final int margin_204 = 2131166282;
    public static final int margin_212 = 2131166283;
    public static final int margin_214 = 2131166284;
    public static final int margin_218 = 2131166285;
    public static final int margin_22 = 2131166286;
    public static final int margin_220 = 2131166287;
    public static final int margin_222 = 2131166288;
    public static final int margin_230 = 2131166289;
    public static final int margin_234 = 2131166290;
    public static final int margin_24 = 2131166291;
    public static final int margin_240 = 2131166292;
    public static final int margin_244 = 2131166293;
    public static final int margin_250 = 2131166294;
    public static final int margin_26 = 2131166295;
    public static final int margin_270 = 2131166296;
    public static final int margin_28 = 2131166297;
    public static final int margin_288 = 2131166298;
    public static final int margin_3 = 2131166299;
    public static final int margin_30 = 2131166300;
    public static final int margin_300 = 2131166301;
    public static final int margin_32 = 2131166302;
    public static final int margin_34 = 2131166303;
    public static final int margin_344 = 2131166304;
    public static final int margin_36 = 2131166305;
    public static final int margin_360 = 2131166306;
    public static final int margin_38 = 2131166307;
    public static final int margin_4 = 2131166308;
    public static final int margin_40 = 2131166309;
    public static final int margin_400 = 2131166310;
    public static final int margin_42 = 2131166311;
    public static final int margin_44 = 2131166312;
    public static final int margin_450 = 2131166313;
    public static final int margin_46 = 2131166314;
    public static final int margin_48 = 2131166315;
    public static final int margin_480 = 2131166316;
    public static final int margin_50 = 2131166317;
    public static final int margin_512 = 2131166318;
    public static final int margin_52 = 2131166319;
    public static final int margin_54 = 2131166320;
    public static final int margin_56 = 2131166321;
    public static final int margin_58 = 2131166322;
    public static final int margin_6 = 2131166323;
    public static final int margin_60 = 2131166324;
    public static final int margin_62 = 2131166325;
    public static final int margin_64 = 2131166326;
    public static final int margin_66 = 2131166327;
    public static final int margin_68 = 2131166328;
    public static final int margin_7 = 2131166329;
    public static final int margin_70 = 2131166330;
    public static final int margin_72 = 2131166331;
    public static final int margin_74 = 2131166332;
    public static final int margin_76 = 2131166333;
    public static final int margin_78 = 2131166334;
    public static final int margin_8 = 2131166335;
    public static final int margin_80 = 2131166336;
    public static final int margin_84 = 2131166337;
    public static final int margin_88 = 2131166338;
    public static final int margin_9 = 2131166339;
    public static final int margin_90 = 2131166340;
    public static final int margin_94 = 2131166341;
    public static final int margin_96 = 2131166342;
    public static final int margin_98 = 2131166343;
    /**
     * The text size ids are plain keys like the margins. small_text_size_11sp and text_size_11 are
     * different entries, with values 2131166621 and 2131166637.
     */
    public static final int medium_text_size = 2131166384;
    public static final int menu_item_icon_size = 2131166385;
    public static final int menu_item_ripple_size = 2131166386;
    /**
     * menu_item_icon_size, menu_item_ripple_size and menu_item_size are three separate ids, and
     * code sizing a menu item must read each one it needs.
     */
    public static final int menu_item_size = 2131166387;
    public static final int small_text_size = 2131166620;
    public static final int small_text_size_11sp = 2131166621;
    public static final int subtitle_text2_size = 2131166622;
    public static final int subtitle_text_size = 2131166623;
    /**
     * text_size_11 sorts before text_size_2 by name, so it has the lower id even though its
     * numeric suffix is larger.
     */
    public static final int text_size_11 = 2131166637;
    public static final int text_size_2 = 2131166638;
    public static final int text_size_4 = 2131166639;
    public static final int text_size_6 = 2131166640;
    public static final int text_size_8 = 2131166641;
    public static final int too_small_2_text_size = 2131166642;
    public static final int too_small_text_size = 2131166643;
    /**
     * very_large_text_size at 2131166652 follows too_small_text_size at 2131166643 with a gap, so
     * ids are not contiguous even within one type.
     */
    public static final int very_large_text_size = 2131166652;

    /**
     * Private, so this holder cannot be instantiated.
     */
    private R$dimen() {
    }
}
