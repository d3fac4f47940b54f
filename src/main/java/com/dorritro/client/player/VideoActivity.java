/*
 * Hosts a full-screen video screen whose content comes from a TemplateController attached into a
 * container of the activity_video layout. The template id is read from the saved-state bundle or
 * the launch extras, and onSaveInstanceState writes it back so a recreated activity rebuilds the
 * same template. The activity registers itself as key and intent listener host, so template
 * components register callbacks through setKeyListener and setIntentListener. Key events reach the
 * registered key listener before normal dispatch, new intents notify the intent listener, and
 * activity results go to every component fragment.
 */
package com.dorritro.client.player;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dorritro.android.player.R;
import com.dorritro.client.base.BaseActivity;
import com.dorritro.client.base.template.TemplateController;
import com.dorritro.client.base.template.component.TemplateComponent;
import com.dorritro.client.base.template.listener.IntentListenerHost;
import com.dorritro.client.base.template.listener.KeyListenerHost;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoActivity extends BaseActivity implements KeyListenerHost, IntentListenerHost {
    /**
     * Created in setupTemplate and destroyed and cleared in onDestroy; its id is what
     * onSaveInstanceState persists.
     */
    private TemplateController templateController;

    /**
     * Held weakly so the activity does not keep a component's listener alive; each set call
     * replaces the previous reference.
     */
    private WeakReference<KeyListener> keyListenerRef;
    private WeakReference<IntentListener> intentListenerRef;

    private void parseExtras(Bundle extras){}

    /**
     * Acts only when the bundle carries activity_template_id; without that key the current
     * controller is left untouched.
     */
    private void setupTemplate(Bundle extras){
        if (extras.containsKey("activity_template_id")) {
            // The default 1 is returned only when the key maps to a non-int value, since
            // containsKey already confirmed the key exists.
            int templateId = extras.getInt("activity_template_id", 1);

            // Rebuild the template only when the requested id differs from the current one
            if (templateController == null || (int) templateController.getTemplateId() != templateId) {
                // An existing controller for a different id is paused, stopped and destroyed in
                // that order before it is replaced.
                if (templateController != null && (int) templateController.getTemplateId() != templateId) {
                    templateController.pause();
                    templateController.stop();
                    templateController.destroy();
                }
                // Only id 1 builds a controller, giving it id 1L and PlayerTemplate; other ids
                // construct nothing here.
                switch (templateId) {
                    case 1:
                        templateController = new TemplateController(1L, PlayerTemplate.class);
                        break;
                    default:
                        break;
                }

                // The template's fragments are placed into fl_watch_video_template through this
                // activity's support fragment manager.
                templateController.attach(getSupportFragmentManager(), R.id.fl_watch_video_template);
                // Registering this activity as host is what routes setKeyListener and
                // setIntentListener calls back to the fields above.
                templateController.setKeyListenerHost(this);
                templateController.setIntentListenerHost(this);
            }
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video);
    }

    @Override
    public void setKeyListener(KeyListener l) {
        // A null listener is ignored, so the earlier registration stays in effect.
        if (l != null) {
            keyListenerRef = new WeakReference<>(l);
        }
    }

    @Override
    public void setIntentListener(IntentListener l) {
        if (l != null) {
            intentListenerRef = new WeakReference<>(l);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The registered listener sees every key event first. Returning true consumes it;
        // returning false, or a collected listener, falls through to the default dispatch.
        if (keyListenerRef != null) {
            KeyListener l = keyListenerRef.get();
            if (l != null) {
                if (l.onKeyEvent(event)) {
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to every component's fragment with the same request code, whichever
        // fragment started the request.
        List<TemplateComponent> components = templateController.getComponentManager().getComponents();

        if (ListUtils.size(components) > 0) {
            for (TemplateComponent component : components) {
                component.getFragment().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        }

        Bundle bundle;

        // Saved state wins over the launch intent, so after recreation the id stored by
        // onSaveInstanceState selects the template.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }

        parseExtras(bundle);
        setupTemplate(bundle);

        // Hides the status bar and keeps the screen awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.debug("VideoActivity", "getIntent:" + getIntent() + " savedInstanceState" + savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (templateController != null) {
            // The long id is narrowed to int, matching the int comparison in setupTemplate.
            outState.putInt("activity_template_id", (int) templateController.getTemplateId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        templateController.destroy();
        templateController = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("VideoActivity", "onNewIntent:" + intent.getExtras());
        // Only the most recently registered listener is told. It receives no Intent, and setIntent
        // is not called, so getIntent() still returns the launching intent.
        if (intentListenerRef != null) {
            IntentListener listener = intentListenerRef.get();
            if (listener != null) {
                listener.onNewIntent();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
