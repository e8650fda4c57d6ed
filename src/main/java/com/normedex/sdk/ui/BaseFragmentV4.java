package com.normedex.sdk.ui;

import android.support.v4.app.Fragment;

/**
 * The SDK's base of the app's support fragments.
 */
public class BaseFragmentV4 extends Fragment {
}
