// Stand-in for the speech SDK's recognizer screen (action com.baidu.action.RECOGNIZE_SPEECH), standing for the
// microphone: it answers at once with RESULT_OK and EXTRA_RESULTS holding the phrase set by the system property
// baidu.speech.result, or RESULT_CANCELED when none is set. It shows nothing and records no sound.
package com.baidu.speech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

public class RecognizeSpeechActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phrase = System.getProperty("baidu.speech.result");
        if (phrase == null || phrase.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> results = new ArrayList<String>();
            results.add(phrase);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        }
        finish();
    }
}
