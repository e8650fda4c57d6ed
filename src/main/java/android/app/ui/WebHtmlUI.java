package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normedex.sdk.ui.BaseAppCompatActivity;

/**
 * A page in a WebView under its title: the privacy page from the assets, or a web address.
 */
public class WebHtmlUI extends BaseAppCompatActivity {
    public static final String PRIVACY_PAGE = "file:///android_asset/privacy.html";

    public static void startWithAssets(Activity act, String title) {
        startWithURL(act, title, PRIVACY_PAGE);
    }

    public static void startWithURL(Activity act, String title, String url) {
        act.startActivity(new Intent(act, WebHtmlUI.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
