/*
 * Fragment base whose openActivity starts the target with an explicit intent built from the host
 * activity.
 */
package com.dalvivan.ui.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    public void openActivity(Class<?> target) {
        startActivity(new Intent(getActivity(), target));
    }
}
