/*
 * Builds a WebView in code, with no layout file, and loads a URL chosen from two intent extras.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalnezo.common.utils.SDKUtils;

/**
 * 用户协议 / 隐私政策页面。clickAct为UA时展示用户协议，否则隐私政策；
 * loadMode为NETWORK时加载manifest中配置的地址，否则加载assets中的本地页面
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comparing from the literal avoids a null check, so a missing clickAct falls through to
        // the privacy policy.
        boolean userAgreement = "UA".equals(getIntent().getStringExtra("clickAct"));
        setTitle(userAgreement ? "用户协议" : "隐私政策");
        String url;
        if ("NETWORK".equals(getIntent().getStringExtra("loadMode"))) {
            // In network mode a missing meta-data entry leaves url null.
            url = SDKUtils.getMetaData(this, userAgreement ? "USER_AGREEMENT_URL" : "PRIVACY_POLICY_URL");
        } else {
            url = "file:///android_asset/" + (userAgreement ? "user_agreement.html" : "privacy_policy.html");
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
