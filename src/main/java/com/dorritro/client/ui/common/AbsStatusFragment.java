/*
 * Abstract Fragment base that keeps a click listener handed in through setListener and can show a
 * short network-not-capable toast.
 */
package com.dorritro.client.ui.common;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.dorritro.android.player.R;
import com.dorritro.framework.config.BasicConfig;

public abstract class AbsStatusFragment extends Fragment implements IStatusFragment {

    /**
     * Stays null until setListener is called; the latest call replaces any earlier listener.
     */
    protected View.OnClickListener mLoadListener;
    @Override
    public void setListener(View.OnClickListener listener) {
        mLoadListener = listener;
    }
    
    public void checkNetToast() {
    	Toast.makeText(BasicConfig.getInstance().getAppContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
    }
}
