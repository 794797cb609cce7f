/*
 * Collects a complaint about an order and hands it to the presenter. onCreate reads the order
 * details from the launching intent through getBundle, then findView fills the grid with seven
 * preset reasons. setTouShu toggles a reason in the text box. The submit click builds a Complaints
 * request from those fields and the stored login, or opens LoginActivity when nobody is logged in.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.OnCallHB.Adapter.AdpterComplaints;
import com.teltator.calltaxi.OnCallHB.Presenter.UserNavigationPresenter;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.Complaints;
import com.teltator.calltaxi.OnCallHB.widget.CustomGridView;
import com.teltator.calltaxi.R;

import java.util.ArrayList;
import java.util.List;

public class UserComplaints extends MvpActivity<UserNavigationPresenter, BaseVo> {
    @Bind(R.id.toushu)
    CustomGridView customGridView;
    @Bind(R.id.editext_complaints)
    EditText mEditextComplaints;
    /**
     * Preset reasons shown in the grid, each starting unselected.
     */
    List<CommonlAddress> commolAddressList = new ArrayList<CommonlAddress>();
    private String mComplaintsStr = "";
    /**
     * Reasons currently selected through setTouShu, in the order they were added.
     */
    List<String> ComplaintsList = new ArrayList<String>();
    private String mComplaintsText;
    private String mComplaintsUser, mUserPassword;
    /**
     * Order details from the intent; each stays null when getBundle cannot read it.
     */
    private String mOrderId, mComplainChePai, mComplaintsSJName, mComplaintsSjiphone, mComplaintsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("投诉");

        // getBundle runs first so that the order fields are set before any submit.
        getBundle();
        findView();
    }

    @OnClick({R.id.btn_complaints})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complaints:
                // Without a login nothing is sent: the login screen opens and this screen stays.
                if (MainApplication.isLogin) {
                    SharedPreferences preferences = MainApplication.getPreferences();
                    // The stored user name is used both as the complainant and as the complainant
                    // phone field.
                    mComplaintsUser = preferences.getString("userName", "");
                    mUserPassword = preferences.getString("userPassword", "");
                    // The text box content is sent as typed, including any reason list written by
                    // setTouShu.
                    mComplaintsText = mEditextComplaints.getText().toString();
                    Complaints complaints = new Complaints();
                    complaints.setmComplaintsUserIphone(mComplaintsUser);
                    complaints.setmOrderId(mOrderId);
                    complaints.setmComplaintsText(mComplaintsText);
                    complaints.setmComplaintsUser(mComplaintsUser);
                    complaints.setmComplaintsTime(mComplaintsTime);
                    complaints.setmComplainChePai(mComplainChePai);
                    complaints.setmComplaintsSJName(mComplaintsSJName);
                    complaints.setmComplaintsSjiphone(mComplaintsSjiphone);
                    // The request is a new Complaints copied from the filled one, and its
                    // resultStatus is read after loadData returns.
                    Complaints request = new Complaints(complaints);
                    presenter.loadData(request);
                    // The complaint has no reply. Refused at once for want of a network (status 4),
                    // it has been reported by the presenter and the screen stays for another try;
                    // otherwise it is sent and the screen closes.
                    if (request.resultStatus != 4) {
                        ToastUtil.showShort("投诉成功");
                        finish();
                    }
                } else {
                    Intent it = new Intent(this, LoginActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * When the intent has no extras, getExtras() returns null and the catch swallows the resulting
     * exception, leaving the fields null. A failure partway keeps the fields already read.
     */
    public void getBundle() {
        try {
            mOrderId = getIntent().getExtras().getString("morderid");
            mComplaintsTime = getIntent().getExtras().getString("mcomplaintstime");
            mComplainChePai = getIntent().getExtras().getString("mcomplainchepai");
            mComplaintsSJName = getIntent().getExtras().getString("mcomplaintssjname");
            mComplaintsSjiphone = getIntent().getExtras().getString("mcomplaintssjiphone");
        } catch (Exception e) {
        }
    }

    /**
     * The grid adapter receives these seven reasons in this order.
     */
    private void findView() {
        CommonlAddress rudeService = new CommonlAddress();
        rudeService.setCommonl_address("服务态度恶劣");
        rudeService.setIsonclic(false);
        commolAddressList.add(rudeService);
        CommonlAddress extraCharge = new CommonlAddress();
        extraCharge.setCommonl_address("额外收取不合理费用");
        extraCharge.setIsonclic(false);
        commolAddressList.add(extraCharge);
        CommonlAddress detour = new CommonlAddress();
        detour.setCommonl_address("路不熟绕弯路");
        detour.setIsonclic(false);
        commolAddressList.add(detour);
        CommonlAddress lateDriver = new CommonlAddress();
        lateDriver.setCommonl_address("司机迟到");
        lateDriver.setIsonclic(false);
        commolAddressList.add(lateDriver);
        CommonlAddress harassment = new CommonlAddress();
        harassment.setCommonl_address("骚扰乘客");
        harassment.setIsonclic(false);
        commolAddressList.add(harassment);
        CommonlAddress dangerousDriving = new CommonlAddress();
        dangerousDriving.setCommonl_address("危险驾驶");
        dangerousDriving.setIsonclic(false);
        commolAddressList.add(dangerousDriving);
        CommonlAddress noShow = new CommonlAddress();
        noShow.setCommonl_address("司机爽约");
        noShow.setIsonclic(false);
        commolAddressList.add(noShow);
        AdpterComplaints adpterComplaints = new AdpterComplaints(this, commolAddressList);
        customGridView.setAdapter(adpterComplaints);

    }

    @Override
    protected UserNavigationPresenter createPresenter() {
        return new UserNavigationPresenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.user_complaints;
    }

    @Override
    public void showContentView(BaseVo vo) {
    }

    /**
     * Toggles s in ComplaintsList, then rewrites the text box with the list, each entry followed
     * by a comma, with the cursor at the end. An entry matches only if it is the same String
     * object as s. Example: adding 司机迟到 then 危险驾驶 shows 司机迟到,危险驾驶, and passing the first object
     * again leaves 危险驾驶,.
     */
    public void setTouShu(String s) {
        int num = -1;
        mComplaintsStr = "";
        for (int i = 0; i < ComplaintsList.size(); i++) {
            if (ComplaintsList.get(i) == s)
                num = i;
        }
        if (num != -1) {
            ComplaintsList.remove(num);
        } else {
            ComplaintsList.add(s);
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ComplaintsList.size(); i++) {
            sb.append(ComplaintsList.get(i)).append(",");
        }
        // Replaces whatever was typed in the box.
        mEditextComplaints.setText(sb.toString());
        mEditextComplaints.setSelection(sb.toString().length());
    }
}
