/*
 * Forwards every ad call to an m4399ad instance and wraps it with rules read from the host's
 * config. showAd rereads the config strings on each call, stores switches and timings in fields,
 * then hands types 0 to 3 straight to the delegate. showADBanner keeps a banner refreshing from a
 * Timer. showMiAd gates interstitials by a minimum gap since the last request, and showclose
 * counts qualifying completions into a per-day counter that writeRMS and readRMS keep in
 * SharedPreferences. initAd must run before the other calls, since it sets the context, the Timer
 * and the stored counter.
 */
package com.sg.brironor.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityAdInterface;

import java.util.Calendar;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UnityAd extends UnityADAdapter {
    Context context;
    /**
     * All ad work goes to this delegate; the timing and click getters at the end only read its
     * state.
     */
    private UnityAdInterface ad = new m4399ad() ;
    /**
     * Parity counter that showclose uses to pick which calls count; it is not persisted, so it
     * restarts at 0 with each new instance.
     */
    int adtime;
    int gdtClicktime;
    int inserADDownState = 0;
    int firstIn = 0;
    int index = 1;
    int closeRate;
    boolean isFirst;
    boolean isGdt;
    boolean isAdCancel;
    boolean isAd;
    boolean isGdt3;
    boolean isDouble;
    boolean isAdClose;
    boolean MndjAdIn;
    boolean startgame;
    boolean bannerScheduled;
    boolean isgdt3Inserter;
    int day, month, year;
    /**
     * Completions counted for the current day, restored by readRMS and reset to 0 when the stored
     * date is not today.
     */
    int clicktime;
    int clicktimeMax;
    int jiangeTime;
    Timer timer;
    int bannerDelay;
    boolean bannerClose;
    long bannershowTime;
    long bannerCloseTime;
    int bannerRestart;
    boolean isadclick=false;

     @Override
    public void ApplicationInitAd(Object unity) {
        super.ApplicationInitAd(unity);
        ad.ApplicationInitAd(unity);
    }

    @Override
    public void initAd(Object appActivity) {
        showTest("initAd:");
        context=(Context)appActivity;
        ad.initAd(appActivity);
        // The Timer is created here, so showADBanner throws a NullPointerException if it is called
        // before initAd; readRMS needs the context set just above.
        timer= new Timer();
        readRMS();
    }

     @Override
    public void showAd(final int type, final Map<String, Object> params, final UnityAdCallback callback) {
        isAdClose="1".equals(((Unity)unity).getConfig("adClose1"));
        // A missing adClose3 means a 5000 ms gap; a non-numeric value makes parseInt throw
        // NumberFormatException out of showAd, and the same holds for dialTime, closeRate,
        // bannerTime and bannerTime2 below.
        if(((Unity)unity).getConfig("adClose3")==null){
            jiangeTime=5*1000;
        }else {
            jiangeTime = Integer.parseInt(((Unity) unity).getConfig("adClose3"));
        }
        isgdt3Inserter = "1".equals(((Unity)unity).getConfig("mwpay"));
        // startgame is true only when the value is exactly "0"; any other value, or null, leaves
        // it false and moves inserADDownState from 0 to 1.
        startgame = "0".equals(((Unity)unity).getConfig("startgame"));
        if(!startgame){
            if(inserADDownState==0) {
                inserADDownState = 1;
            }
        }
        if(((Unity)unity).getConfig("dialTime")==null){
            //默认是2次
            clicktimeMax = 2;
        }else
            clicktimeMax = Integer.parseInt(((Unity)unity).getConfig("dialTime"));
        // Clamped so that at least one completion per day can count; for example dialTime "0" or
        // "-2" becomes 1.
        if(clicktimeMax<1)clicktimeMax=1;

        startgame = "0".equals(((Unity)unity).getConfig("startgame"));
        if(!startgame){
            if(inserADDownState==0) {
                inserADDownState = 1;
            }
        }

        //开关
        isAdCancel = "1".equals(((Unity)unity).getConfig("huoyue"));



        showTest("showAd:"+type);
        isAd = "1".equals(((Unity) unity).getConfig("ad360"));
        isGdt = "1".equals(((Unity) unity).getConfig("gdt"));
        isGdt3 = "1".equals(((Unity) unity).getConfig("exitgame"));
        isDouble = "1".equals(((Unity) unity).getConfig("load"));
        if(((Unity) unity).getConfig("closeRate")==null){
            closeRate=0;
        }else {
            closeRate = Integer.parseInt(((Unity) unity).getConfig("closeRate"));
        }
        //banner轮询间隔
        if(((Unity)unity).getConfig("bannerTime")==null){
            // Minimum milliseconds between banner shows, checked by the timer task in
            // showADBanner.
            bannerDelay = 10*1000;
        }else{
            bannerDelay = Integer.parseInt(((Unity)unity).getConfig("bannerTime"));
        }
        if(((Unity)unity).getConfig("bannerTime2")==null){
            bannerRestart = 30*1000;
        }else{
            bannerRestart = Integer.parseInt(((Unity)unity).getConfig("bannerTime2"));
        }

        isBanner="1".equals(((Unity)unity).getConfig("kbz1"));
        showTest("isAd:" + isAd + "   isGdt:" + isGdt + "    isGdt3:" + isGdt3 + "    isDouble:" + isDouble+
                "   closeRate:" + closeRate+
                "   jiangeTime:" + jiangeTime+
                "  startgame:" + startgame+
                "  inserADDownState:" + inserADDownState+
                "    bannerDelay:" + bannerDelay+
                "     "+bannerRestart+
                "   isBanner:" + isBanner);

        // Only types 0 to 3 are forwarded. Any other type returns without calling the callback.
        switch (type) {
            case 1: // interstitial
                ad.showAd(type, params, callback);
                break;
            case 2: // video
                showTest("TYPE_VIDEO");
                ad.showAd(type, params, callback);
                break;
            case 0: // banner
                ad.showAd(type, params, callback);
                break;
            case 3: // native
                ad.showAd(type, params, callback);
                break;
        }
    }

    boolean isBanner;

    /**
     * Starts at most one repeating task per instance because bannerScheduled blocks later
     * schedules, while each call still clears bannerClose so a stopped banner resumes on the next
     * tick.
     */
    public void showADBanner(final int type, final Map<String, Object> params, final UnityAdCallback callback){
        bannerClose = false;
        if(bannerScheduled)return;
        //bannercolse：   true：banner关闭
        //   bannerDelay：  轮询时间

        //  系统时间超过指定轮询时间，并且当前不显示广告，弹出广告，开始轮询时间

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //未到达轮询时间
                if(System.currentTimeMillis() - bannershowTime < bannerDelay){
                    return;
                }
                // destroyAd sets bannerClose, which stops further shows until showADBanner is
                // called again, though the task keeps ticking.
                if(!bannerClose){
                    bannershowTime = System.currentTimeMillis();
                    ad.showAd(type, params, new UnityAdCallback() {
                        @Override
                        public void completed() {
                        }

                        @Override
                        public void failed(String message) {
                        }

                        @Override
                        public void close() {
                            // A close restarts the wait, so the next banner comes bannerDelay
                            // after the user closed this one.
                            bannershowTime = System.currentTimeMillis();
                        }

                        @Override
                        public void click() {
                        }
                    });
                    showTest("TYPE_BANNER schedule time："+bannerClose);
                }
            }
        },1,10*1000);
        bannerScheduled = true;
    }

     /**
      * True while fewer than jiangeTime ms have passed since the delegate's last interstitial
      * request; a request 3000 ms ago with jiangeTime 5000 gives true, and before any request the
      * delegate reports 0, so this is false.
      */
     public boolean isOppoTooshort() {
        boolean tooShort = System.currentTimeMillis() - ad.getAdcurrentTimeMillis() < jiangeTime;
        showTest("isAdTooshort " + tooShort);
        return tooShort;
    }

    void showMiAd(final int type, final Map<String, Object> params, final UnityAdCallback callback) {
        // Reset per request so that a click on this interstitial suppresses its later failure
        // report.
        isadclick=false;
        showTest("showAd ");
        if (type == 1) {
            // With kbz2 set to "1" the request is dropped and the callback is not called at all.
            if("1".equals(((Unity)unity).getConfig("kbz2"))){
                return;
            }
            // Requests inside the gap fail at once with "too short" and never reach the delegate.
            if (isOppoTooshort()) {
                callback.failed("too short");
                return;
            }
            ad.showAd(type, params, new UnityAdCallback() {

                @Override
                public void failed(String message) {
                    showTest("failed" + message);
                    // After a click no failure is reported, so the caller only sees the click.
                    if(isadclick)return;
                    callback.failed(message);


                }

                @Override
                public void completed() {
                    showTest("completed");
                    // Completion is not forwarded to the caller; it only feeds the daily counter
                    // in showclose.
                    showclose();
                }

                @Override
                public void close() {
                    showTest("close");
                    callback.close();
                    if(inserADDownState==0) {
                        inserADDownState=1;
                    }

                }

                @Override
                public void click() {
                    showTest("click");
                    callback.click();
                    isadclick=true;
                }
            });
        } else {
            ad.showAd(type, params, callback);
        }
    }

    /**
     * With adClose1 on and the daily count below clicktimeMax, every second call counts, whatever
     * isAdCancel is. Without startgame the 1st, 3rd and 5th calls count because adtime 0, 2 and 4
     * are even; with startgame the 2nd and 4th count because adtime must be above 0 and odd. Calls
     * past the daily limit do not advance adtime.
     */
    public void showclose() {
        showTest("showclose isAdClose:" + isAdClose + "   isAdCancel:" + isAdCancel+
                "   clicktime:" + clicktime + "    clicktimeMax:" + clicktimeMax+
                "   firstIn："+firstIn+
                "  inserADDownState:" + inserADDownState+
                "   adtime:" + adtime);
        if(isAdClose && !isAdCancel){
            if(clicktime < clicktimeMax){
                if(startgame){
                    if(adtime>0 && adtime%2==1){
                        MndjAdIn = true;
                    }
                    adtime++;
                }else{
                    if(adtime%2==0)
                        MndjAdIn = true;
                    adtime++;
                }

            }
        }else if(isAdClose && isAdCancel){
            if(clicktime < clicktimeMax) {
                if(startgame){
                    if(adtime>0 && adtime%2 == 1){
                        MndjAdIn = true;
                    }
                    adtime++;
                }else{
                    if(adtime%2 == 0)
                        MndjAdIn = true;
                    adtime++;
                }


            }
        }
        // Each counted call is written at once, so the count survives a restart on the same day.
        if(MndjAdIn){
            MndjAdIn = false;
            clicktime+=1;
            writeRMS();
        }
    }

    @Override
    public void dismissAd(final int type) {
        ad.dismissAd(type);
    }

    @Override
    public void destroyAd() {
        ad.destroyAd();
        bannerClose = true;
    }

    public void showTest(String text) {
        System.err.println("m4399:" + text);
    }

    /**
     * Stores today's date with the count so readRMS can tell a stale count from today's; commit
     * writes synchronously before the read-back log.
     */
    private void writeRMS() {
        SharedPreferences preferences = context.getSharedPreferences("MndjAdclickTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added here, and isOneDay does the same so the two
        // compare alike.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);


        editor.putInt("clickTime", clicktime);
        editor.putInt("year", year);
        editor.putInt("month", month);
        editor.putInt("day", day);
        editor.putInt("firstIn", firstIn);
        editor.commit();
        showTest("writeRMS   clickTime:" + preferences.getInt("clickTime", 0));
    }

    private void readRMS() {
        SharedPreferences preferences = context.getSharedPreferences("MndjAdclickTime", Context.MODE_PRIVATE);
        clicktime = preferences.getInt("clickTime", 0);
        // Date defaults of 1 can never match the current year, so with nothing stored isOneDay is
        // false and the count starts at 0.
        year = preferences.getInt("year", 1);
        month = preferences.getInt("month", 1);
        day = preferences.getInt("day", 1);
        firstIn = preferences.getInt("firstIn", 0);
        showTest("readRMS   clickTime:" + preferences.getInt("clickTime", 0));

        // A count from any earlier day is discarded, which gives a fresh daily quota; firstIn is
        // kept as stored.
        if(!isOneDay()){
            clicktime =0;
        }

        showTest("isOneDay:" + isOneDay()+"    year:" + year+"   month:" + month+"   day:" + day);
    }

    /**
     * True only if the stored year, month and day equal today's date in the device's default time
     * zone.
     */
    public boolean isOneDay() {
        Calendar calendar = Calendar.getInstance();
        int iyear = calendar.get(Calendar.YEAR);
        int imonth = calendar.get(Calendar.MONTH) + 1;
        int iday = calendar.get(Calendar.DAY_OF_MONTH);
        if (year == iyear && month == imonth && day == iday) return true;
        return false;
    }

    @Override
    public String getAdName() {
        return "m4399";
    }

    @Override
    public void onApplicationBack() {
        ad.onApplicationBack();
    }

    @Override
    public boolean isClickMore() {
        // The delegate compares its click count with the smskey config value.
        return ad.isClickMore();
    }

    @Override
    public int getAdShowTime() {
        // The delegate returns its click count here, not a count of shows.
        return ad.getAdShowTime();
    }

    @Override
    public long getAdClickTimeMillis() {
        return ad.getAdClickTimeMillis();
    }

    @Override
    public long getAdcurrentTimeMillis() {
        return ad.getAdcurrentTimeMillis();
    }



}
