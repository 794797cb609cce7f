/*
 * Shows and edits the logged-in user's name, gender and avatar, all tied to the phone number
 * stored under the "userName" preference. onCreate fills the form from preferences, and the save
 * button writes name and gender to both the User row and preferences. It then posts FirstEvent(1)
 * and closes the screen. Tapping the avatar opens an image picker; onActivityResult copies the
 * picked image into a private file and records its path in preferences and the User row, then
 * shows it.
 */
package com.teltator.calltaxi.OnCallHB.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息: the logged-in user's name, gender ("1" 男, "0" 女, "2" 保密) and avatar, kept in the User row
 * and the preferences userNam, gender and imagePath.
 */
public class CUAPersonalctivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult, so results from any other request are ignored.
     */
    private static final int PICK_IMAGE = 1;
    private DBHelper dbHelper = new DBHelper(this);
    private SharedPreferences preferences;
    private String mIphone;
    private ImageView mImage;
    private EditText mName;
    private RadioGroup mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        preferences = MainApplication.getPreferences();
        // The phone number names the avatar file and selects the User row that each updateUser
        // call changes.
        mIphone = preferences.getString("userName", "");
        mImage = (ImageView) findViewById(R.id.cua_personal_image);
        mName = (EditText) findViewById(R.id.cua_personal_name);
        mGender = (RadioGroup) findViewById(R.id.cua_personal_gender);
        ((TextView) findViewById(R.id.cua_personal_phone)).setText(mIphone);
        mName.setText(preferences.getString("userNam", ""));
        // The default "2" makes a missing preference show 保密, as does any value other than "1" or
        // "0".
        String gender = preferences.getString("gender", "2");
        if ("1".equals(gender)) {
            mGender.check(R.id.cua_personal_male);
        } else if ("0".equals(gender)) {
            mGender.check(R.id.cua_personal_female);
        } else {
            mGender.check(R.id.cua_personal_secret);
        }
        // With no stored path decodeFile finds nothing, so the layout's own image stays.
        showImage(preferences.getString("imagePath", ""));
        findViewById(R.id.cua_personal_avatar_layout).setOnClickListener(this);
        findViewById(R.id.cua_personal_save).setOnClickListener(this);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_cua_personal;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cua_personal_avatar_layout:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.cua_personal_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Trimming makes a whitespace-only name count as empty, so save stops with the field error
        // before anything is written.
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mName.setError("请输入姓名");
            return;
        }
        String gender;
        // Any other id, including -1 when nothing is checked, is saved as "2".
        int checked = mGender.getCheckedRadioButtonId();
        if (checked == R.id.cua_personal_male) {
            gender = "1";
        } else if (checked == R.id.cua_personal_female) {
            gender = "0";
        } else {
            gender = "2";
        }
        dbHelper.updateUser(mIphone, DBHelper.USER_NAME, name, DBHelper.USER);
        // Gender goes into the USER_AGE column, which User reads back as user_gender.
        dbHelper.updateUser(mIphone, DBHelper.USER_AGE, gender, DBHelper.USER);
        preferences.edit().putString("userNam", name).putString("gender", gender).apply();
        // MainActivity refreshes its drawer header on type 1.
        EventBus.getDefault().post(new FirstEvent(1));
        ToastUtil.showShort("保存成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an answer without a Uri leaves the stored avatar unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One file per phone number, so each new pick overwrites the previous avatar and the
        // stored path stays the same.
        File file = new File(getFilesDir(), "avatar_" + mIphone);
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            ToastUtil.showShort("图片读取失败");
            return;
        }
        String path = file.getAbsolutePath();
        preferences.edit().putString("imagePath", path).apply();
        dbHelper.updateUser(mIphone, DBHelper.USER_IMG, path, DBHelper.USER);
        showImage(path);
    }

    private void showImage(String path) {
        // decodeFile returns null for a missing or unreadable file; the view then keeps its
        // current image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            mImage.setImageBitmap(bitmap);
        }
    }
}
