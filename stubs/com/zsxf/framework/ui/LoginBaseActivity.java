// Stand-in for the framework's sign-in screen: a phone number is signed in at the shop service and its token returned.
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 96, 48, 48);
        EditText phone = new EditText(this);
        phone.setHint("请输入手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText("登录");
        root.addView(phone);
        root.addView(login);
        setContentView(root);
        login.setOnClickListener(v -> login(phone.getText().toString().trim()));
    }

    private void login(String phone) {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setAppId(getIntent().getStringExtra("myAppId"));
        bean.setPhone(phone);
        RequestLogin.login(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LoginBaseActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                RespLoginBean resp = new Gson().fromJson(response, RespLoginBean.class);
                if (ResponseBaseUtils.isSuccess(response)) {
                    setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), resp.getData()));
                    finish();
                } else {
                    Toast.makeText(LoginBaseActivity.this, resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
