/*
 * Declares a table of 435 named int constants and nothing else, so other code can use a fixed name
 * for each number instead of writing the literal. The names are listed in sorted string order, and
 * the values rise by exactly one per name, from 2131165198 for the first to 2131165632 for the
 * last, with no gaps and no repeats. There are no methods, no mutable state and no required order
 * of use, because every member is a compile-time constant that can be read at any moment. Names
 * that share a prefix, such as the animal, bucket, pencil and menu groups, each fill one unbroken
 * block of values.
 */
package app.res;

/**
 * The class is final and has only static fields, so it cannot be extended and no instance is ever
 * needed; callers read a value as DrawableIds.name. Each field is a public static final int set
 * from a literal, which makes it a constant variable in Java. The compiler copies the number into
 * every class that uses it, reading it does not trigger initialisation of this class, and it can
 * serve as a case label in a switch. No two values are equal, so a switch over several of these
 * names never has duplicate labels.
 */
public final class DrawableIds
{
	/**
	 * A value comes only from where its name falls in the sorted list. This first name holds
	 * 2131165198, the next holds 2131165199, and zoom_out, the 435th, holds 2131165198 + 434 =
	 * 2131165632. Because the numbers are copied into the classes that use them, a class compiled
	 * before a value changed here keeps the old number until it is compiled again.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha                       = 2131165198;
	public static final int abc_action_bar_item_background_material            = 2131165199;
	public static final int abc_btn_borderless_material                        = 2131165200;
	public static final int abc_btn_check_material                             = 2131165201;
	public static final int abc_btn_check_material_anim                        = 2131165202;
	/**
	 * Names that differ only in a numeric suffix, such as _000 and _015, are separate constants
	 * one apart: 2131165203 and 2131165204. The suffix has no part in the arithmetic.
	 */
	public static final int abc_btn_check_to_on_mtrl_000                       = 2131165203;
	public static final int abc_btn_check_to_on_mtrl_015                       = 2131165204;
	public static final int abc_btn_colored_material                           = 2131165205;
	public static final int abc_btn_default_mtrl_shape                         = 2131165206;
	public static final int abc_btn_radio_material                             = 2131165207;
	public static final int abc_btn_radio_material_anim                        = 2131165208;
	public static final int abc_btn_radio_to_on_mtrl_000                       = 2131165209;
	public static final int abc_btn_radio_to_on_mtrl_015                       = 2131165210;
	/**
	 * The suffixes 00001 and 00012 are compared as text. Here that matches numeric order only
	 * because both have five digits, giving 2131165211 and then 2131165212.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001                    = 2131165211;
	public static final int abc_btn_switch_to_on_mtrl_00012                    = 2131165212;
	public static final int abc_cab_background_internal_bg                     = 2131165213;
	public static final int abc_cab_background_top_material                    = 2131165214;
	public static final int abc_cab_background_top_mtrl_alpha                  = 2131165215;
	public static final int abc_control_background_material                    = 2131165216;
	public static final int abc_dialog_material_background                      = 2131165217;
	public static final int abc_edit_text_material                             = 2131165218;
	public static final int abc_ic_ab_back_material                            = 2131165219;
	public static final int abc_ic_arrow_drop_right_black_24dp                 = 2131165220;
	public static final int abc_ic_clear_material                              = 2131165221;
	public static final int abc_ic_commit_search_api_mtrl_alpha                = 2131165222;
	public static final int abc_ic_go_search_api_material                      = 2131165223;
	public static final int abc_ic_menu_copy_mtrl_am_alpha                     = 2131165224;
	public static final int abc_ic_menu_cut_mtrl_alpha                         = 2131165225;
	public static final int abc_ic_menu_overflow_material                      = 2131165226;
	public static final int abc_ic_menu_paste_mtrl_am_alpha                    = 2131165227;
	public static final int abc_ic_menu_selectall_mtrl_alpha                   = 2131165228;
	public static final int abc_ic_menu_share_mtrl_alpha                       = 2131165229;
	public static final int abc_ic_search_api_material                         = 2131165230;
	public static final int abc_ic_star_black_16dp                             = 2131165231;
	public static final int abc_ic_star_black_36dp                             = 2131165232;
	public static final int abc_ic_star_black_48dp                             = 2131165233;
	public static final int abc_ic_star_half_black_16dp                        = 2131165234;
	public static final int abc_ic_star_half_black_36dp                        = 2131165235;
	public static final int abc_ic_star_half_black_48dp                        = 2131165236;
	public static final int abc_ic_voice_search_api_material                   = 2131165237;
	/**
	 * Where a _dark name and a _light name share a stem, the _dark one sorts first and gets the
	 * lower value. For example, abc_item_background_holo_dark is 2131165238 and its _light twin is
	 * 2131165239.
	 */
	public static final int abc_item_background_holo_dark                      = 2131165238;
	public static final int abc_item_background_holo_light                     = 2131165239;
	public static final int abc_list_divider_material                          = 2131165240;
	public static final int abc_list_divider_mtrl_alpha                        = 2131165241;
	public static final int abc_list_focused_holo                              = 2131165242;
	public static final int abc_list_longpressed_holo                          = 2131165243;
	public static final int abc_list_pressed_holo_dark                         = 2131165244;
	public static final int abc_list_pressed_holo_light                        = 2131165245;
	/**
	 * The same dark-before-light rule holds for these long transition names, which hold 2131165246
	 * and 2131165247. The wider name does not change anything but the spacing before the equals
	 * sign.
	 */
	public static final int abc_list_selector_background_transition_holo_dark  = 2131165246;
	public static final int abc_list_selector_background_transition_holo_light = 2131165247;
	public static final int abc_list_selector_disabled_holo_dark               = 2131165248;
	public static final int abc_list_selector_disabled_holo_light              = 2131165249;
	public static final int abc_list_selector_holo_dark                        = 2131165250;
	public static final int abc_list_selector_holo_light                       = 2131165251;
	public static final int abc_menu_hardkey_panel_mtrl_mult                   = 2131165252;
	public static final int abc_popup_background_mtrl_mult                     = 2131165253;
	public static final int abc_ratingbar_indicator_material                   = 2131165254;
	public static final int abc_ratingbar_material                             = 2131165255;
	public static final int abc_ratingbar_small_material                       = 2131165256;
	public static final int abc_scrubber_control_off_mtrl_alpha                = 2131165257;
	/**
	 * As with the earlier check and radio pairs, _000 sorts before _005, giving 2131165258 and
	 * 2131165259.
	 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000           = 2131165258;
	public static final int abc_scrubber_control_to_pressed_mtrl_005           = 2131165259;
	public static final int abc_scrubber_primary_mtrl_alpha                    = 2131165260;
	public static final int abc_scrubber_track_mtrl_alpha                      = 2131165261;
	public static final int abc_seekbar_thumb_material                         = 2131165262;
	public static final int abc_seekbar_tick_mark_material                     = 2131165263;
	public static final int abc_seekbar_track_material                         = 2131165264;
	public static final int abc_spinner_mtrl_am_alpha                          = 2131165265;
	public static final int abc_spinner_textfield_background_material          = 2131165266;
	public static final int abc_switch_thumb_material                          = 2131165267;
	public static final int abc_switch_track_mtrl_alpha                        = 2131165268;
	public static final int abc_tab_indicator_material                         = 2131165269;
	public static final int abc_tab_indicator_mtrl_alpha                       = 2131165270;
	public static final int abc_text_cursor_material                           = 2131165271;
	public static final int abc_text_select_handle_left_mtrl_dark              = 2131165272;
	public static final int abc_text_select_handle_left_mtrl_light             = 2131165273;
	public static final int abc_text_select_handle_middle_mtrl_dark            = 2131165274;
	public static final int abc_text_select_handle_middle_mtrl_light           = 2131165275;
	public static final int abc_text_select_handle_right_mtrl_dark             = 2131165276;
	public static final int abc_text_select_handle_right_mtrl_light            = 2131165277;
	public static final int abc_textfield_activated_mtrl_alpha                 = 2131165278;
	public static final int abc_textfield_default_mtrl_alpha                   = 2131165279;
	public static final int abc_textfield_search_activated_mtrl_alpha          = 2131165280;
	public static final int abc_textfield_search_default_mtrl_alpha            = 2131165281;
	public static final int abc_textfield_search_material                      = 2131165282;
	/**
	 * abc_vector_test is the last name with the abc_ prefix. The abc_ block therefore covers 86
	 * values, 2131165198 through 2131165283, and the animal_ block starts right after at
	 * 2131165284.
	 */
	public static final int abc_vector_test                                    = 2131165283;
	/**
	 * The animal_ block runs from here to animal_43 and holds 139 names, with values 2131165284
	 * through 2131165422. Some suffix numbers are absent, but the values stay consecutive, so a
	 * suffix cannot be turned into a value by adding it to 2131165284.
	 */
	public static final int animal_000                                         = 2131165284;
	public static final int animal_001                                         = 2131165285;
	public static final int animal_002                                         = 2131165286;
	public static final int animal_003                                         = 2131165287;
	public static final int animal_004                                         = 2131165288;
	public static final int animal_005                                         = 2131165289;
	public static final int animal_006                                         = 2131165290;
	public static final int animal_007                                         = 2131165291;
	public static final int animal_008                                         = 2131165292;
	public static final int animal_009                                         = 2131165293;
	public static final int animal_010                                         = 2131165294;
	public static final int animal_011                                         = 2131165295;
	public static final int animal_012                                         = 2131165296;
	public static final int animal_013                                         = 2131165297;
	public static final int animal_014                                         = 2131165298;
	public static final int animal_015                                         = 2131165299;
	public static final int animal_016                                         = 2131165300;
	public static final int animal_017                                         = 2131165301;
	public static final int animal_018                                         = 2131165302;
	/**
	 * animal_018 is 2131165302 and animal_021 is 2131165303. Suffixes 019 and 020 do not exist
	 * here, so no value is set aside for them. From this point on, value minus 2131165284 gives a
	 * name's position in the block, for example 19 for animal_021, and not its suffix.
	 */
	public static final int animal_021                                         = 2131165303;
	public static final int animal_022                                         = 2131165304;
	public static final int animal_023                                         = 2131165305;
	public static final int animal_024                                         = 2131165306;
	public static final int animal_025                                         = 2131165307;
	public static final int animal_026                                         = 2131165308;
	public static final int animal_027                                         = 2131165309;
	public static final int animal_028                                         = 2131165310;
	public static final int animal_029                                         = 2131165311;
	public static final int animal_030                                         = 2131165312;
	public static final int animal_031                                         = 2131165313;
	public static final int animal_032                                         = 2131165314;
	public static final int animal_033                                         = 2131165315;
	public static final int animal_034                                         = 2131165316;
	public static final int animal_035                                         = 2131165317;
	public static final int animal_036                                         = 2131165318;
	public static final int animal_037                                         = 2131165319;
	public static final int animal_038                                         = 2131165320;
	public static final int animal_039                                         = 2131165321;
	public static final int animal_040                                         = 2131165322;
	public static final int animal_041                                         = 2131165323;
	public static final int animal_042                                         = 2131165324;
	public static final int animal_043                                         = 2131165325;
	public static final int animal_044                                         = 2131165326;
	public static final int animal_045                                         = 2131165327;
	public static final int animal_046                                         = 2131165328;
	public static final int animal_047                                         = 2131165329;
	public static final int animal_048                                         = 2131165330;
	public static final int animal_049                                         = 2131165331;
	public static final int animal_050                                         = 2131165332;
	public static final int animal_051                                         = 2131165333;
	public static final int animal_052                                         = 2131165334;
	public static final int animal_053                                         = 2131165335;
	public static final int animal_054                                         = 2131165336;
	public static final int animal_055                                         = 2131165337;
	public static final int animal_056                                         = 2131165338;
	public static final int animal_057                                         = 2131165339;
	public static final int animal_058                                         = 2131165340;
	public static final int animal_059                                         = 2131165341;
	public static final int animal_060                                         = 2131165342;
	public static final int animal_061                                         = 2131165343;
	public static final int animal_062                                         = 2131165344;
	public static final int animal_063                                         = 2131165345;
	public static final int animal_064                                         = 2131165346;
	public static final int animal_065                                         = 2131165347;
	public static final int animal_066                                         = 2131165348;
	public static final int animal_067                                         = 2131165349;
	public static final int animal_068                                         = 2131165350;
	/**
	 * Suffix 069 is absent. animal_068 holds 2131165350 and animal_070 holds 2131165351, so the
	 * position and the suffix now differ by three.
	 */
	public static final int animal_070                                         = 2131165351;
	public static final int animal_071                                         = 2131165352;
	public static final int animal_072                                         = 2131165353;
	public static final int animal_073                                         = 2131165354;
	/**
	 * Suffix 074 is absent. animal_073 holds 2131165354 and animal_075 holds 2131165355.
	 */
	public static final int animal_075                                         = 2131165355;
	public static final int animal_076                                         = 2131165356;
	public static final int animal_077                                         = 2131165357;
	public static final int animal_078                                         = 2131165358;
	public static final int animal_079                                         = 2131165359;
	public static final int animal_080                                         = 2131165360;
	public static final int animal_081                                         = 2131165361;
	public static final int animal_082                                         = 2131165362;
	public static final int animal_083                                         = 2131165363;
	public static final int animal_084                                         = 2131165364;
	public static final int animal_085                                         = 2131165365;
	public static final int animal_086                                         = 2131165366;
	public static final int animal_087                                         = 2131165367;
	public static final int animal_088                                         = 2131165368;
	public static final int animal_089                                         = 2131165369;
	public static final int animal_090                                         = 2131165370;
	public static final int animal_091                                         = 2131165371;
	public static final int animal_092                                         = 2131165372;
	public static final int animal_093                                         = 2131165373;
	public static final int animal_094                                         = 2131165374;
	public static final int animal_095                                         = 2131165375;
	public static final int animal_096                                         = 2131165376;
	public static final int animal_097                                         = 2131165377;
	public static final int animal_098                                         = 2131165378;
	public static final int animal_099                                         = 2131165379;
	public static final int animal_100                                         = 2131165380;
	public static final int animal_101                                         = 2131165381;
	public static final int animal_102                                         = 2131165382;
	public static final int animal_103                                         = 2131165383;
	public static final int animal_104                                         = 2131165384;
	public static final int animal_105                                         = 2131165385;
	public static final int animal_106                                         = 2131165386;
	/**
	 * Suffix 107 is absent. animal_106 holds 2131165386 and animal_108 holds 2131165387, one apart
	 * like any other neighbours.
	 */
	public static final int animal_108                                         = 2131165387;
	public static final int animal_109                                         = 2131165388;
	public static final int animal_110                                         = 2131165389;
	public static final int animal_111                                         = 2131165390;
	public static final int animal_112                                         = 2131165391;
	public static final int animal_113                                         = 2131165392;
	public static final int animal_114                                         = 2131165393;
	public static final int animal_115                                         = 2131165394;
	public static final int animal_116                                         = 2131165395;
	public static final int animal_117                                         = 2131165396;
	public static final int animal_118                                         = 2131165397;
	public static final int animal_119                                         = 2131165398;
	public static final int animal_120                                         = 2131165399;
	public static final int animal_121                                         = 2131165400;
	public static final int animal_122                                         = 2131165401;
	public static final int animal_123                                         = 2131165402;
	public static final int animal_124                                         = 2131165403;
	public static final int animal_125                                         = 2131165404;
	public static final int animal_126                                         = 2131165405;
	public static final int animal_127                                         = 2131165406;
	public static final int animal_128                                         = 2131165407;
	public static final int animal_129                                         = 2131165408;
	public static final int animal_130                                         = 2131165409;
	public static final int animal_131                                         = 2131165410;
	public static final int animal_132                                         = 2131165411;
	public static final int animal_133                                         = 2131165412;
	public static final int animal_134                                         = 2131165413;
	public static final int animal_135                                         = 2131165414;
	public static final int animal_136                                         = 2131165415;
	public static final int animal_137                                         = 2131165416;
	public static final int animal_138                                         = 2131165417;
	public static final int animal_139                                         = 2131165418;
	public static final int animal_140                                         = 2131165419;
	public static final int animal_141                                         = 2131165420;
	public static final int animal_142                                         = 2131165421;
	/**
	 * animal_43 sorts after animal_142 because the names are compared one character at a time, and
	 * its '4' is greater than the '1' of animal_142. It is a different constant from animal_043,
	 * which holds 2131165325, while this one holds 2131165422.
	 */
	public static final int animal_43                                          = 2131165422;
	/**
	 * hide sorts before show, so these two hold 2131165423 and 2131165424.
	 */
	public static final int avd_hide_password                                  = 2131165423;
	public static final int avd_show_password                                  = 2131165424;
	/**
	 * The bg_check_ block has ten names, from bucket to zoom, with values 2131165425 through
	 * 2131165434. A later name that starts with bg_check_ would shift every value after it.
	 */
	public static final int bg_check_bucket                                    = 2131165425;
	public static final int bg_check_close                                     = 2131165426;
	public static final int bg_check_eraser                                    = 2131165427;
	public static final int bg_check_music                                     = 2131165428;
	public static final int bg_check_pencil                                    = 2131165429;
	public static final int bg_check_save                                      = 2131165430;
	public static final int bg_check_size                                      = 2131165431;
	public static final int bg_check_sound                                     = 2131165432;
	public static final int bg_check_stick                                     = 2131165433;
	public static final int bg_check_zoom                                      = 2131165434;
	public static final int bg_dialog_base                                     = 2131165435;
	public static final int bg_dot                                             = 2131165436;
	/**
	 * A name that is a prefix of another sorts first, so bg_home holds 2131165437 and
	 * bg_home_princess holds 2131165438.
	 */
	public static final int bg_home                                            = 2131165437;
	public static final int bg_home_princess                                   = 2131165438;
	public static final int bg_line_bottom                                     = 2131165439;
	public static final int bg_menu_bottom                                     = 2131165440;
	public static final int bg_menu_top                                        = 2131165441;
	public static final int bg_more_apps                                       = 2131165442;
	/**
	 * selected sorts before unselected, so these hold 2131165443 and 2131165444.
	 */
	public static final int bg_pencil_size_selected                            = 2131165443;
	public static final int bg_pencil_size_unselected                          = 2131165444;
	public static final int bg_photo_page                                      = 2131165445;
	public static final int bg_popup                                           = 2131165446;
	public static final int bg_rate                                            = 2131165447;
	public static final int bg_setting                                         = 2131165448;
	public static final int bg_share_picture                                   = 2131165449;
	public static final int bg_splash                                          = 2131165450;
	/**
	 * The btn_ block runs from btn_back at 2131165451 to btn_tick at 2131165478, which is 28
	 * names.
	 */
	public static final int btn_back                                           = 2131165451;
	/**
	 * The four checkbox names interleave by text order rather than by state. checked_mtrl is
	 * 2131165452, the checked-to-unchecked name is 2131165453, unchecked_mtrl is 2131165454 and
	 * the unchecked-to-checked name is 2131165455.
	 */
	public static final int btn_checkbox_checked_mtrl                          = 2131165452;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation   = 2131165453;
	public static final int btn_checkbox_unchecked_mtrl                        = 2131165454;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation   = 2131165455;
	public static final int btn_close                                          = 2131165456;
	public static final int btn_cross                                          = 2131165457;
	public static final int btn_english                                        = 2131165458;
	public static final int btn_left                                           = 2131165459;
	public static final int btn_more_app                                       = 2131165460;
	public static final int btn_more_big                                       = 2131165461;
	/**
	 * "off" sorts before "on" because 'f' comes before 'n'. In this pair the on value is the off
	 * value plus one: 2131165462 and 2131165463.
	 */
	public static final int btn_music_off                                      = 2131165462;
	public static final int btn_music_on                                       = 2131165463;
	public static final int btn_play_main                                      = 2131165464;
	/**
	 * Unlike the music and sound pairs, the radio on value is the off value plus two.
	 * btn_radio_off_mtrl holds 2131165465, the off-to-on name sorts between them at 2131165466,
	 * and btn_radio_on_mtrl holds 2131165467.
	 */
	public static final int btn_radio_off_mtrl                                 = 2131165465;
	public static final int btn_radio_off_to_on_mtrl_animation                 = 2131165466;
	public static final int btn_radio_on_mtrl                                  = 2131165467;
	public static final int btn_radio_on_to_off_mtrl_animation                 = 2131165468;
	public static final int btn_rate                                           = 2131165469;
	public static final int btn_right                                          = 2131165470;
	public static final int btn_setting                                        = 2131165471;
	public static final int btn_share_app                                      = 2131165472;
	public static final int btn_share_main                                     = 2131165473;
	public static final int btn_shop                                           = 2131165474;
	public static final int btn_shop_app                                       = 2131165475;
	/**
	 * Sound follows the same off-then-on order as music, with 2131165476 and 2131165477.
	 */
	public static final int btn_sound_off                                      = 2131165476;
	public static final int btn_sound_on                                       = 2131165477;
	public static final int btn_tick                                           = 2131165478;
	/**
	 * The bucket_ block has twenty names, with values 2131165479 through 2131165498 in sorted
	 * order of the colour suffix.
	 */
	public static final int bucket_aquamarine                                  = 2131165479;
	public static final int bucket_beige                                       = 2131165480;
	public static final int bucket_black                                       = 2131165481;
	public static final int bucket_blue                                        = 2131165482;
	public static final int bucket_brown                                       = 2131165483;
	public static final int bucket_copper                                      = 2131165484;
	public static final int bucket_crimson                                     = 2131165485;
	public static final int bucket_gold                                        = 2131165486;
	public static final int bucket_green                                       = 2131165487;
	public static final int bucket_grey                                        = 2131165488;
	/**
	 * The bucket block has light_blue and light_green next to each other, at 2131165489 and
	 * 2131165490.
	 */
	public static final int bucket_light_blue                                  = 2131165489;
	public static final int bucket_light_green                                 = 2131165490;
	/**
	 * This suffix is magenda. The pencil block uses magenta, so looking up a pencil name from a
	 * bucket name by swapping the prefix does not find a match here.
	 */
	public static final int bucket_magenda                                     = 2131165491;
	public static final int bucket_orange                                      = 2131165492;
	public static final int bucket_pink                                        = 2131165493;
	public static final int bucket_purple                                      = 2131165494;
	public static final int bucket_red                                         = 2131165495;
	/**
	 * This suffix is violet, while the pencil block uses vailet. Code that pairs the two blocks by
	 * suffix text misses this colour as well.
	 */
	public static final int bucket_violet                                      = 2131165496;
	public static final int bucket_white                                       = 2131165497;
	public static final int bucket_yellow                                      = 2131165498;
	/**
	 * From here to coloring_title, four names share the "color" start. They hold 2131165499
	 * through 2131165502.
	 */
	public static final int color_picker                                       = 2131165499;
	public static final int coloring_book_empty                                = 2131165500;
	public static final int coloring_book_test                                 = 2131165501;
	public static final int coloring_title                                     = 2131165502;
	/**
	 * common_full_open_on_phone holds 2131165503. It sorts before the common_google_ block, which
	 * follows with 18 names from 2131165504 through 2131165521.
	 */
	public static final int common_full_open_on_phone                          = 2131165503;
	/**
	 * For each of icon and text, and for each of dark and light, the bare name comes first, then
	 * _focused, _normal and _normal_background. A _disabled name sits between the dark and light
	 * groups because "disabled" sorts between "dark" and "light".
	 */
	public static final int common_google_signin_btn_icon_dark                 = 2131165504;
	public static final int common_google_signin_btn_icon_dark_focused         = 2131165505;
	public static final int common_google_signin_btn_icon_dark_normal          = 2131165506;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165507;
	public static final int common_google_signin_btn_icon_disabled             = 2131165508;
	public static final int common_google_signin_btn_icon_light                = 2131165509;
	public static final int common_google_signin_btn_icon_light_focused        = 2131165510;
	public static final int common_google_signin_btn_icon_light_normal         = 2131165511;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131165512;
	public static final int common_google_signin_btn_text_dark                 = 2131165513;
	public static final int common_google_signin_btn_text_dark_focused         = 2131165514;
	public static final int common_google_signin_btn_text_dark_normal          = 2131165515;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131165516;
	public static final int common_google_signin_btn_text_disabled             = 2131165517;
	public static final int common_google_signin_btn_text_light                = 2131165518;
	public static final int common_google_signin_btn_text_light_focused        = 2131165519;
	public static final int common_google_signin_btn_text_light_normal         = 2131165520;
	public static final int common_google_signin_btn_text_light_normal_background = 2131165521;
	/**
	 * The design_ block has six names, 2131165522 through 2131165527. design_ic_visibility
	 * precedes design_ic_visibility_off because it is a prefix of it.
	 */
	public static final int design_bottom_navigation_item_background           = 2131165522;
	public static final int design_fab_background                              = 2131165523;
	public static final int design_ic_visibility                               = 2131165524;
	public static final int design_ic_visibility_off                           = 2131165525;
	public static final int design_password_eye                                = 2131165526;
	public static final int design_snackbar_background                         = 2131165527;
	/**
	 * The three frame_ names hold 2131165528 through 2131165530. The two googleg_ names that
	 * follow hold 2131165531 and 2131165532.
	 */
	public static final int frame_animal                                       = 2131165528;
	public static final int frame_share                                        = 2131165529;
	public static final int frame_song                                         = 2131165530;
	public static final int googleg_disabled_color_18                          = 2131165531;
	public static final int googleg_standard_color_18                          = 2131165532;
	/**
	 * The ic_ block has sixteen names, 2131165533 through 2131165548. Size suffixes such as _20dp
	 * and _17dp are only part of the text and play no part in the value.
	 */
	public static final int ic_close_dialog                                    = 2131165533;
	public static final int ic_close_white_20dp                                = 2131165534;
	public static final int ic_delete                                          = 2131165535;
	public static final int ic_done_white_20dp                                 = 2131165536;
	public static final int ic_edit                                            = 2131165537;
	public static final int ic_flip_white_20dp                                 = 2131165538;
	public static final int ic_launcher_background                             = 2131165539;
	public static final int ic_launcher_foreground                             = 2131165540;
	public static final int ic_mtrl_checked_circle                             = 2131165541;
	public static final int ic_mtrl_chip_checked_black                         = 2131165542;
	public static final int ic_mtrl_chip_checked_circle                        = 2131165543;
	public static final int ic_mtrl_chip_close_circle                          = 2131165544;
	public static final int ic_no_image                                        = 2131165545;
	public static final int ic_rotate_scale_white_17dp                         = 2131165546;
	public static final int ic_stick                                           = 2131165547;
	public static final int ic_success                                         = 2131165548;
	/**
	 * The four img_ names hold 2131165549 through 2131165552 in sorted order: delete, exit, save,
	 * update.
	 */
	public static final int img_delete                                         = 2131165549;
	public static final int img_exit                                           = 2131165550;
	public static final int img_save                                           = 2131165551;
	public static final int img_update                                         = 2131165552;
	/**
	 * The seven material_ic_ names hold 2131165553 through 2131165559. Left sorts before right,
	 * and down before up.
	 */
	public static final int material_ic_calendar_black_24dp                    = 2131165553;
	public static final int material_ic_clear_black_24dp                       = 2131165554;
	public static final int material_ic_edit_black_24dp                        = 2131165555;
	public static final int material_ic_keyboard_arrow_left_black_24dp         = 2131165556;
	public static final int material_ic_keyboard_arrow_right_black_24dp        = 2131165557;
	public static final int material_ic_menu_arrow_down_black_24dp             = 2131165558;
	public static final int material_ic_menu_arrow_up_black_24dp               = 2131165559;
	/**
	 * The first five menu_ stems each have a _sel partner that sorts directly after them. For
	 * these five, partner = plain + 1; for example, menu_bucket is 2131165560 and menu_bucket_sel
	 * is 2131165561.
	 */
	public static final int menu_bucket                                        = 2131165560;
	public static final int menu_bucket_sel                                    = 2131165561;
	public static final int menu_close                                         = 2131165562;
	public static final int menu_close_sel                                     = 2131165563;
	public static final int menu_eraser                                        = 2131165564;
	public static final int menu_eraser_sel                                    = 2131165565;
	public static final int menu_pencil                                        = 2131165566;
	public static final int menu_pencil_sel                                    = 2131165567;
	public static final int menu_save                                          = 2131165568;
	public static final int menu_save_sel                                      = 2131165569;
	/**
	 * menu_share, menu_sticker and menu_undo have no _sel partner. Adding one would slide every
	 * later name up by one, starting with the name after it.
	 */
	public static final int menu_share                                         = 2131165570;
	public static final int menu_sticker                                       = 2131165571;
	public static final int menu_undo                                          = 2131165572;
	/**
	 * The mtrl_ block has nine names, 2131165573 through 2131165581. mtrl_popupmenu_background
	 * precedes its _dark variant because it is a prefix of it.
	 */
	public static final int mtrl_dialog_background                             = 2131165573;
	public static final int mtrl_dropdown_arrow                                = 2131165574;
	public static final int mtrl_ic_arrow_drop_down                            = 2131165575;
	public static final int mtrl_ic_arrow_drop_up                              = 2131165576;
	public static final int mtrl_ic_cancel                                     = 2131165577;
	public static final int mtrl_ic_error                                      = 2131165578;
	public static final int mtrl_popupmenu_background                          = 2131165579;
	public static final int mtrl_popupmenu_background_dark                     = 2131165580;
	public static final int mtrl_tabs_default_indicator                        = 2131165581;
	public static final int navigation_empty_icon                              = 2131165582;
	/**
	 * The notification_ block has eleven names, 2131165583 through 2131165593.
	 * notify_panel_notification_icon_bg follows at 2131165594 because "notify" sorts after
	 * "notification".
	 */
	public static final int notification_action_background                     = 2131165583;
	public static final int notification_bg                                    = 2131165584;
	public static final int notification_bg_low                                = 2131165585;
	public static final int notification_bg_low_normal                         = 2131165586;
	public static final int notification_bg_low_pressed                        = 2131165587;
	public static final int notification_bg_normal                             = 2131165588;
	public static final int notification_bg_normal_pressed                     = 2131165589;
	public static final int notification_icon_background                       = 2131165590;
	public static final int notification_template_icon_bg                      = 2131165591;
	public static final int notification_template_icon_low_bg                  = 2131165592;
	public static final int notification_tile_bg                               = 2131165593;
	public static final int notify_panel_notification_icon_bg                  = 2131165594;
	/**
	 * The pencil_ block also has twenty names, 2131165595 through 2131165614. The gap to the
	 * matching bucket_ value is not fixed. For aquamarine it is 2131165595 − 2131165479 = 116,
	 * while for brown it is 2131165600 − 2131165483 = 117.
	 */
	public static final int pencil_aquamarine                                  = 2131165595;
	public static final int pencil_beige                                       = 2131165596;
	public static final int pencil_black                                       = 2131165597;
	public static final int pencil_blue                                        = 2131165598;
	/**
	 * bright_green has no bucket_ partner, and it sorts before brown. That pushes each pencil name
	 * from brown to light_blue one place later than its bucket twin, which is where the 117 gap
	 * comes from.
	 */
	public static final int pencil_bright_green                                = 2131165599;
	public static final int pencil_brown                                       = 2131165600;
	public static final int pencil_copper                                      = 2131165601;
	public static final int pencil_crimson                                     = 2131165602;
	public static final int pencil_gold                                        = 2131165603;
	public static final int pencil_green                                       = 2131165604;
	public static final int pencil_grey                                        = 2131165605;
	public static final int pencil_light_blue                                  = 2131165606;
	/**
	 * From this point the pencil and bucket blocks line up by position again. pencil_orange is
	 * 2131165608 and bucket_orange is 2131165492, a gap of 116.
	 */
	public static final int pencil_magenta                                     = 2131165607;
	public static final int pencil_orange                                      = 2131165608;
	public static final int pencil_pink                                        = 2131165609;
	public static final int pencil_purple                                      = 2131165610;
	public static final int pencil_red                                         = 2131165611;
	/**
	 * This suffix is vailet, the counterpart of bucket_violet. Both sort after purple and red, so
	 * the two still share a position in their blocks.
	 */
	public static final int pencil_vailet                                      = 2131165612;
	public static final int pencil_white                                       = 2131165613;
	public static final int pencil_yellow                                      = 2131165614;
	/**
	 * The ripple_ block has eleven names, 2131165615 through 2131165625. The four ripple_button_
	 * names sort ahead of the ripple_button_round_ names because "accent", "default", "disable"
	 * and "red" come before "round".
	 */
	public static final int ripple_button_accent                               = 2131165615;
	public static final int ripple_button_default                              = 2131165616;
	public static final int ripple_button_disable                              = 2131165617;
	public static final int ripple_button_red                                  = 2131165618;
	public static final int ripple_button_round_accent                         = 2131165619;
	public static final int ripple_button_round_cancel                         = 2131165620;
	public static final int ripple_button_round_dark                           = 2131165621;
	public static final int ripple_button_round_default                        = 2131165622;
	public static final int ripple_button_round_disable                        = 2131165623;
	public static final int ripple_button_round_gray                           = 2131165624;
	public static final int ripple_selectable_oval_white                       = 2131165625;
	/**
	 * These three single names hold 2131165626, 2131165627 and 2131165628.
	 */
	public static final int shape_transfarent_background                       = 2131165626;
	public static final int test_custom_background                             = 2131165627;
	public static final int tool_pencil_size_cross                             = 2131165628;
	/**
	 * dark sorts before light here too, so the two tooltip names hold 2131165629 and 2131165630.
	 */
	public static final int tooltip_frame_dark                                 = 2131165629;
	public static final int tooltip_frame_light                                = 2131165630;
	/**
	 * zoom_in sorts before zoom_out, so these hold 2131165631 and 2131165632. zoom_out is the
	 * largest value. A name sorting after it would take 2131165633, which is still well below
	 * Integer.MAX_VALUE (2147483647).
	 */
	public static final int zoom_in                                            = 2131165631;
	public static final int zoom_out                                           = 2131165632;
}
