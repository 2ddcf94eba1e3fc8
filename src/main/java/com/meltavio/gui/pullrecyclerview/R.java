package com.meltavio.gui.pullrecyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int anim_duration = 2130968645;
        public static final int indicatorColor = 2130969333;
        public static final int indicatorName = 2130969337;
        public static final int maxHeight = 2130969601;
        public static final int maxWidth = 2130969610;
        public static final int minHeight = 2130969617;
        public static final int minWidth = 2130969622;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int gui_ic_pullrecyclerview_loading_rotate = 2131232109;
        public static final int gui_ic_pullrecyclerview_pulltorefresh_arrow = 2131232110;

        private drawable() {
        }
    }

    public static final class id {
        public static final int last_refresh_time = 2131365540;
        public static final int listview_foot_more = 2131365761;
        public static final int listview_foot_progress = 2131365762;
        public static final int listview_header_arrow = 2131365763;
        public static final int listview_header_content = 2131365764;
        public static final int listview_header_progressbar = 2131365765;
        public static final int listview_header_text = 2131365766;
        public static final int refresh_status_textview = 2131367166;
        public static final int srv_reserved_ivew = 2131367691;
        public static final int srv_smContentView = 2131367692;
        public static final int srv_smMenuView = 2131367693;

        private id() {
        }
    }

    public static final class layout {
        public static final int gui_pullrecyclerview_footer = 2131558979;
        public static final int gui_pullrecyclerview_header = 2131558980;

        private layout() {
        }
    }

    public static final class style {
        public static final int AVLoadingIndicatorView = 2131951616;
        public static final int AVLoadingIndicatorView_Large = 2131951617;
        public static final int AVLoadingIndicatorView_Small = 2131951618;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AVLoadingIndicatorView = new int[]{2130969333, 2130969337, 2130969601, 2130969610, 2130969617, 2130969622};
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        public static final int[] SwipeMenu = new int[]{2130968645};
        public static final int SwipeMenu_anim_duration = 0;

        private styleable() {
        }
    }
}
