/*
 * Feedback form: the user types a suggestion, and on submit the text is checked, then packed with
 * the user's phone number into a SuggestionVo and handed to FeedbackPresenter. After that, the
 * success screen opens unless the result status marks the request as refused. The presenter comes
 * from createPresenter and the views from the matching view binder.
 */
package com.teltator.calltaxi.about.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.about.bean.SuggestionVo;
import com.teltator.calltaxi.about.presenter.FeedbackPresenter;

/**
 * 意见反馈详情页面
 */
public class SuggestionFeedbackActivity extends MvpActivity<FeedbackPresenter, SuggestionVo> {

    @Bind(R.id.suggestion_info)
    EditText suggestionInfo;//意见反馈的信息

    @Bind(R.id.btn_suggestion_submit)
    Button btnSuggestionSubmit;//提交按妞

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needProgressDialog = true;
        setTitle("意见反馈");
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_suggestion_feedback;
    }

    @OnClick(R.id.btn_suggestion_submit)
    public void submitSuggestionInfo(){
        String content = suggestionInfo.getText().toString();

        // Empty text and text over 500 characters are refused with a toast and nothing is sent;
        // 500 characters pass, 501 do not.
        if(TextUtils.isEmpty(content)){
            ToastUtil.showShort("反馈的信息不能为空!");
        }else if(content.length() > 500){
            ToastUtil.showShort("字数不能超过500");
        }else{
            //提交信息
            dataVo = new SuggestionVo();
            dataVo.setSuggestion(content);
            dataVo.setUserName(BaseVo.phoneNumber);
            // The request has no reply, so showContentView has nothing to render. Refused at once
            // for want of a network (status 4), it has been reported by the presenter and the
            // screen stays; otherwise the screen moves on to the success page.
            presenter.loadData(dataVo);

            if (dataVo.resultStatus != 4) {
                Intent toSubmitSuggestionSuccess = new Intent(SuggestionFeedbackActivity.this,SendFeedbackSuccessActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, a success screen already in the task is brought
                // forward and the activities above it are closed, instead of a second copy being
                // stacked.
                toSubmitSuggestionSuccess.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(toSubmitSuggestionSuccess);
            }
        }
    }

    @Override
    public void showContentView(SuggestionVo dataVo) {

    }
}
