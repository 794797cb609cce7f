/*
 * Lets the user pick a trip destination and hands it back either as an activity result with code
 * GET_DESTINATION or as a FirstEvent posted on EventBus. A pick can come from the saved-address
 * list read from the local database, the stored home or company row, or a map screen started for
 * result. Search-box text triggers place suggestions, and tapping one also opens the map screen.
 * Map picks are saved back into the address table, which is trimmed once it holds more than six
 * rows. A speech recognizer can fill the search box; its status field decides whether a tap on the
 * voice icon starts, stops or cancels listening.
 */
package com.teltator.calltaxi.location.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.speech.VoiceRecognitionService;
import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.BaseActivity;
import com.teltator.calltaxi.OnCallHB.Activity.CommonlyUsedAddressActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.CommonlAddress;
import com.teltator.calltaxi.OnCallHB.bean.FirstEvent;
import com.teltator.calltaxi.OnCallHB.widget.CustomListView;
import com.teltator.calltaxi.R;
import com.teltator.calltaxi.location.Adapter.AddressSuggestionAdapter;
import com.teltator.calltaxi.location.Adapter.DestinationSelectAdpter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestinationSelectActivity extends BaseActivity implements RecognitionListener,TextWatcher {
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;//语音接口回调 请求
    /**
     * Set in onCreate; the suggestion item listener uses it as the Intent context.
     */
    public static Activity thisActivity;

    /**
     * 返回目的地的结果码
     */
    public static final int GET_DESTINATION = 2;

    /**
     * 地图选点的请求码
     */
    private static final int SELECT_LOCATION_IN_MAP = 1;


    private String keyword;
    private SuggestionSearch suggestionSearch;
    private SuggestionSearchOption suggestionSearchOption;
    private AddressSuggestionAdapter suggestionAdapter;

	/**
	 * When true, tapping a saved address also posts a FirstEvent carrying the user's phone, and
	 * the mIsCommonly section is hidden.
	 */
	public boolean mIsComm=false;

	private String mIphone;
	private CommonlAddress destination=null;

	DBHelper dbHelper = new DBHelper(this);

	/**
	 * First argument of every FirstEvent posted here. It stays 0 when the extras are missing; then
	 * a map pick posts nothing unless commonAddress is set.
	 */
	private  int mHomeOrCompany;	//判断点击家或者公司前往地址

	/**
	 * Copied into each chosen address with setYuliu. A non-empty value makes a map pick post and
	 * finish at once. getString leaves it null when extras exist but the key does not, and
	 * TextUtils.isEmpty treats that as empty.
	 */
	private String commonAddress = "";  //判断是选择家或者公司
    
	//语音识别代码
    private static final int REQUEST_UI = VOICE_RECOGNITION_REQUEST_CODE;
    public static final int STATUS_None = 0;
    public static final int STATUS_WaitingReady = 2;
    public static final int STATUS_Ready = 3;
    public static final int STATUS_Speaking = 4;
    public static final int STATUS_Recognition = 5;
	private SharedPreferences preferences;
    private SpeechRecognizer speechRecognizer;
    /**
     * Stays -1 until onEndOfSpeech stores a time; start resets it before each in-process session.
     */
    private long speechEndTime = -1;
	private static final int EVENT_ERROR = 11;
	/**
	 * Read only when the 'api' preference is on. showReconigizerDialog and the recognizer
	 * callbacks move it between None, WaitingReady, Ready, Speaking and Recognition.
	 */
	private int status = STATUS_None;

    private Boolean isClic = false;

	@Bind(R.id.home_address) TextView homeAddress;
	@Bind(R.id.work_address) TextView workAddress;
	@Bind(R.id.usual_address) TextView usualAddress;
	@Bind(R.id.map_address) TextView mapAddress;
	@Bind(R.id.destinnation_listview)
	CustomListView mDestinnationListView;
	@Bind(R.id.clear_all)
	TextView mClearAll;
	@Bind(R.id.is_commonly) LinearLayout mIsCommonly;
	@Bind(R.id.suggestion_info_list_view) ListView suggestionInfoListView;
	@Bind(R.id.xian11) TextView xian11;
	@Bind(R.id.address_search)
	EditText addressSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are read before getBunle and findView because findView filters saved
		// addresses by the stored user name.
		super.onCreate(savedInstanceState);
		preferences = MainApplication.getPreferences();
		mIphone = preferences.getString("userName","");
		getBunle();
		findView();
		thisActivity = this;
		//语音识别
		speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
		speechRecognizer.setRecognitionListener(this);
		// suggestionResults is still null here; the adapter gets a real list in the suggestion
		// callback before it is attached to the list view.
		suggestionAdapter = new AddressSuggestionAdapter(suggestionResults);
        suggestionInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes suggestionResults, the same list the callback handed to the
                // adapter.
                SuggestionResult.SuggestionInfo suggestionInfo = suggestionResults.get(position);
                Intent intent = new Intent(thisActivity,SelectLocationFromMapActivity.class);
                LatLng latLng = suggestionInfo.pt;
                // A suggestion without coordinates is sent as a text search, and one with
                // coordinates opens the map at that point. Either answer returns to
                // onActivityResult under SELECT_LOCATION_IN_MAP.
                if(latLng == null) {
                    intent.putExtra("startType",SelectLocationFromMapActivity.START_TYPE_SEARCH);
                    intent.putExtra("address",suggestionInfo.key);
                }else {
                    intent.putExtra("lat", latLng.latitude);
                    intent.putExtra("lng",latLng.longitude);
                    intent.putExtra("startType",SelectLocationFromMapActivity.START_TYPE_LOCATION);
                }
                startActivityForResult(intent,SELECT_LOCATION_IN_MAP);
            }
        });
        // The search option must exist before the text watcher is added, because afterTextChanged
        // writes into it.
        initSuggestionSearch();
        addressSearch.addTextChangedListener(this);
	}

    /*初始化地图检索*/
    private void initSuggestionSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {

            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or list leaves the previous suggestions on screen.
                if(suggestionResult == null || suggestionResult.getAllSuggestions() == null){
                    return;
                }
                suggestionResults = suggestionResult.getAllSuggestions();
                // An empty list hides the suggestion view. A non-empty one replaces the adapter
                // data and re-attaches the adapter each time.
                if(suggestionResults.size() > 0) {
                    suggestionInfoListView.setVisibility(View.VISIBLE);
                    suggestionAdapter.setSuggestionInfos(suggestionResults);
                    suggestionInfoListView.setAdapter(suggestionAdapter);
                    suggestionAdapter.notifyDataSetChanged();
                }else {
                    suggestionInfoListView.setVisibility(View.GONE);
                }
            }
        });
        // One option object serves every request; afterTextChanged overwrites its keyword and city
        // each time.
        suggestionSearchOption = new SuggestionSearchOption();
    }

	public void getBunle(){
		// If getExtras() returns null the call throws and the catch swallows it. mHomeOrCompany
		// then stays 0, commonAddress empty and mIsComm false, and mIsCommonly's visibility is
		// left unchanged.
		try {
			mHomeOrCompany = getIntent().getExtras().getInt("mHomeOrCompany");
			commonAddress = getIntent().getExtras().getString("commonAddress");
			mIsComm = getIntent().getExtras().getBoolean("miscomm");

			if (mIsComm){
				mIsCommonly.setVisibility(View.GONE);
			}else {
				mIsCommonly.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){

		}
	}

	private List<SuggestionResult.SuggestionInfo> suggestionResults;
	private void findView(){

		// Selects the Commonl_Address rows whose user_ipone column equals the stored user name;
		// CommonlAddress turns the cursor into the list the adapter shows.
		Cursor cursor = dbHelper.aCcurateSelectColumnCalue("Commonl_Address", "user_ipone", mIphone);

		destination = new CommonlAddress(cursor);
		mDestinationSelectAdpter = new DestinationSelectAdpter(this, destination.getmCommonlAddress());
		mDestinnationListView.setAdapter(mDestinationSelectAdpter);

		mDestinnationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row is tagged with commonAddress before it is posted or returned.
				destination.getmCommonlAddress().get(position).setYuliu(commonAddress);

				if (mIsComm){
					destination.getmCommonlAddress().get(position).setUseriphone(mIphone);
					EventBus.getDefault().post(new FirstEvent(mHomeOrCompany,destination.getmCommonlAddress().get(position)));
				}

				Intent intent = new Intent();
				intent.putExtra("destination", destination.getmCommonlAddress().get(position).getCommonl_address());
				// Coordinates are kept as strings and parsed here; a non-numeric value makes
				// parseDouble throw NumberFormatException.
				intent.putExtra("destinationLat",Double.parseDouble(destination.getmCommonlAddress().get(position).getLatitude()));
				intent.putExtra("destinationLng",Double.parseDouble(destination.getmCommonlAddress().get(position).getLongitude()));
				// The result code is GET_DESTINATION (2), not RESULT_OK, so the caller has to test
				// for 2.
				setResult(GET_DESTINATION, intent);
				finish();
			}
		});
	}

	DestinationSelectAdpter mDestinationSelectAdpter;

	@Override  
    protected void onDestroy() 
    {  
		// The recognizer and the suggestion search are released before the base class tears down.
		speechRecognizer.destroy();
		suggestionSearch.destroy();
        super.onDestroy();  
    }

	@Override
	public int getViewLayout() {
		return R.layout.activity_destination_select;
	}
	
	@Override
	protected int getTitleViewLayout() {
		return R.layout.adress_search_title_layout;
	}

    @OnClick(R.id.btn_search)
    public void openSearchActivity(View view){
        // Empty input only shows an inline error on the field; otherwise the text goes to the map
        // screen as a search.
        String address = addressSearch.getText().toString();
        if(TextUtils.isEmpty(address)){
            addressSearch.setError("请输入要搜索的地址");
        }else {
            Intent intent = new Intent(this, SelectLocationFromMapActivity.class);
            intent.putExtra("startType", SelectLocationFromMapActivity.START_TYPE_SEARCH);
            intent.putExtra("address",address);
            startActivityForResult(intent, SELECT_LOCATION_IN_MAP);
        }
    }

	@OnClick({R.id.home_address,R.id.work_address,R.id.usual_address, R.id.map_address,R.id.clear_all, R.id.cua_search_yuying_img })
	public void onAddressSelected(View view) {
		Intent intent;
		switch (view.getId()) {
		//选取家的地址
		case R.id.home_address:
			// 1 selects the Home_Address table and 2 the Company table; see isHomeOrCompany.
			isHomeOrCompany(1);
			break;
		// 选取公司地址
		case R.id.work_address:
			isHomeOrCompany(2);
			break;
		// 选择常用地址
		case R.id.usual_address:
			intent = new Intent(this, UsualLocationSelectActivity.class);
			// Started without a request code, so any choice made there does not come back through
			// onActivityResult here.
			startActivity(intent);
			break;
		// 选择地图地址
		case R.id.map_address:
			intent = new Intent(this, SelectLocationFromMapActivity.class);
			// Started with no extras, unlike the two search paths.
			startActivityForResult(intent, SELECT_LOCATION_IN_MAP);
			break;

		// 删除全部
		case R.id.clear_all:
			// After drop, the list is re-read from the table instead of being cleared in memory,
			// so the screen shows whatever the table then holds.
			dbHelper.drop("Commonl_Address");
			Cursor cursor = dbHelper.select("Commonl_Address");
			destination = new CommonlAddress(cursor);
			mDestinationSelectAdpter.setList(destination.getmCommonlAddress());
			mDestinationSelectAdpter.notifyDataSetChanged();
			cursor.close();
			break;

			//语音输入
			case R.id.cua_search_yuying_img:
				// Whether a tap starts recognition or steps the status machine depends on the
				// 'api' preference.
				showReconigizerDialog();
				break;
	 default:
			break;
		}
	}

	//判断是公司还是家
	public void isHomeOrCompany(int isHC){
		// If a row is stored, the first one is posted and the screen finishes. With none, the user
		// goes to CommonlyUsedAddressActivity with a toast, and this screen stays open.
		if (isHC == 1) {
			Cursor cursor = dbHelper.select("Home_Address");
			if (cursor.getCount() != 0){
				destination = new CommonlAddress(cursor);
				EventBus.getDefault().post(new FirstEvent(mHomeOrCompany,destination.getmCommonlAddress().get(0)));
				finish();
				// finish only requests teardown, so the cursor is still closed on this path.
				cursor.close();
			}else {
				cursor.close();
				Intent intent = new Intent(this, CommonlyUsedAddressActivity.class);
				startActivity(intent);
				ToastUtil.showShort("请先设置家的地址");
			}
		}else if (isHC ==2){

			// Same flow for the Company table. Any isHC other than 1 or 2 does nothing.
			Cursor cursor = dbHelper.select("Company");
			if (cursor.getCount() != 0){
				destination = new CommonlAddress(cursor);
				EventBus.getDefault().post(new FirstEvent(mHomeOrCompany,destination.getmCommonlAddress().get(0)));
				finish();
				cursor.close();
			}else {
				cursor.close();
				Intent intent = new Intent(this, CommonlyUsedAddressActivity.class);
				startActivity(intent);
				ToastUtil.showShort("请先设置公司的地址");
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
//		语音回调
				if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
					// REQUEST_UI equals VOICE_RECOGNITION_REQUEST_CODE, so the recognizer screen
					// opened by start() answers here. The first EXTRA_RESULTS entry becomes the
					// search text, which in turn requests suggestions.
					addressSearch.setText(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
				}

		// A map answer without data is ignored and this screen stays open. Any data is first set
		// as this activity's result with GET_DESTINATION, so the caller receives it even when no
		// address text came back.
		if(requestCode == SELECT_LOCATION_IN_MAP) {
			if(data != null) {
				setResult(GET_DESTINATION,data);
				// Without an 'address' extra only a toast is shown. The result set above still
				// stands, but nothing is saved or finished.
				if(data.getStringExtra("address") == null) {
					ToastUtil.showShort("没有获取到详细地址");
				}else {

				// This local variable shadows the field, so the list held in the field is left as
				// it was.
				CommonlAddress destination = new CommonlAddress();
				destination.setCommonl_address(data.getStringExtra("destination"));
				destination.setCommonl_address_xiang(data.getStringExtra("address"));
					// Missing coordinates default to 0, so such a pick is stored and posted as (0,
					// 0).
					double lat = data.getDoubleExtra("destinationLat", 0);
					double lng = data.getDoubleExtra("destinationLng",0);

				destination.setLongitude(String.valueOf(lng));
				destination.setLatitude(String.valueOf(lat));

				destination.setUseriphone(mIphone);

				// A non-empty commonAddress posts the pick and finishes. Otherwise an event is
				// posted only when mHomeOrCompany is non-zero. Either way the pick is saved below.
				if(!TextUtils.isEmpty(commonAddress)){
					destination.setYuliu(commonAddress);

					EventBus.getDefault().post(new FirstEvent(mHomeOrCompany,destination));
					DestinationSelectActivity.this.finish();
				}else{
					if (mHomeOrCompany != 0){
						EventBus.getDefault().post(new FirstEvent(mHomeOrCompany,destination));
					}
				}
				// The trim runs before every insert. At 7 or more rows, one row is deleted first,
				// so 7 rows become 6 and then 7 after the insert; 6 rows become 7 with no
				// deletion.
				Cursor cursor = dbHelper.select("Commonl_Address");

				// 超过6条时删除最早的一条记录
				if (cursor.getCount() > 6){
					cursor.moveToLast();
						// Column 0 of the last (oldest) returned row must be a numeric id, or
						// parseInt throws.
						int oldestId = Integer.parseInt(cursor.getString(0));
						dbHelper.deleteBookId("Commonl_Address", oldestId);

				}

			cursor.close();
				// The insert follows the trim and the closing of the cursor.
				dbHelper.insertCommonlAddress(destination,"Commonl_Address");

					Log.i("zhbzhb", "地图获取终点 经纬度"+String.valueOf(lat)+"//"+lat+lng);
					// Every pick that carries an address ends the screen here, with the map data
					// already set as the result.
					finish();
			}
		}
		}
	}

	


	/*---------------语音代码---------------------*/
    /**
     * 点击了“识别”按钮后将触发此事件。
     */
    private void showReconigizerDialog() {
        // With 'api' off, each tap opens the recognizer screen and status is untouched. With it
        // on, an idle tap starts, a tap while speaking stops and waits for results, and a tap in
        // any waiting or recognising state cancels.
        boolean api = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("api", false);
        if (api) {
            switch (status) {
                case STATUS_None:
                    start();
                    // The callbacks later move it on to Ready and Speaking.
                    status = STATUS_WaitingReady;
                    break;
                case STATUS_WaitingReady:
                    cancel();
                    status = STATUS_None;
                    break;
                case STATUS_Ready:
                    cancel();
                    status = STATUS_None;
                    break;
                case STATUS_Speaking:
                    stop();
                    // stopListening keeps the audio heard so far and still delivers onResults;
                    // cancel discards it.
                    status = STATUS_Recognition;
                    break;
                case STATUS_Recognition:
                    cancel();
                    status = STATUS_None;
                    break;
                default:
                    break;
            }
        } else {
            start();
        }
    }

    private void start() {
        Intent intent = new Intent();
        bindParams(intent);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key yields "", which is still put into the intent.
        String args = sp.getString("args", "");
        if (null != args) {
            Log.i("yy", "参数集" + args);
            intent.putExtra("args", args);
        }
        boolean api = sp.getBoolean("api", false);

        // The in-process recognizer reports through this activity's RecognitionListener methods.
        // Otherwise the SDK's recognition screen is started, and its answer returns through
        // onActivityResult under REQUEST_UI.
        if (api) {
            // Reset so onResults does not measure against an earlier session's end time.
            speechEndTime = -1;
            speechRecognizer.startListening(intent);
        } else {
            intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
            startActivityForResult(intent, REQUEST_UI);
        }
    }

    /**
     * 停止录音，等待识别结果。
     */
    private void stop() {
        speechRecognizer.stopListening();
        Log.i("yy", "点击了“说完了”");
    }

    /**
     * 开始录音后，手动点击“取消”按钮。
     */
    private void cancel() {
        speechRecognizer.cancel();
        // status is reset here as well, so a cancel from any state returns to idle.
        status = STATUS_None;
        Log.i("yy", "点击了“取消”");
    }

    /**
     * 根据用户输入拼接识别参数。
     */
    public void bindParams(Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (sp.getBoolean("tips_sound", true)) {//提示声音开关
            intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }
        if (sp.contains("infile")) {
            // Each string setting keeps only the text before its first comma, trimmed: a stored
            // "a, b" becomes "a".
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        if (sp.getBoolean("outfile", false)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (sp.contains("sample")) {
            String tmp = sp.getString("sample", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                // sample and prop are sent as int; Integer.parseInt throws on a non-numeric
                // setting.
                intent.putExtra("sample", Integer.parseInt(tmp));
            }
        }
        if (sp.contains("language")) {
            String tmp = sp.getString("language", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("language", tmp);
            }
        }
        if (sp.contains("nlu")) {
            String tmp = sp.getString("nlu", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("nlu", tmp);
            }
        }

        if (sp.contains("vad")) {
            String tmp = sp.getString("vad", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("vad", tmp);
            }
        }
        // Holds the parsed prop so the offline block below can choose a language-model path.
        String prop = null;
        if (sp.contains("prop")) {
            String tmp = sp.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("prop", Integer.parseInt(tmp));
                prop = tmp;
            }
        }
        // offline asr
        {
            intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
            intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");
            // Only 10060 and 20000 choose an lm-res path; any other value, or no prop, leaves it
            // unset.
            if (null != prop) {
                int propInt = Integer.parseInt(prop);
                if (propInt == 10060) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
                } else if (propInt == 20000) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
                }
            }
            // The slot data is rebuilt as a JSON string on every start.
            intent.putExtra("slot-data", buildTestSlotData());
        }
    }
    private String buildTestSlotData() {
        // Builds one JSON object of five fixed two-string arrays, keyed name, song, artist, app
        // and usercommand.
        JSONObject slotData = new JSONObject();
        JSONArray name = new JSONArray()
                .put("张三")
                .put("王五");
        JSONArray song = new JSONArray()
                .put("七里香")
                .put("发如雪");
        JSONArray artist = new JSONArray()
                .put("周杰伦")
                .put("赵六");
        JSONArray app = new JSONArray()
                .put("手机百度")
                .put("百度地图");
        JSONArray usercommand = new JSONArray()
                .put("关灯")
                .put("开门")
        ;
        // JSONObject.put throws only for a null key or a non-finite number, and neither occurs
        // with these keys and arrays.
        try {
            slotData.put("name", name);
            slotData.put("song", song);
            slotData.put("artist", artist);
            slotData.put("app", app);
            slotData.put("usercommand", usercommand);
        } catch (JSONException e) {
        }
        return slotData.toString();
    }


    @Override
    public void onBeginningOfSpeech() {
        // Moving to Speaking makes the next tap on the voice icon call stop instead of cancel.
        status = STATUS_Speaking;
		Log.i("yy", "说完了");
        print("检测到用户的已经开始说话");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        // Stored so onResults can log how long recognition took after speech ended.
        speechEndTime = System.currentTimeMillis();
        status = STATUS_Recognition;
        print("检测到用户的已经停止说话");
		Log.i("yy","识别中");
    }

    @Override
    public void onError(int errorCode) {
        // Any error returns to idle, so with 'api' on the next tap starts a new session.
        status = STATUS_None;
        StringBuilder sb = new StringBuilder();
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
        }
        // Codes not listed get only the number, so code 99 logs as ":99".
        sb.append(":" + errorCode);
        print("识别失败：" + sb.toString());
		Log.i("yy", "开始");
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        switch (eventType) {
            case EVENT_ERROR:
                // Concatenating with "" turns a missing reason into the text "null" instead of
                // throwing.
                String reason = params.get("reason") + "";
                print("EVENT_ERROR, " + reason);
                break;
            // 引擎切换事件
            case 12:
                // engine_type 0 is reported as online and any other value as offline.
                int type = params.getInt("engine_type");
                print("*引擎切换至" + (type == 0 ? "在线" : "离线"));
                break;
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        ArrayList<String> nbest = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Partial results are only logged; the search box changes only on final results.
        if (nbest.size() > 0) {
            print("~临时识别结果：" + Arrays.toString(nbest.toArray(new String[0])));
			Log.i("yyy", "开始"+nbest.get(0));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        status = STATUS_Ready;
        print("准备就绪，可以开始说话");
    }

    @Override
    public void onResults(Bundle results) {
        // While speechEndTime is still -1, this equals the current time plus 1 ms, far above
        // 60000, so no "waited" suffix is logged. A 900 ms gap logs "(waited 900ms)".
        long end2finish = System.currentTimeMillis() - speechEndTime;
        status = STATUS_None;
        ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        print("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
        // The top candidate becomes the search text, which fires afterTextChanged and a suggestion
        // request.
        addressSearch.setText(nbest.get(0));
        String json_res = results.getString("origin_result");
        try {
			// A missing or non-JSON origin_result falls to the catch and is logged raw.
			print("origin_result=\n" + new JSONObject(json_res).toString(4));
        } catch (Exception e) {
			print("origin_result=[warning: bad json]\n" + json_res);
        }
		Log.i("yy", "开始");
        String strEnd2Finish = "";
        if (end2finish < 60 * 1000) {
            strEnd2Finish = "(waited " + end2finish + "ms)";
        }
		Log.i("yyy", "开始"+nbest.get(0) + strEnd2Finish);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    /**
     * Status messages and raw results of the recognizer go to the log only; the search field gets
     * nothing but the recognised text (onResults), so no stray text starts a suggestion request.
     */
    private void print(String msg) {
		Log.i("yy", msg);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
        // Each non-empty change sends a request limited to a city name fixed in code, and results
        // arrive later in the listener set up by initSuggestionSearch. Clearing the text hides the
        // list but keeps the old suggestions in memory.
        keyword = s.toString();
        if(!TextUtils.isEmpty(keyword)){
            suggestionSearchOption.keyword(keyword).city("东莞市");
            suggestionSearch.requestSuggestion(suggestionSearchOption);
        }else {
            suggestionInfoListView.setVisibility(View.GONE);
        }
	}
}
