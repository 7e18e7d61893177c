package com.sg.telraFen;

public final class R {

    private R() {}

    public static final class color {
        public static final int azure = 2131034138;
        public static final int dimgrey = 2131034158;

        private color() {}
    }

    public static final class drawable {
        public static final int bg = 2131165268;
        public static final int yhxy_close = 2131165870;
        public static final int yhxy_jujue = 2131165871;
        public static final int yhxy_kuang = 2131165872;
        public static final int yhxy_kuang_portrait = 2131165873;
        public static final int yhxy_tongyi = 2131165874;

        private drawable() {}
    }

    public static final class id {
        public static final int btnClose = 2131230772;
        public static final int btnJj = 2131230773;
        public static final int btnTy = 2131230774;
        public static final int imageView1 = 2131230858;
        public static final int xyTxt = 2131231825;
        public static final int xyfl = 2131231826;
        public static final int xytitle = 2131231827;
        public static final int yhxyTxt = 2131231828;

        private id() {}
    }

    public static final class layout {
        public static final int yhxy = 2131362157;
        public static final int yhxyportrait = 2131362158;

        private layout() {}
    }

    public static final class string {
        public static final int yhxy = 2131559221;

        private string() {}
    }
}
