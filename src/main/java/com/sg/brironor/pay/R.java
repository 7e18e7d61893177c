package com.sg.brironor.pay;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int close_btn = 2131165269;

    public static final int exit_dialog_bg = 2131165285;

    public static final int exit_tips = 2131165286;

    private drawable() {}
  }

  public static final class id {
    public static final int btn_cancel = 2131230775;

    public static final int btn_exit = 2131230778;

    private id() {}
  }

  public static final class layout {
    public static final int dialog_exit_game = 2131361825;

    private layout() {}
  }

  public static final class style {
    public static final int MyDialogStyle = 2131624103;

    private style() {}
  }
}
