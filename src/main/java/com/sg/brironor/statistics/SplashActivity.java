/*
 * Gates app start on runtime permissions, then hands off to StartActivity. On API 23 and above,
 * onCreate asks for whichever of phone state, external storage write and fine location are not yet
 * granted. On older devices, or when nothing is missing, it moves straight on. Whatever the user
 * answers, onRequestPermissionsResult also launches the target and finishes, so the permission
 * dialog never blocks startup.
 */
package com.sg.brironor.statistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    private static final int FETCH_TIME_OUT = 3 * 1000;


    private boolean mCanJump = false;



    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Collects the permissions still missing at check time. Its size decides between moving on and
     * prompting, and it becomes the array passed to the request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Fully qualified class name that next() starts by explicit class name within this package.
     */
    String MAIN_ACTIVITY = "com.sg.brironor.statistics.StartActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTest("onCreate");

        // Runtime permission prompts exist only from API 23, so older devices, which grant at
        // install, skip the check.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            next();
        }
    }















    private void checkAndRequestPermissions() {
        showTest("checkAndRequestPermissions");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (mNeedRequestPMSList.size() == 0) {
            next();

            showTest("权限都已经有了，那么直接调用SDK请求广告");
        } else {
            showTest("有权限需要申请，主动申请");
            // toArray fills the pre-sized array; for example, two missing permissions give a
            // length-2 array. The answer arrives in onRequestPermissionsResult.
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Finishes right after starting the target, so Back cannot return to this screen.
     */
    private void next() {
        Intent intent = new Intent();
        showTest("------------MAIN_ACTIVITY:" + MAIN_ACTIVITY);
        intent.setClassName(this, MAIN_ACTIVITY);
        startActivity(intent);
        finish();
    }

    public static void showTest(String str) {
        System.err.println("oppo AD SplashActivity:" + str);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 开屏页一定要禁止用户对返回按钮的使用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back does nothing while this screen is up.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant array are ignored, and permissions are re-read from the
        // system instead. Both branches start MAIN_ACTIVITY and finish, so a denial only changes
        // the log message.
        if (hasNecessaryPMSGranted()) {
            showTest("已经获得SDK运行权限");
            next();
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, MAIN_ACTIVITY);
            startActivity(intent);
            finish();
            showTest(" 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权");
        }
    }

    /**
     * 检测是否已经获得必要的运行权限
     *
     * @return true:已经获取所需权限，可以进行广告加载
     * false:缺少权限，需要请求权限
     */

    private boolean hasNecessaryPMSGranted() {
        // Requires only phone state and storage. Fine location is not part of this check, so
        // denying it alone still takes the granted branch.
        return
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
