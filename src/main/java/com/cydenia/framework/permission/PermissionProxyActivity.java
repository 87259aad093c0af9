/*
 * Exists only to call requestPermissions, which needs an Activity, on behalf of AppPermission. It
 * is started from the application context with the pending list and a request id, asks for them,
 * and on the result invokes the FunctionManager function under that id before finishing. Result
 * handling happens in AppPermission, not here.
 */
package com.cydenia.framework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.WindowManager;

import com.cydenia.framework.struct.FunctionManager;
import com.cydenia.framework.utils.ListUtil;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PermissionProxyActivity extends Activity {

    private String requestId;

    public static void startNewActivity(Context context, String requestId, ArrayList<String> permissionList) {
        Intent intent = new Intent(context, PermissionProxyActivity.class);
        // Required because the context passed in is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra keys here must match the ones read back in onCreate.
        intent.putExtra("rl", permissionList);
        intent.putExtra("ra", requestId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window never takes touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra("ra");
        ArrayList<String> permissionList = (ArrayList<String>) getIntent().getSerializableExtra("rl");
        // Nothing to ask for: finish without a request, which means the registered function is not
        // invoked.
        if (ListUtil.isEmpty(permissionList)) {
            finish();
            return;
        }
        requestPermissions(
                ListUtil.list2Array(permissionList, new String[permissionList.size()]), 666);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // grantResults is ignored; the invoked function re-checks each permission itself.
        if (requestCode == 666) {
            FunctionManager.getInstance().invokeFunction(requestId);
            finish();
        }
    }
}
