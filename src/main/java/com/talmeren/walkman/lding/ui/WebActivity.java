/*
 * Shows a web page in a WebView, taking the URL and title from the launching Intent's "weburl" and
 * "title" extras. onCreate hides the action bar and sets a dark-font status bar through
 * ImmersionBar. initData then configures the WebView, starts loading and installs its clients. A
 * shared loading dialog appears before loading and is dismissed when progress reaches 100. Tapping
 * the title finishes the activity, and onDestroy detaches and destroys the WebView.
 */
package com.talmeren.walkman.lding.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talmeren.walkman.R;
import com.talmeren.walkman.lding.widget.AppLoadingDialog;
import com.talmeren.walkman.lding.widget.webview.MyWebViewClient;
import com.gyf.immersionbar.ImmersionBar;

public class WebActivity extends AppCompatActivity {

    private WebView we_web;
    private TextView center_text;
    /**
     * If the "weburl" extra is missing this is null, and it is still passed to loadUrl.
     */
    private String weburl;
    private ImmersionBar mImmersionBar = null;//沉浸式状态栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // ImmersionBar errors are caught and printed, so the page still opens without the styled
        // status bar.
        try {
            mImmersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(true);
        mImmersionBar.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        we_web = (WebView) this.findViewById(R.id.we_web);
        center_text = (TextView) findViewById(R.id.tv_title_agreement);
        initData();
    }

    @JavascriptInterface
    private void initData() {
        // Shown before loading starts; only the progress callback below dismisses it.
        AppLoadingDialog.getInstance().show(this);
        WebSettings webSetting = we_web.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSetting.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSetting.setBlockNetworkImage(false);  //显示网页中的图片
        // Pins text scaling at 100 percent so the system font-size setting does not resize page
        // text.
        webSetting.setTextZoom(100);
        // MIXED_CONTENT_COMPATIBILITY_MODE, so HTTPS pages may load HTTP images but not HTTP scripts.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setSupportZoom(true);//设置支持缩放
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    //支持内容重新布局
        webSetting.setDisplayZoomControls(true); //显示原生的缩放控件
//设置webclient 在覆写shouldOverrideUrlloading 的时候。返回true,则在本view中加载新的url
        weburl = getIntent().getStringExtra("weburl");
        // Because of the string concatenation, a missing title extra is displayed as the literal
        // text null.
        center_text.setText(getIntent().getStringExtra("title") + "");
        we_web.loadUrl(weburl);//加载需要显示的网页
        we_web.setWebViewClient(new WebViewClient() {    //覆盖WebView默认使用的浏览器或若系统中存在多个浏览器的时候，直接弹出浏览器的匹配界面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        we_web.setWebViewClient(new MyWebViewClient());
        we_web.setWebChromeClient(new WebChromeClient() {    //辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is dismissed only at exactly 100, so a load that never reports 100
                // leaves it showing.
                if (newProgress == 100) {

                    AppLoadingDialog.getInstance().dismiss();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The title text doubles as a close control.
        center_text.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (we_web != null) {
            // Teardown order is to stop loading, clear history, remove the view from its parent
            // and only then destroy it. Nulling the field afterwards keeps later code from
            // touching the destroyed WebView.
            we_web.stopLoading();
            we_web.clearHistory();
            ((ViewGroup) we_web.getParent()).removeView(we_web);
            we_web.destroy();
            we_web = null;
        }
    }

}
