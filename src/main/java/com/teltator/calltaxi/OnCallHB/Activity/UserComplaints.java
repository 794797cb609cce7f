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
    List<CommonlAddress> commolAddressList = new ArrayList<CommonlAddress>();
    private String mComplaintsStr = "";
    List<String> ComplaintsList = new ArrayList<String>();
    private String mComplaintsText;
    private String mComplaintsUser, mComplaintsUserIphone;
    private String mOrderId, mComplainChePai, mComplaintsSJName, mComplaintsSjiphone, mComplaintsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("投诉");

        getBundle();
        findView();
    }

    /**
     * Sends the complaint only when logged in; otherwise it opens LoginActivity and leaves this
     * screen open.
     */
    @OnClick({R.id.btn_complaints})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complaints:
                if (MainApplication.isLogin) {
                    SharedPreferences sharedata = MainApplication.getPreferences();
                    mComplaintsUser = sharedata.getString("userName", "");
                    mComplaintsUserIphone = sharedata.getString("userPassword", "");
                    mComplaintsText = mEditextComplaints.getText().toString();
                    Complaints complaints = new Complaints();
                    // The user phone field is filled with the user name, not with the stored
                    // password value.
                    complaints.setmComplaintsUserIphone(mComplaintsUser);
                    complaints.setmOrderId(mOrderId);
                    complaints.setmComplaintsText(mComplaintsText);
                    complaints.setmComplaintsUser(mComplaintsUser);
                    complaints.setmComplaintsTime(mComplaintsTime);
                    complaints.setmComplainChePai(mComplainChePai);
                    complaints.setmComplaintsSJName(mComplaintsSJName);
                    complaints.setmComplaintsSjiphone(mComplaintsSjiphone);
                    Complaints bMcomplaints = new Complaints(complaints);
                    presenter.loadData(bMcomplaints);
                    // The complaint has no reply. Refused at once for want of a network (status 4),
                    // it has been reported by the presenter and the screen stays for another try;
                    // otherwise it is sent and the screen closes.
                    if (bMcomplaints.resultStatus != 4) {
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
     * The empty catch covers a missing extras bundle; the order fields then stay null.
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
     * The seven complaint reasons shown in the grid, all starting out unselected.
     */
    private void findView() {
        CommonlAddress commonlAddress = new CommonlAddress();
        commonlAddress.setCommonl_address("服务态度恶劣");
        commonlAddress.setIsonclic(false);
        commolAddressList.add(commonlAddress);
        CommonlAddress commonlAddress1 = new CommonlAddress();
        commonlAddress1.setCommonl_address("额外收取不合理费用");
        commonlAddress1.setIsonclic(false);
        commolAddressList.add(commonlAddress1);
        CommonlAddress commonlAddress2 = new CommonlAddress();
        commonlAddress2.setCommonl_address("路不熟绕弯路");
        commonlAddress2.setIsonclic(false);
        commolAddressList.add(commonlAddress2);
        CommonlAddress commonlAddress3 = new CommonlAddress();
        commonlAddress3.setCommonl_address("司机迟到");
        commonlAddress3.setIsonclic(false);
        commolAddressList.add(commonlAddress3);
        CommonlAddress commonlAddress4 = new CommonlAddress();
        commonlAddress4.setCommonl_address("骚扰乘客");
        commonlAddress4.setIsonclic(false);
        commolAddressList.add(commonlAddress4);
        CommonlAddress commonlAddress5 = new CommonlAddress();
        commonlAddress5.setCommonl_address("危险驾驶");
        commonlAddress5.setIsonclic(false);
        commolAddressList.add(commonlAddress5);
        CommonlAddress commonlAddress6 = new CommonlAddress();
        commonlAddress6.setCommonl_address("司机爽约");
        commonlAddress6.setIsonclic(false);
        commolAddressList.add(commonlAddress6);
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
     * Toggles s in the selected list: it is removed if already present, added otherwise. The check
     * uses ==, so only the same String instance counts as a match.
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

        // Rewrites the text box as the selection joined with trailing commas, e.g. "A,B,", and
        // places the cursor at the end; any text the user typed is replaced.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ComplaintsList.size(); i++) {
            sb.append(ComplaintsList.get(i)).append(",");
        }
        mEditextComplaints.setText(sb.toString());
        mEditextComplaints.setSelection(sb.toString().length());
    }
}
