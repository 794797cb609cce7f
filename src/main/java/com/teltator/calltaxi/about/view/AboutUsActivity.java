/*
 * About screen: it sets its title, and its rows lead to the feedback, service terms and contact
 * screens or open an update dialog. The view fields and click methods are filled and connected by
 * the matching view binder, so their names and ids must agree with it.
 */
package com.teltator.calltaxi.about.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.util.UpdateUtil;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.version_no)
    TextView versionNo;//版本号

    @Bind(R.id.update_app)
    RelativeLayout updateApp;//检查更新

    @Bind(R.id.suggestion_feed_back)
    TextView suggestionFeedBack;//意见反馈

    @Bind(R.id.service_protocol)
    TextView serviceProtocol;//服务协议

    @Bind(R.id.contact_us)
    TextView contactUs;//联系我们

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_about_us;
    }

    /**
     * One handler serves three rows: the id of the clicked view picks the screen to open, so a tap
     * on contact_us starts ContactUsActivity.
     */
    @OnClick({R.id.suggestion_feed_back,R.id.service_protocol,R.id.contact_us})
    public void toActivity(View v){
        Intent intent = null;

        switch (v.getId()){
            case R.id.suggestion_feed_back://意见反馈
                intent = new Intent(this,SuggestionFeedbackActivity.class);
                break;
            case R.id.service_protocol://服务协议
                intent = new Intent(this,ServiceProtocolActivity.class);
                break;
            case R.id.contact_us://联系我们
                intent = new Intent(this,ContactUsActivity.class);
                break;
            default:
        }
        startActivity(intent);
    }

    @OnClick(R.id.update_app)
    public void checkUpdate(){
        UpdateUtil.showUpdateDialog(AboutUsActivity.this,"");
    }
}
