/*
 * Shows playback settings in a top-right dialog and keeps each one in the PreferenceHelper store.
 * The settings are the end-of-play action from a radio group, whether a chosen speed is saved,
 * whether the rate panel is shown, the rate interval edited in a separate AlertDialog, and the
 * speed chosen with a seek bar. initView reads each stored value into its widget after attaching
 * the listeners, so setting a widget can call its handler, which writes the same value back. A
 * speed is applied when the seek bar is released, sent through the parent MoreComponent's
 * TemplateController to PlayerControl, and stored only while saving is on.
 */
package com.dorritro.client.player.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.player.R;
import com.dorritro.client.base.mvp.Presenter;
import com.dorritro.client.base.template.TemplateController;
import com.dorritro.client.base.template.component.BaseDialogComponent;
import com.dorritro.client.base.template.component.Component;
import com.dorritro.client.player.callback.PlaybackSettingCallback;
import com.dorritro.client.player.callback.PlayerControl;
import com.dorritro.client.player.component.listener.SettingComponentListener;
import com.dorritro.client.player.component.presenter.SettingPresenter;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.preference.PreferenceHelper;
import com.dorritro.framework.utils.ToastUtils;

import java.text.DecimalFormat;

public class SettingComponent extends BaseDialogComponent implements CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, Component, PlaybackSettingCallback, SettingComponentListener {


    @BindView(R.id.rg_play_mode)
    RadioGroup mRgPlayMode;

    @BindView(R.id.speed_bar)
    SeekBar mRateSeekBar;

    @BindView(R.id.cb_save_rate)
    CheckBox mRateSave;

    @BindView(R.id.cb_rate_show)
    CheckBox mShowRatePanel;

    @BindView(R.id.tv_interval_rate)
    TextView mIntervalRate;

    @BindView(R.id.tv_rate)
    TextView mRate;


    /**
     * Holds the resource id of the checked radio button, not the stored end-action number;
     * loadPlayModeId and savePlayEndAction convert between the two.
     */
    private int playModeId;
    private View rootView;

    /**
     * Set each time the interval dialog opens and read by its OK handler.
     */
    private EditText rateIntervalInput;

    // Clamps the typed rate interval to the range 0.01 .. 1.0
    TextWatcher rateIntervalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Text that does not parse, including empty text, throws here and is ignored.
                float value = Float.valueOf(s.toString());
                if (rateIntervalInput != null) {
                    if (value >= 1.0f) {
                        rateIntervalInput.setText(String.valueOf(1.0f));
                    } else if (value <= 0.01f) {
                        rateIntervalInput.setText(String.valueOf(0.01f));
                    }
                }
            } catch (Throwable er) {
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.component_play_setting, container, false);
        return rootView;
    }


    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public int getDialogHeight() {
        return 200;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stores each checkbox's state under its own key and ignores any other button.
        if (compoundButton == mRateSave) {
            if (isChecked) {
                PreferenceHelper.getInstance().getStore().putBoolean("playback_speed", true);
            } else {
                PreferenceHelper.getInstance().getStore().putBoolean("playback_speed", false);
            }
        } else if (compoundButton == mShowRatePanel) {
            if (isChecked) {
                PreferenceHelper.getInstance().getStore().putBoolean("show_rate_setting", true);
            } else {
                PreferenceHelper.getInstance().getStore().putBoolean("show_rate_setting", false);
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Writes only when the selection differs from playModeId, so the check() call in initView,
        // which selects the id just loaded, stores nothing.
        if (checkedId != playModeId) {
            playModeId = checkedId;
            savePlayEndAction(playModeId);
        }
    }

    /**
     * A stored value other than 0, 1 or 2 leaves check at 0, which matches none of the play-mode
     * buttons.
     */
    private int loadPlayModeId() {
        int endAction = PreferenceHelper.getInstance().getStore().getInt("play_end_action", 0);
        int check = 0;
        switch (endAction) {
            case 0: // 0 表示单个播放
                check = R.id.rb_play_single;
                break;
            case 1: // 1 表示循环播放
                check = R.id.rb_loop_all;
                break;
            case 2://2 表示单个循环
                check = R.id.rb_loop_single;
                break;
        }

        return check;
    }

    /**
     * Reverses loadPlayModeId. An id that is not one of the three buttons stores 0.
     */
    private void savePlayEndAction(int checkedId) {
        int endAction = 0;
        switch (checkedId) {
            case R.id.rb_play_single:
                endAction = 0;
                break;
            case R.id.rb_loop_all:
                endAction = 1;
                break;
            case R.id.rb_loop_single:
                endAction = 2;
                break;
        }

        PreferenceHelper.getInstance().getStore().putInt("play_end_action", endAction);
    }

    @OnClick({R.id.rl_quick_link, R.id.rl_save_rate, R.id.rl_set_rate})
    public void onClick(View view) {


        // Tapping a row flips its checkbox. The handler is called directly to store the new state,
        // and setChecked then shows it, which calls the same handler through the listener and
        // writes the same value again.
        switch (view.getId()) {
            case R.id.rl_quick_link:
                boolean checked = !mShowRatePanel.isChecked();
                onCheckedChanged(mShowRatePanel, checked);
                mShowRatePanel.setChecked(checked);
                break;
            case R.id.rl_save_rate:
                boolean saveChecked = !mRateSave.isChecked();
                onCheckedChanged(mRateSave, saveChecked);
                mRateSave.setChecked(saveChecked);
                break;
            case R.id.rl_set_rate:
                showRateIntervalDialog();
                break;

            default:
                break;

        }
    }

    /**
     * Opens an input dialog filled with the stored interval, or 0.15 if none is stored. OK saves
     * the parsed value and shows it in mIntervalRate, and Cancel does nothing.
     */
    private void showRateIntervalDialog() {
        float interval = PreferenceHelper.getInstance().getStore().getFloat("rate_interval", 0.15f);

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is handed to the AlertDialog builder, which
        // places it.
        View dialogLayout = inflater.inflate(R.layout.layout_set_rate_interval_dialog, null, false);

        rateIntervalInput = (EditText) dialogLayout.findViewById(R.id.et_interval);
        rateIntervalInput.setText(String.valueOf(interval));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.setting_rate_interval);
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    // Unparseable input, including empty, shows a warning and keeps the stored
                    // value. A value outside 0.01 .. 1.0 is clamped into that range.
                    float value = Math.max(0.01f, Math.min(1.0f, Float.valueOf(rateIntervalInput.getText().toString())));
                    // For example, typing 2 saves 1.0, typing 0 saves 0.01, and typing 0.3 saves
                    // 0.3.
                    PreferenceHelper.getInstance().getStore().putFloat("rate_interval", value);
                    mIntervalRate.setText(String.valueOf(value));
                } catch (Throwable er) {
                    ToastUtils.show(getString(R.string.setting_rate_interval_warn));
                }
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 保证输入框显示
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.info("PlayVideoComponent", "seekBar.onStartTrackingTouch()");

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.info("PlayVideoComponent", "seekBar.onStopTrackingTouch()");
        // The speed is applied only when the finger lifts, because onProgressChanged does nothing.
        applyRateProgress(seekBar.getProgress());
    }

    public void applyRateProgress(int progress) {
        // Maps progress 0..1000 linearly to a rate of 0 to 2.0x. For example, 500 gives 1.0 and
        // 575 gives 1.15.
        float rate = (float) (1.0d * progress / 1000 * 2);

        // The parent fragment must be a MoreComponent, or this cast throws. Without a
        // PlayerControl, the rate is only shown and possibly stored.
        TemplateController tc = ((MoreComponent) getParentFragment()).getTemplateController();
        if (tc != null && tc.getComponent(PlayerControl.class) != null) {
            tc.getComponent(PlayerControl.class).setSpeed(rate);
        }

        // The rate is stored only while the playback_speed preference is on. Otherwise the next
        // time initView runs it shows the previously stored rate, or 1.0 if none is stored.
        boolean saved = PreferenceHelper.getInstance().getStore().getBoolean("playback_speed", false);
        if (saved) {
            PreferenceHelper.getInstance().getStore().putFloat("playback_rate", rate);

        }
        // Keeps two decimals, so 1.15 shows as 1.15x and 0.5 as 0.50x.
        DecimalFormat df = new DecimalFormat("##0.00");
        String tips = df.format(rate);
        mRate.setText(getString(R.string.setting_rate) + tips + "x");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same window setup as the play list dialog: it fills the screen, has no title, is
        // transparent and undimmed, uses right-top gravity and closes on an outside touch.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // playModeId is loaded before the listener is attached and check() is called, so the
        // listener sees no change and writes nothing.
        playModeId = loadPlayModeId();
        mRgPlayMode.setOnCheckedChangeListener(this);
        mRgPlayMode.check(playModeId);

        // The listener is attached before setChecked. If the stored state differs from the
        // layout's initial state, the handler writes the same stored value back.
        mRateSave.setOnCheckedChangeListener(this);
        boolean saved = PreferenceHelper.getInstance().getStore().getBoolean("playback_speed", false);
        mRateSave.setChecked(saved);

        mShowRatePanel.setOnCheckedChangeListener(this);
        // The rate panel defaults to shown, while saving the speed defaults to off.
        boolean showPanel = PreferenceHelper.getInstance().getStore().getBoolean("show_rate_setting", true);
        mShowRatePanel.setChecked(showPanel);

        // A range of 0..1000 covers rates from 0 to 2.0x in steps of 0.002.
        mRateSeekBar.setMax(1000);
        mRateSeekBar.setOnSeekBarChangeListener(this);

        float interval = PreferenceHelper.getInstance().getStore().getFloat("rate_interval", 0.15f);
        mIntervalRate.setText(String.valueOf(interval));

        float rate = PreferenceHelper.getInstance().getStore().getFloat("playback_rate", 1.0f);
        DecimalFormat df = new DecimalFormat("##0.00");
        String tips = df.format(rate);
        mRate.setText(getString(R.string.setting_rate) + tips + "x");
        // Reverses the mapping in applyRateProgress, truncated by the int cast. For example, the
        // default 1.0 gives 500 and 0.5 gives 250.
        int progress = (int) (1000 * rate / 2);
        mRateSeekBar.setProgress(progress);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
