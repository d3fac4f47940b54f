/*
 * Shows a free-text feedback form with an ad banner and closes when the user submits non-empty
 * text or taps the toolbar's navigation icon. onCreate uses mToolbar right after super.onCreate,
 * so the annotated views must already be bound at that point. FeedbackActivity_ViewBinding does
 * that binding and routes submit clicks to onClick. A submission is passed to FeedbackReporter
 * before the screen finishes. The ad controller is created in onCreate and released in onDestroy.
 */
package com.dorritro.client.feedback;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.player.R;
import com.dorritro.client.ad.AdController;
import com.dorritro.client.common.ui.SwipeBack.SwipeBackActivity;

public class FeedbackActivity extends SwipeBackActivity {
    @BindView(R.id.txt_commit)
    TextView mSubmitButton;
    @BindView(R.id.edt_suggest)
    EditText  mSuggestEdt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    AdController adController;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(mToolbar);
        // The toolbar's navigation icon acts as a close button and leaves without submitting
        // anything.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume instead of once in onCreate.
        mToolbar.setTitle(R.string.feedback);
    }

    private void loadAd() {
        adController = new AdController();
        // The ad is shown inside the adview_layout container of this screen's layout.
        adController.init(this, (ViewGroup) findViewById(R.id.adview_layout), null, 1);
        adController.load();
    }
    private void releaseAd(){
        // The null check keeps onDestroy from failing if loadAd never assigned the controller.
        if(null != adController){
            adController.destroy();
        }
    }
    @OnClick({R.id.txt_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_commit:
                // Only empty text is rejected; text made only of spaces has a length above zero
                // and is submitted.
                if(mSuggestEdt.getText().length()<=0){
                    Toast.makeText(this,getString(R.string.feedback_tips),Toast.LENGTH_LONG).show();
                    return;
                }
                // The success toast appears before the report call, so it is shown whatever that
                // call does.
                Toast.makeText(this,getString(R.string.feedback_submit_suceful),Toast.LENGTH_LONG).show();
                submitFeedback(mSuggestEdt.getText().toString());
                finish();
                break;
            default:
                break;
        }
    }
    private void submitFeedback(String content){
        // The text goes out under the fixed "feedback-content:" key.
        FeedbackReporter.getInstance().report("feedback-content:", content);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        releaseAd();
    }
}
