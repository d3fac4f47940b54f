/*
 * Holds app-wide constant values grouped into nested interfaces, whose fields Java makes
 * implicitly public, static and final, so each is read as Constant.Group.NAME. Integer groups act
 * as small sets of choices or request codes, and the string fields are fixed keys or paths.
 * Nothing here holds state or runs code. Values only need to differ within their own group, since
 * many groups reuse 0, 1 and 2.
 */
package com.dorritro.client.constant;

public class Constant {
    /**
     * Each integer group is compared by value, so callers should use these fields rather than
     * literals. Changing a number makes it stop matching any value recorded under the old one.
     */
    public interface THUMB_SOURCE {
        int SYSTEM = 0;
        int PRIVATE = 1;
    }

    public interface PLAY_ENGINE {
        int SYSTEM = 0;
        int IJK = 1;
        int EXO = 2;
    }

    public interface ROOT_PATH {
        String PLAYLIST = "/storage/0/Playlist";
        String CUSTOM = "/storage/0/Custom";
    }

    public interface TAG {
        String TAG_HOT = "HOT";
        String TAG_NEWS = "NEWS";
    }

    public interface Ads {
        String LAST_SPLASH_SHOW_TIME = "last_splash_ads_show_time";
    }

    public interface Template {
        String ACTIVITY_TEMPLATE_ID = "activity_template_id";
        int TEMPLATE_ID_WATCH_VIDEO = 1;
    }

    public interface ThemStyle {
        int BLUE = 0;
        int GREEN = 1;
        int PINK = 2;
        int BLACK = 3;
    }

    public interface Permission {
        int PERMISSION_SDCARD_REQ_CODE = 100;
    }

    //play state
    public interface Player {
        /**
         * Inside Player several sets share the same small numbers. The four TYPE_ codes, the
         * play-from, play-end and window choices, and the touch modes NONE to PLAY all start at 0,
         * so a value only has meaning together with the set it came from.
         */
        int TYPE_BRIGHTNESS = 0;

        int TYPE_VOLUME = 1;

        int TYPE_PROGRESS = 2;

        int TYPE_TEXT_INFO = 3;

        /**
         * The string itself is the key, so editing its text breaks matching with anything written
         * under the old text.
         */
        String PARAM_PLAY = "param_paly";

        String PLAY_LAST_URL = "paly_last_index";

        int PLAY_FROM_LAST = 0;

        int PLAY_FROM_BEGIN = 1;

        int PLAYEND_RETURN = 0;

        int PLAYEND_NEXT = 1;

        int PLAYEND_REPLAY = 2;

        int PLAY_IN_FULL_SCREENIN = 0;

        int PLAY_IN_FLOAT_WINDOW = 1;

        int OVERLAY_PERMISSION_REQ_CODE = 1234;

        String PREF_DEFAULT_LOCKMAIN_SCREEN = "default_lock_screen";

        String PREF_DEFAULT_VOLUME = "default_volume";

        String PREF_DEFAULT_BRIGHT = "default_bright";
//when touch screen message type
        int NONE = 0;
        int DRAG = 1;
        int ZOOM = 2;
        int VOL = 3;
        int BRI = 4;
        int PLAY = 5;

        /**
         * The F_ codes run from 100 to 108, clear of the 0 to 5 touch modes above, so a value from
         * one set can never equal a value from the other.
         */
        int F_RefreshCurrentPosition = 100;
        int F_HideChildLockBar = 101;
        int F_HideContorlBar = 102;
        int F_HidePromptText = 103;
        int F_SEEK = 104;
        int F_ADD_RATE = 105;
        int F_REDUCE_RATE = 106;
        int F_SLIP_NEXT = 107;
        int F_SLIP_LAST = 108;
    }

    public interface Setting {
        String PREFS_PLAY_START = "playfrom";
        String PREFS_PLAY_END = "play_end_action";
        String PREFS_PLAY_FLOAT_COUNT = "floatwindows_number";
        String PREFS_FLOAT_WIN_ALPHA = "float_win_alpha";
        String PREFS_VIDEO_LAYOUT_STYLE = "layout_style";
        String PREFS_RATE_INTERVAL = "rate_interval";
        String PREFS_SHOW_RATE_SETTING = "show_rate_setting";
        String PREFS_FB_VISIBLE = "enable_display_fbtn";
        String PREFS_THEM_STYLE = "them_style";
        String KEY_AUDIO_PLAYBACK_RATE = "playback_rate";
        String KEY_AUDIO_PLAYBACK_SPEED_PERSIST = "playback_speed";
    }

    public interface LocalVideo {
        String PREF_SORT_MODE = "sort_mode";
        String PREF_SORT_TYPE = "sort_type";
        String PREF_THEME_MODE = "theme_mode";
        /**
         * 30 * 1024 is 30720; read as megabytes, that is the 30 GB the trailing note gives.
         */
        int MIN_SIZE_MB = 30 * 1024;    //  30G
        String PER_LAST_TIME_SCAN_SDCARD = "last_time_scan_sdcard";
        String PER_LAST_TIME_EXIT_SPACE = "laset_time_space";
        String PREF_DEFAULT_POP_COM_COUNT = "user_comment_pop_count";
        String PREF_DEFAULT_USE_TIMES = "user_use_times";
        String PREF_DEFAULT_USER_COMMENR = "user_comment";
    }

    public interface LayoutStyle {
        int STYLE_LIST = 0;
        int STYLE_GRID = 1;
        int STYLE_DIR = 2;
    }

    public interface App {
        String PREF_ACT_ON_FORGUAND_TIME = "on_froguand_time";
        String PREF_ACT_STATISTICS_START_TIME = "statistics_start_time";
        int TWO_PRESSED_EXIT_TIME = 2000;
    }
}
