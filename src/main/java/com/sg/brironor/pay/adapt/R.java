package com.sg.brironor.pay.adapt;

public final class R {

    private R() {

    }

    public static final class layout {
        public final static int dialog_exit_game = com.sg.brironor.pay.R.layout.dialog_exit_game;

        private layout() {

        }
    }

    public static final class id {
        public final static int btn_cancel = com.sg.brironor.pay.R.id.btn_cancel;
        public final static int btn_exit = com.sg.brironor.pay.R.id.btn_exit;

        private id() {

        }
    }

    public static final class drawable {
        public final static int close_btn = com.sg.brironor.pay.R.drawable.close_btn;
        public final static int exit_dialog_bg = com.sg.brironor.pay.R.drawable.exit_dialog_bg;
        public final static int exit_tips = com.sg.brironor.pay.R.drawable.exit_tips;

        private drawable() {

        }
    }

    public static final class style {
        public final static int MyDialogStyle = com.sg.brironor.pay.R.style.MyDialogStyle;

        private style() {

        }
    }
}
