/*
 * Activity base that, on resume, either shows the login-elsewhere hint or, for a logged-in user,
 * starts UdpService with command 11, and then shows a password-change prompt if flagged. It also
 * installs an APK found in the GJConstant.APP_MUSIC directory. installProcess checks the install
 * permission and sends the user to system settings if it is missing, and onActivityResult retries
 * the install when the user comes back with RESULT_OK.
 */
package com.lorlaro.health.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.lorlaro.health.AppManager;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.service.UdpService;

import java.io.File;

public abstract class StuBaseActivity extends BaseActivity{

    /**
     * 首先激活时候做的
     */

    @Override
    protected void onResume() {
        super.onResume();
        // The UdpService start runs on every resume while the user is not logged out and login
        // info exists, and only when no hint is shown.
        if (isLoginOther&&AppManager.isTopActivity()) {
            showHint();
        }else {
            if (!BaseApplication.isLogOut&& mLoginInfo!=null){
                Bundle bundle2 = new Bundle();
                bundle2.putInt("cmd", 11);
                startService(UdpService.class, bundle2);
            }
        }
        if (isUserPwChange&&AppManager.isTopActivity()) {
            showPwChange(pwOrAccount);
        }
    }
    private String ApkString;
    public void installProcess(String apkStr) {
        // Stored so onActivityResult can retry with the same file name after the settings screen
        // returns.
        ApkString = apkStr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(apkStr);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                }
            }
        } else {
            installApk(apkStr);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // 10086 matches the request code used when opening the unknown-sources settings.
                if (requestCode == 10086) {
                    installProcess(ApkString);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }



    /*安装*/
    private void installApk(String apkStr) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(GJConstant.APP_MUSIC + File.separator + apkStr);
        // Below API 24 a plain file Uri is used. From API 24 on, a FileProvider content Uri is
        // used, with the package name plus ".fileprovider" as the authority, and that authority
        // must match the provider declared for the app.
        if (Build.VERSION.SDK_INT < 24) {
            Uri fileUri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri contentUri = FileProvider.getUriForFile(StuBaseActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        // setFlags above replaces any earlier flags, so NEW_TASK is added here for both branches,
        // alongside the read grant on the newer path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
