/*
 * Lets the user edit an order remark. The text box is pre-filled from the "beizhu" table, and a
 * grid shows preset tags from "beizhuYiZhuo", which are seeded with ten defaults when that table
 * is empty. Tags named in the "ispitch" extra are marked as selected. setText toggles one name in
 * "beizhu" and rebuilds the text. Leaving with the back key posts the text on EventBus, stores it
 * in "beiinsert" and returns result code 3, while the save menu only posts the text and finishes.
 */
package com.teltator.calltaxi.location.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.bean.None;
import com.teltator.calltaxi.OnCallHB.widget.CustomGridView;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.Adapter.OrderExtraInfoDressAdpter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderExtraInfoActivity extends BaseActivity {
    /**
     * Tag names already chosen, read from the "ispitch" intent extra; findView reads its length,
     * so it must be non-null by then.
     */
    private String[] ispitch;
    @Bind(R.id.edit_text)
    EditText mEditText;
    @Bind(R.id.order_extra_dress_gridview)
    CustomGridView mDressGridView;
    @Bind(R.id.menuView)
    TextView mMenView;
    DBHelper dbHelper=new DBHelper(this);
    OrderExtraInfoDressAdpter mOrderExtraInfoDressAdpter;
    /**
     * Holder that findView fills with the tag rows; getNOne then replaces it with the remark rows.
     */
    None none;
    String mBerZhu="";

    private static final int GET_NONE = 3;
    /**
     * Cursor field that findView and getNOne both reassign, each closing it after reading;
     * onDestroy closes whichever cursor was assigned last.
     */
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("备注");
        setMenuText("保存");
        Intent intent = getIntent();
        // Read before findView, which compares the tag names against this array.
        ispitch = intent.getStringArrayExtra("ispitch");
        findView();
        // Runs after findView, so the text box shows the saved remarks and none ends up holding
        // the remark rows.
        getNOne();
    }

    @Override
    public void onBackPressed() {
        // The text is posted and saved before finishing, so the event and the database hold what
        // the box contained at that moment.
        seleDBHelp();
        setResult(GET_NONE);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled here; repeats and other keys fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            seleDBHelp();
            setResult(GET_NONE);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void seleDBHelp(){

        EventBus.getDefault().post(new FirstEvent(10,mEditText.getText().toString()));

        // When "beiinsert" already has rows, drop is called before the insert; otherwise the
        // current text is inserted directly.
        Cursor cursor=dbHelper.select("beiinsert");
        if(cursor.getCount()!=0){
            dbHelper.drop("beiinsert");
            dbHelper.insert2(mEditText.getText().toString(),"beiinsert");
        }else{
            dbHelper.insert2(mEditText.getText().toString(),"beiinsert");
        }
        cursor.close();
    }

    public void getNOne(){
        // Joins each name with a trailing comma, so rows "A" and "B" produce "A,B,"; no rows
        // leaves the box empty.
        StringBuffer stringBuffer=new StringBuffer();
        cursor = dbHelper.selectNoDesc("beizhu");
        none = new None(cursor);
        for (int i=0;i<none.getmNoneList().size();i++){
            if (!stringBuffer.toString().equals("")){
                stringBuffer.append(none.getmNoneList().get(i).getName()).append(",");
            }else{
                stringBuffer.append(none.getmNoneList().get(i).getName()).append(",");
            }
        }
        Log.i("zhb",stringBuffer.toString());
        cursor.close();
        mEditText.setText(stringBuffer.toString());
        // Puts the caret after the last character, so typing continues after the trailing comma.
        mEditText.setSelection(stringBuffer.toString().length());
    }

    private void findView() {
        // Seeds the ten defaults, each with "0" as its second value, only when the table is empty,
        // so a filled table is left unchanged.
        cursor = dbHelper.select("beizhuYiZhuo");
        if (cursor.getCount() == 0) {
            dbHelper.insertDressOrOther("红色上衣", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("白色裤子", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("黑包包", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("高跟鞋", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("蓝色裙子", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("碎花裙", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("带宠物", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("大件行李", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("携带小孩", "0", "beizhuYiZhuo");
            dbHelper.insertDressOrOther("支付宝", "0", "beizhuYiZhuo");
        }

        cursor.close();
        // The table is queried again after seeding so that newly inserted defaults are included.
        cursor = dbHelper.select("beizhuYiZhuo");
        none = new None(cursor);
        // A tag is marked when its name equals any entry in ispitch; an empty array leaves every
        // tag unmarked.
        if (ispitch.length != 0) {
            for (int i = 0; i < none.getmNoneList().size(); i++) {
                for (int j = 0; j < ispitch.length; j++) {
                    if (none.getmNoneList().get(i).getName().equals(ispitch[j])) {
                        none.getmNoneList().get(i).setIsOnpitch(true);
                    }
                }
            }
        }
        cursor.close();
        mOrderExtraInfoDressAdpter = new OrderExtraInfoDressAdpter(this, none.getmNoneList(), "beizhuYiZhuo", ispitch);
        mDressGridView.setAdapter(mOrderExtraInfoDressAdpter);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_order_extra_info;
    }

    /**
     * If cname already exists in "beizhu", its row is deleted by matching title_time; otherwise it
     * is inserted. getNOne then rewrites the text box, which replaces any manual edits.
     */
    public void setText(String id, String cname, String TableName) {
        Cursor curs = dbHelper.selectName("beizhu", cname);
        if (curs.getCount() != 0) {
            dbHelper.delete2("beizhu", "title_time", cname);
        } else {
            dbHelper.insert2(cname, "beizhu");
        }
        curs.close();
        getNOne();
    }

    @OnClick(R.id.menuView)
    public void onclic(){
        EventBus.getDefault().post(new FirstEvent(10,mEditText.getText().toString()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // 关闭活动时关闭Cursor
        cursor.close();
        super.onDestroy();
    }
}
