/*
 * Extends the library welcome screen by supplying its loadData step. loadData starts a request for
 * the app configuration and then calls OrderBeanV2.updateOrderBean. The configuration arrives
 * through a WebApiCallback, which stores a non-null response in LocalCache for this activity's
 * context.
 */
package com.valsavia.cad.view.activity.main;

import com.android.core.XSEUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valsavia.cad.db.LocalCache;
import com.valsavia.cad.entity.AppConfigVO;
import com.valsavia.cad.web.WebAPI;
import com.valsavia.cad.web.WebApiCallback;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeActivity extends android.app.ui.WelcomeActivity {


    @Override
    public void loadData() {

        loadAPPConfig();
        
        // Called right after loadAPPConfig returns, not from its callback, so it does not wait for
        // the configuration response.
        OrderBeanV2.updateOrderBean();
    }
    
    
    private void loadAPPConfig(){
    
        // Failures are only logged; a received config is kept for LocalCache and AppConfigVO.
        WebAPI.loadAPPConfig(new WebApiCallback<AppConfigVO>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogUtils.e(e);
            }
    
            @Override
            public void onResponse(AppConfigVO response, Call call, Response res) {
                // A null response is skipped, so nothing is cached and the earlier stored
                // configuration stays as it was.
                if (response != null) {
                    LogUtils.i(XSEUtils.decode("2BqNquBwEK%2B3jHawAOlYgBe6sShiTzAzeN3re1hmzhs6dd%2BuQY%3D")+response);
                    LocalCache.setAppConfigVO(WelcomeActivity.this, response);
                }
            }
        });

    }
}
