/* Stand-in for Fragmentation (not served): androidx Fragment that keeps its host in _mActivity and may take back presses; written from the app's calls. */
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
