package com.dorritro.client.base.template;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorritro.client.base.template.component.IComponentRoot;
import com.dorritro.client.base.template.systemEvent.KeyEventHandler;
import com.dorritro.client.base.template.systemEvent.NewIntentHandler;
import com.dorritro.common.mLog.MLog;

/**
 * A template: creates the component root, lets it register its components and puts its content
 * into the host's container; keeps the host's key-event and new-intent dispatchers, where the
 * components register their interrupters.
 */
public class Template {
    private static final String TAG = "Template";

    private final int mTemplateId;
    private final Class<? extends IComponentRoot> mRootClass;
    private IComponentRoot mRoot;
    private KeyEventHandler mKeyEventInterrupter;
    private NewIntentHandler mNewIntentInterrupter;

    public Template(int templateId, Class<? extends IComponentRoot> rootClass) {
        mTemplateId = templateId;
        mRootClass = rootClass;
    }

    /**
     * Builds the root, lets it register its components, then puts its content into containerId,
     * replacing whatever fragment is there (e.g. one restored by the fragment manager).
     */
    public void applyTemplate(FragmentManager fm, @IdRes int containerId) {
        try {
            mRoot = mRootClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MLog.error(TAG, "template " + mTemplateId + ": can't create " + mRootClass.getName(), e);
            return;
        }
        mRoot.registerComponents(this);
        Fragment content = mRoot.getContent();
        if (content != null) {
            fm.beginTransaction().replace(containerId, content).commitAllowingStateLoss();
        }
        MLog.info(TAG, "applyTemplate id=" + mTemplateId + " root=" + mRootClass.getSimpleName());
    }

    public KeyEventHandler getKeyEventInterrupter() {
        return mKeyEventInterrupter;
    }

    public void setKeyEventInterrupter(KeyEventHandler keyEventInterrupter) {
        mKeyEventInterrupter = keyEventInterrupter;
    }

    public NewIntentHandler getNewIntentInterrupter() {
        return mNewIntentInterrupter;
    }

    public void setNewIntentInterrupter(NewIntentHandler newIntentInterrupter) {
        mNewIntentInterrupter = newIntentInterrupter;
    }

    /**
     * Drops the root and the host's handlers. The fragments go with the host's fragment manager,
     * which may already be destroyed here, so no transaction is made.
     */
    public void clear() {
        mRoot = null;
        mKeyEventInterrupter = null;
        mNewIntentInterrupter = null;
    }
}
